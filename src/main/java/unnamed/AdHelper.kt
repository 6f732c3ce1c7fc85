/*
 * Provides banner helpers: loadBanner requests an ad with a default AdRequest, and
 * setHeightListener forwards the view's height from its layout changes.
 */
package unnamed

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Loads banner ads and tells a screen the banner's height, so it can leave room for it.
 */
class AdHelper {
    companion object {
        @JvmStatic
        fun loadBanner(adView: AdView) {
            adView.loadAd(AdRequest.Builder().build())
        }

        /** Reports the banner's height in pixels after each of its layouts. */
        @JvmStatic
        fun setHeightListener(adView: AdView, listener: OnHeightListener) {
            // Fires on every layout pass, so the same height may be reported many times.
            adView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                listener.onHeight(view.height)
            }
        }
    }

    fun interface OnHeightListener {
        fun onHeight(height: Int)
    }
}
