/*
 * Response envelope holding one ExamTime payload, null until setData is called.
 */
package com.selreza.countdownngaythi.models.response;

import com.selreza.countdownngaythi.models.ExamTime;

public class TimeCounterDetailsResponse extends BaseApiResponse {
    private ExamTime data;

    public ExamTime getData() {
        return data;
    }

    public void setData(ExamTime data) {
        this.data = data;
    }
}
