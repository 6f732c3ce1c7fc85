/*
 * A Realm object for one to-do entry, with a title, a message and two color strings, keyed by the
 * long primary key idTime.
 */
package com.selreza.countdownngaythi.data_class;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ToDoListData extends RealmObject {

    /**
     * As the primary key, idTime must differ between entries stored in the same Realm.
     */
    @PrimaryKey
    private long idTime;
    private String title;
    private String message;
    private String color;
    private String headerColor;

    /**
     * Realm requires this public no-argument constructor.
     */
    public ToDoListData() {
    }

    /**
     * headerColor comes before color here, the reverse of the field order. Passing them the other
     * way round stores each color in the other field.
     */
    public ToDoListData(long idTime, String title, String message, String headerColor, String color) {
        this.idTime = idTime;
        this.title = title;
        this.message = message;
        this.color = color;
        this.headerColor = headerColor;
    }

    public String getColor() {
        return color;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public long getIdTime() {
        return idTime;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    public void setIdTime(long idTime) {
        this.idTime = idTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
