/*
 * Runnable that creates a rewarded-ad client for the stored context and unit id, then starts a
 * load that reports to the given listener.
 */
package unnamed;

import android.content.Context;

public final class RewardedAdLoader implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequestData adRequest;
    public final RewardedLoadListener listener;

    public RewardedAdLoader(Context context, String adUnitId, AdRequestData adRequest, RewardedLoadListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // An IllegalStateException from creating the client, building the request or loading is
        // reported for the context under the label RewardedAd.load and does not propagate. Other
        // exceptions still escape run.
        try {
            RewardedAdClient adClient = new RewardedAdClient(context, adUnitId);
            adClient.load(adRequest.build(), listener);
        } catch (IllegalStateException e) {
            ErrorReporter.forContext(context).report(e, "RewardedAd.load");
        }
    }

}
