/*
 * A plain data holder for one exam time entry, with a key, a name, an official flag and a time
 * value. Each value is exposed both as a public field and through a getter and setter.
 */
package com.selreza.countdownngaythi.data_class;

public class ExamTimeData {
    public String name;
    public boolean official;
    public long time;
    public String key;

    /**
     * Allows creating an empty object and filling its fields afterwards.
     */
    public ExamTimeData() {

    }

    /**
     * The argument order is key, name, isOfficial, time, which differs from the field declaration
     * order.
     */
    public ExamTimeData(String key, String name, boolean isOfficial, long time) {
        this.name = name;
        this.key = key;
        this.official = isOfficial;
        this.time = time;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean getOfficial() {
        return official;
    }

    public long getTime() {
        return time;
    }

    /**
     * Returns the same field as getOfficial.
     */
    public boolean isOfficial() {
        return official;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
