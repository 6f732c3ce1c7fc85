/*
 * Exposes one integer constant, resourceId, which is assigned once in a static initializer.
 */
package unnamed;

public abstract class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2131623937;
    }
}
