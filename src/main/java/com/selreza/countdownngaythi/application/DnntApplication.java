/*
 * Keeps one process-wide handle to the running Application and gives lazy access to the app's
 * private preference file "CountdownNgayThiPref" with its single shared editor. onCreate stores
 * the instance first and then sets up the preferences and two libraries, so other code can call
 * getInstance only after the application has been created.
 */
package com.selreza.countdownngaythi.application;

import android.app.Application;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import io.realm.Realm;

public class DnntApplication extends Application {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Set in onCreate only, so this is null until the Application object has been created.
     */
    private static DnntApplication instance;


    public static DnntApplication getInstance() {
        return instance;
    }

    private void initPreferences() {
        preferences = getSharedPreferences("CountdownNgayThiPref", MODE_PRIVATE);
        editor = preferences.edit();
    }

    public SharedPreferences getPreferences() {
        if (this.preferences == null) {
            initPreferences();
        }
        return preferences;
    }

    /**
     * Checks preferences rather than editor because initPreferences sets both together. Every
     * caller gets the same Editor, so pending puts from different callers batch together until one
     * of them commits.
     */
    public SharedPreferences.Editor getEditor() {
        if (preferences == null) {
            initPreferences();
        }
        return editor;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the library setup below, so anything that runs during that setup can
        // already reach the instance.
        instance = this;
        initPreferences();
        Utils.init(this);
        Realm.init(this);
    }
}
