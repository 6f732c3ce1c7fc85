/*
 * Provider that builds a new LayoutBuilder on each get from the current values of three other
 * providers, cast to layout options, a LayoutInflater and a layout listener. create wraps
 * providers in this class, while newInstance builds the LayoutBuilder directly from ready values.
 */
package unnamed;

import android.view.LayoutInflater;

public final class InflaterProvider implements InstanceProvider {
    private final InstanceProvider optionsProvider;
    private final InstanceProvider inflaterProvider;
    private final InstanceProvider listenerProvider;

    public InflaterProvider(InstanceProvider options, InstanceProvider inflater, InstanceProvider listener) {
        this.optionsProvider = options;
        this.inflaterProvider = inflater;
        this.listenerProvider = listener;
    }

    public static InflaterProvider create(InstanceProvider options, InstanceProvider inflater, InstanceProvider listener) {
        return new InflaterProvider(options, inflater, listener);
    }

    public static LayoutBuilder newInstance(LayoutOptions options, LayoutInflater inflater, LayoutListener listener) {
        return new LayoutBuilder(options, inflater, listener);
    }

    @Override
    public LayoutBuilder get() {
        // The casts follow constructor order, so providers passed in a different order fail with
        // ClassCastException at get.
        return newInstance(
            (LayoutOptions) optionsProvider.get(),
            (LayoutInflater) inflaterProvider.get(),
            (LayoutListener) listenerProvider.get()
        );
    }
}
