/*
 * The context is ignored, and nothing is blurred.
 */
package eightbitlab.com.blurview;

import android.content.Context;

/**
 * Stand-in for BlurView's RenderScriptBlur, the algorithm for Android before 12.
 */
public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }
}
