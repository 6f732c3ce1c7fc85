/*
 * A Realm object that records a bookmarked document by its id alone. Because DocID is the primary
 * key, a Realm holds at most one bookmark per id.
 */
package com.selreza.countdownngaythi.data_class;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DocumentBookmark extends RealmObject {
    @PrimaryKey
    private String DocID;

    /**
     * Realm needs this public no-argument constructor.
     */
    public DocumentBookmark() {
    }

    public DocumentBookmark(String DocID) {
        this.DocID = DocID;
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String DocID) {
        this.DocID = DocID;
    }
}
