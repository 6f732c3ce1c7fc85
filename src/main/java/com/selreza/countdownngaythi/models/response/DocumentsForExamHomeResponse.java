/*
 * Response envelope whose payload is a list of DocumentsForExamHomeCategoryWithList entries. The
 * field starts as an empty list, so getData returns non-null unless setData is given null.
 */
package com.selreza.countdownngaythi.models.response;

import com.selreza.countdownngaythi.models.DocumentsForExamHomeCategoryWithList;

import java.util.ArrayList;

public final class DocumentsForExamHomeResponse extends BaseApiResponse {
    private ArrayList<DocumentsForExamHomeCategoryWithList> data = new ArrayList<>();

    public final ArrayList<DocumentsForExamHomeCategoryWithList> getData() {
        return data;
    }

    public final void setData(ArrayList<DocumentsForExamHomeCategoryWithList> data) {
        this.data = data;
    }
}
