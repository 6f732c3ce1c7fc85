/*
 * API response for one home-screen category of documents: a type, a title and its list of
 * documents, on top of the fields it inherits from BaseApiResponse.
 */
package com.selreza.countdownngaythi.models;

import com.selreza.countdownngaythi.models.response.BaseApiResponse;

import java.util.ArrayList;

public final class DocumentsForExamHomeCategoryWithList extends BaseApiResponse {
    /**
     * All three fields start as empty values rather than null, so getters on a freshly built
     * object return "" or an empty list.
     */
    private String type = "";
    private String title = "";
    private ArrayList<DocumentForExamData> data = new ArrayList<>();

    public final ArrayList<DocumentForExamData> getData() {
        return data;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final void setData(ArrayList<DocumentForExamData> data) {
        this.data = data;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
