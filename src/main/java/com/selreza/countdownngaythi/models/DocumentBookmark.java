package com.selreza.countdownngaythi.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;

public class DocumentBookmark extends RealmObject {
    /**
     * Primary key, so the bookmark's identity is this id alone.
     */
    @PrimaryKey
    private String id;
    /**
     * Held as a RealmList because Realm can only store lists of that type.
     */
    private RealmList<String> tag;
    private String title;
    private String content;
    private String data;
    private String thumbUri;
    private long likeCount;
    private long viewCount;

    public DocumentBookmark(String id, RealmList<String> tag, String title, String content, String data, String thumbUri, long likeCount, long viewCount) {
        this.id = id;
        this.tag = tag;
        this.title = title;
        this.content = content;
        this.data = data;
        this.thumbUri = thumbUri;
        this.likeCount = likeCount;
        this.viewCount = viewCount;
    }

    /**
     * Required by Realm to create instances.
     */
    public DocumentBookmark() {

    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setTag(RealmList<String> tag) {
        this.tag = tag;
    }

    public RealmList<String> getTag() {
        return tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public String getContent() {
        return content;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getId() {
        return id;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public long getViewCount() {
        return viewCount;
    }

    /**
     * The tag list is copied into a new ArrayList, so the result does not share the Realm list.
     * Tag must be non-null, because the ArrayList copy constructor throws on null. Every other
     * field is passed across in the same order as the constructor's parameters.
     */
    public DocumentForExamData toDocumentForExamData() {
        ArrayList<String> tempTags = new ArrayList<>(this.getTag());
        return new DocumentForExamData(this.getId(), tempTags, this.getTitle(), this.getContent(), this.getData(), this.getThumbUri(), this.getLikeCount(), this.getViewCount());
    }
}
