/*
 * Gson model of one exam entry, with a name, a time value, a notification topic and default and
 * official flags. Its JSON keys differ from the field names for "_id", "default" and "official".
 * Equality and hashing depend only on the id, so two entries with the same id are treated as one
 * in sets and maps, and both methods throw if the id is null.
 */
package com.selreza.countdownngaythi.models;

import com.google.gson.annotations.SerializedName;

public class ExamTime {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ExamTime that = (ExamTime) obj;
        // Only the ids are compared. Any other field may differ and the entries still count as
        // equal.
        return id.equals(that.id);

    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @SerializedName("_id")
    private String id;
    private String name;
    private long time;
    /**
     * "default" is a Java keyword, so the field gets another name and this annotation maps it.
     */
    @SerializedName("default")
    private boolean isDefault;
    private String notiTopic;
    @SerializedName("official")
    private boolean isOfficial;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNotiTopic() {
        return notiTopic;
    }

    public long getTime() {
        return time;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotiTopic(String notiTopic) {
        this.notiTopic = notiTopic;
    }

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
