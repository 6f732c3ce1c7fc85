/*
 * load here always reports failure, posted to the main thread, and show does nothing; the SDK
 * loads and shows a full-screen ad.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd. There is no ad network here: every load
 * fails, answered on the main thread as the real one is, and show displays nothing.
 */
public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onAdFailedToLoad(new LoadAdError("No ad network in this build")));
    }

    public void show(Activity activity) {
    }
}
