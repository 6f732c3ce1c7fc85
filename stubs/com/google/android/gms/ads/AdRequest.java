/*
 * The Builder here takes no options, unlike the Mobile Ads SDK's, which can add keywords or a
 * content URL.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest: a request without options.
 */
public class AdRequest {
    private AdRequest() {
    }

    /** Builds an AdRequest. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
