/*
 * Lacks the library's setBlurEnabled and setOverlayColor.
 */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for BlurView's BlurViewFacade: the chained settings returned by BlurView.setupWith.
 */
public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm);

    BlurViewFacade setBlurAutoUpdate(boolean enabled);
}
