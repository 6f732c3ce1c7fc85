/*
 * Adapts a SetSource to ValueSupplier by fetching the set from the source again on each getValue
 * call. extractSet does the same statically.
 */
package unnamed;

import java.util.Set;

public final class SetSupplier implements ValueSupplier {

    private final SetSource source;

    public SetSupplier(SetSource source) {
        this.source = source;
    }

    public static Set extractSet(SetSource source) {
        return source.getSet();
    }

    @Override
    public final Object getValue() {
        return source.getSet();
    }
}
