/*
 * Response envelope carrying a list of DocumentForExamData entries; the list starts empty rather
 * than null, and setData swaps in the given list object.
 */
package com.selreza.countdownngaythi.models.response;

import com.selreza.countdownngaythi.models.DocumentForExamData;

import java.util.ArrayList;

public final class DocumentForExamResponse extends BaseApiResponse {
    private ArrayList<DocumentForExamData> data = new ArrayList<>();

    public final ArrayList<DocumentForExamData> getData() {
        return data;
    }

    public final void setData(ArrayList<DocumentForExamData> data) {
        this.data = data;
    }
}
