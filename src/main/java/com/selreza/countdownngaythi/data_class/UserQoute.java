/*
 * A Realm object holding one user-entered quote string under an int id, which is its primary key.
 */
package com.selreza.countdownngaythi.data_class;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserQoute extends RealmObject {
    @PrimaryKey
    private int id;
    private String qoute;

    /**
     * Realm uses this no-argument constructor when it builds objects from stored rows.
     */
    public UserQoute() {
    }

    public UserQoute(int id, String qoute) {
        this.id = id;
        this.qoute = qoute;
    }

    public int getId() {
        return id;
    }

    public String getQoute() {
        return qoute;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQoute(String qoute) {
        this.qoute = qoute;
    }
}
