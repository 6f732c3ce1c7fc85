/*
 * Stored quote record. It is both a Realm object keyed by id and a Gson model whose id comes from
 * the JSON key "_id".
 */
package com.selreza.countdownngaythi.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AppQuote extends RealmObject implements Serializable {
    /**
     * Realm primary key, so two quotes with the same id are the same stored row.
     */
    @PrimaryKey
    @SerializedName("_id")
    private String id;
    private String content;

    public AppQuote(String id, String content) {
        this.id = id;
        this.content = content;
    }

    /**
     * Realm builds its objects through this no-argument constructor.
     */
    public AppQuote() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
