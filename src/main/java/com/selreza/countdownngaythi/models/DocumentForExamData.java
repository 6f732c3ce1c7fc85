package com.selreza.countdownngaythi.models;

import io.realm.RealmList;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DocumentForExamData {
    @SerializedName("_id")
    String id;
    /**
     * Plain list, unlike the bookmark's RealmList. The two convert by copying.
     */
    ArrayList<String> tag;
    String title;
    String content;
    String data;
    String thumbUri;
    long likeCount;
    long viewCount;

    public DocumentForExamData(String id, ArrayList<String> tag, String title, String content, String data, String thumbUri, long likeCount, long viewCount) {
        this.id = id;
        this.tag = tag;
        this.title = title;
        this.content = content;
        this.data = data;
        this.thumbUri = thumbUri;
        this.likeCount = likeCount;
        this.viewCount = viewCount;
    }

    public DocumentForExamData() {

    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setTag(ArrayList<String> tag) {
        this.tag = tag;
    }

    public ArrayList<String> getTag() {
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
     * Fills a fresh RealmList from the tags, so the bookmark never holds this object's list. Tag
     * must be non-null, because addAll(null) throws.
     */
    public DocumentBookmark toDocumentBookmark() {
        RealmList<String> tempTag = new RealmList<String>();
        tempTag.addAll(this.getTag());
        return new DocumentBookmark(this.getId(), tempTag, this.getTitle(), this.getContent(), this.getData(), this.getThumbUri(), this.getLikeCount(), this.getViewCount());
    }

    /**
     * Only the id is compared. For example, two objects with id "a1" but different titles or like
     * counts are equal. Id must be non-null on the receiver.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DocumentForExamData that = (DocumentForExamData) obj;
        return id.equals(that.id);


    }

    /**
     * Matches equals by hashing the id alone, so equal objects land in the same bucket. It throws
     * if the id is null.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
