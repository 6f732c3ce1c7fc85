/*
 * Holds constants for the UI; the private constructor prevents instantiation.
 */
package unnamed;

/**
 * Values shared by the app's views.
 */
public final class UiConstants {
    /** Radius of the background blur. */
    public static final float BLUR_RADIUS = 20f;

    private UiConstants() {
    }
}
