/*
 * Response envelope holding a single DocumentForExamData payload; the field is null until setData
 * assigns it.
 */
package com.selreza.countdownngaythi.models.response;

import com.selreza.countdownngaythi.models.DocumentForExamData;

public final class MyDocumentByIdResponse extends BaseApiResponse {
    private DocumentForExamData data;

    public final DocumentForExamData getData() {
        return this.data;
    }

    public final void setData(DocumentForExamData data) {
        this.data = data;
    }
}
