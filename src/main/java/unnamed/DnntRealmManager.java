package unnamed;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's Realm files by name, keeping one open Realm per file name. UI-thread writes are
 * allowed, since the screens write from the main thread.
 */
public class DnntRealmManager {
    private static DnntRealmManager instance;
    private final Map<String, Realm> realms = new HashMap<>();

    public static DnntRealmManager getInstance() {
        if (instance == null) {
            instance = new DnntRealmManager();
        }
        return instance;
    }

    public Realm getRealm(String fileName) {
        Realm realm = realms.get(fileName);
        if (realm == null) {
            realm = Realm.getInstance(new RealmConfiguration.Builder()
                    .name(fileName)
                    .allowWritesOnUiThread(true)
                    .build());
            realms.put(fileName, realm);
        }
        return realm;
    }
}
