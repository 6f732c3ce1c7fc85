/*
 * Builds an AppContextHolder around the Context of the wrapped source, which get casts to
 * ContextSource; a source of any other type fails that cast.
 */
package unnamed;

import android.content.Context;

public final class AppContextFactory implements ValueFactory {
    private final ValueSource hostProvider;

    public AppContextFactory(ValueSource hostProvider) {
        this.hostProvider = hostProvider;
    }

    @Override
    public final AppContextHolder get() {
        Context context = ((ContextSource) this.hostProvider).getContext();
        return new AppContextHolder(context);
    }
}
