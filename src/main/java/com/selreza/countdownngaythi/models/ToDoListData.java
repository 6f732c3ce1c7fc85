/*
 * Realm-stored to-do entry keyed by a long idTime, holding a title, a message and two colours kept
 * as strings. The no-argument constructor is the one Realm uses. The full constructor takes
 * headerColor before color, which is not the order the fields are declared in.
 */
package com.selreza.countdownngaythi.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ToDoListData extends RealmObject {
    /**
     * Primary key, so each to-do entry needs its own idTime value.
     */
    @PrimaryKey
    private long idTime;
    private String title;
    private String message;
    private String color;
    private String headerColor;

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

    /**
     * The fourth argument is headerColor and the fifth is color, so callers must pass them in that
     * order.
     */
    public ToDoListData(long idTime, String title, String message, String headerColor, String color) {
        this.idTime = idTime;
        this.title = title;
        this.message = message;
        this.color = color;
        this.headerColor = headerColor;
    }

    public ToDoListData() {
    }
}
