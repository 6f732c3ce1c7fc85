/*
 * Response envelope carrying a list of AppQuote entries, initialised empty so callers reading it
 * before setData see no entries.
 */
package com.selreza.countdownngaythi.models.response;

import com.selreza.countdownngaythi.models.AppQuote;

import java.util.ArrayList;

public final class RandomQuotesResponse extends BaseApiResponse {
    private ArrayList<AppQuote> data = new ArrayList<>();

    public final ArrayList<AppQuote> getData() {
        return data;
    }

    public final void setData(ArrayList<AppQuote> data) {
        this.data = data;
    }
}
