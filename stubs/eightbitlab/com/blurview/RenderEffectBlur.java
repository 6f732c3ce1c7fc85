package eightbitlab.com.blurview;

/**
 * Stand-in for BlurView's RenderEffectBlur, the algorithm for Android 12 and later.
 */
public class RenderEffectBlur implements BlurAlgorithm {
}
