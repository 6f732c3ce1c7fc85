/*
 * Response envelope whose payload is a list of ExamTime entries, held in a field that stays null
 * until setData is called.
 */
package com.selreza.countdownngaythi.models.response;

import com.selreza.countdownngaythi.models.ExamTime;

import java.util.ArrayList;

public class AllTimeCounterResponse extends BaseApiResponse {
    private ArrayList<ExamTime> data;

    public ArrayList<ExamTime> getData() {
        return data;
    }

    public void setData(ArrayList<ExamTime> data) {
        this.data = data;
    }
}
