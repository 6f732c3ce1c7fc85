/*
 * Common setup for the app's screens. onCreate fades in, sets the content view from getLayoutId or
 * else getBinding, and caches the window and the application's shared preferences and editor. It
 * then lets content lay out behind transparent status and navigation bars, and finish fades out
 * the same way. Subclasses read prefs, prefsEditor and window, which are set only after
 * super.onCreate runs.
 */
package com.selreza.countdownngaythi.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

import com.selreza.countdownngaythi.application.DnntApplication;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    DnntApplication app;
    Window window;

    /**
     * Read-modify-write of the window's flags: adding ORs the bits in, removing ANDs with their
     * complement, e.g. flags 0110 with flag 0010 removed gives 0100. window must already be set.
     */
    private void applyWindowFlags(int flag, boolean add) {
        WindowManager.LayoutParams params = window.getAttributes();

        if (add) {
            params.flags |= flag; // Thêm flag
        } else {
            params.flags &= ~flag; // Xóa flag
        }
        window.setAttributes(params);
    }

    /**
     * Zero means no layout; a nonzero id wins over getBinding when both are given.
     */
    public int getLayoutId() {
        return 0; // Default value, expecting subclasses to override if a layout is set
    }

    public ViewDataBinding getBinding() {
        return null; // To be overridden by subclasses using a binding
    }
    @Override
    public void finish() {
        super.finish(); // call parent's class finish() method.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); // fade-out
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the transition animation in onCreate
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // Initialize binding or layout
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else if (getBinding() != null) {
            setContentView(getBinding().getRoot());
        }
        window = getWindow();
        // Get shared preferences
        app = DnntApplication.getInstance();
        prefs = app.getPreferences();
        prefsEditor = app.getEditor();

        // Set window flags
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.LOLLIPOP) {
            applyWindowFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, true);
        }

        // Applied on every version so views are laid out behind the status and navigation bars.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        // From Lollipop the translucent flags are cleared and the bars are colored transparent
        // instead; setStatusBarColor and setNavigationBarColor exist only from this API level.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP ) {
            applyWindowFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);

            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
}
