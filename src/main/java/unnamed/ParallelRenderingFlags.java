/*
 * Defines one long-valued flag for a parallel rendering limit, defaulting to 0.
 */
package unnamed;

public abstract class ParallelRenderingFlags {
    public static final AdFlag maxRenderers = AdFlag.defineLong("gads:parallel_rendering:max_renderers", 0L);
}
