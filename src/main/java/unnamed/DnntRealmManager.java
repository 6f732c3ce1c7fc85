/*
 * Lazily created singleton whose getRealm opens a Realm by file name.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Opens the app's Realm files by name. UI-thread writes are allowed, since the screens write from
 * the main thread.
 */
public class DnntRealmManager {
    private static DnntRealmManager instance;

    public static DnntRealmManager getInstance() {
        if (instance == null) {
            instance = new DnntRealmManager();
        }
        return instance;
    }

    public Realm getRealm(String fileName) {
        // Builds a new configuration on each call. Every Realm.getInstance call must be matched by
        // a close from the caller.
        return Realm.getInstance(new RealmConfiguration.Builder()
                .name(fileName)
                .allowWritesOnUiThread(true)
                .build());
    }
}
