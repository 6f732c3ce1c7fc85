/*
 * Lazily created singleton that reads the personal background path from the application's
 * preferences and names the default drawable. The preferences object is fetched in the constructor
 * and again whenever update is called.
 */
package unnamed;

import android.content.SharedPreferences;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.application.DnntApplication;

/**
 * Source of the app background: the personal image saved in the preferences, or the default
 * drawable.
 */
public class AppBackgroundManager {
    private static AppBackgroundManager instance;

    private SharedPreferences preferences;

    private AppBackgroundManager() {
        update();
    }

    public static AppBackgroundManager getInstance() {
        if (instance == null) {
            instance = new AppBackgroundManager();
        }
        return instance;
    }

    /**
     * Reads the preferences again from the application.
     */
    public void update() {
        // Called from the constructor, so preferences is set before any getter runs.
        preferences = DnntApplication.getInstance().getPreferences();
    }

    /**
     * The path of the personal background image, empty when none is saved.
     */
    public String getPersonalBackgroundUri() {
        return preferences.getString("PersonalAppBackgroundPath", "");
    }

    public int getBackgroundResId() {
        // Always returns bgr_1, whatever the preferences hold.
        return R.drawable.bgr_1;
    }
}
