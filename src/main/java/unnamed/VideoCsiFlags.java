/*
 * Defines one CSI flag with value 1 and an array holding that flag as the full set.
 */
package unnamed;

public abstract class VideoCsiFlags {
    public static final CsiFlag additionalVideoCsi = new CsiFlag("additional_video_csi", 1L);
    public static final CsiFlag[] allFlags = {additionalVideoCsi};
}
