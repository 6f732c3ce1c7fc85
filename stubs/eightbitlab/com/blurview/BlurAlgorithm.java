package eightbitlab.com.blurview;

/**
 * Stand-in for BlurView's BlurAlgorithm: the way a BlurView would blur. Nothing blurs here.
 */
public interface BlurAlgorithm {
}
