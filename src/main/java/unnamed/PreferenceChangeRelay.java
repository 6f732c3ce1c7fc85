package unnamed;

import android.content.SharedPreferences;

import java.util.List;

/**
 * Forwards preference changes to every entry of a {@link PreferenceListenerRegistry},
 * passing along the key this relay was created with.
 */
final class PreferenceChangeRelay implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final String key;
    final PreferenceListenerRegistry registry;

    /**
     * new change relay
     * @param registry change listener registry
     * @param key key passed on to the registered handlers
     */
    public PreferenceChangeRelay(PreferenceListenerRegistry registry, String key) {
        this.registry = registry;
        this.key = key;
    }

    /**
     * Forwards a change event to all entries of the relay's registry
     * @param prefs the preferences that changed
     * @param changedKey key of the preference that changed
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String changedKey) {
        // Any code that also synchronizes on this registry instance cannot run while the handlers
        // are being walked, so the list is not changed mid-loop by such code.
        synchronized (registry) {
            // Each handler gets both the key this relay was created with and the key the
            // preferences reported; the two may differ.
            for (PreferenceListenerEntry listener : (List<PreferenceListenerEntry>) PreferenceListenerRegistry.getListeners(registry))
                listener.handler.onPreferenceChanged(listener.target, prefs, key, changedKey);
        }
    }
}
