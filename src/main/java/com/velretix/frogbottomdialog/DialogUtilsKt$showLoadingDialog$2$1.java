package com.velretix.frogbottomdialog;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import unnamed.LifecycleCallbackDefaults;
import unnamed.LifecycleCallbacks;
import unnamed.LifecycleHost;

/**
 * Lifecycle observer that dismisses its dialog when the host is destroyed. The dialog field must
 * be set before onDestroy runs.
 */
public final class DialogUtilsKt$showLoadingDialog$2$1 implements LifecycleCallbacks {
    AlertDialog dialog;

    @Override
    public void onPause(LifecycleHost owner) {
        LifecycleCallbackDefaults.onPause(this, owner);
    }

    @Override
    public void onResume(LifecycleHost owner) {
        LifecycleCallbackDefaults.onResume(this, owner);
    }

    @Override
    public void onCreate(LifecycleHost owner) {
        LifecycleCallbackDefaults.onCreate(this, owner);
    }

    @Override
    public void onDestroy(LifecycleHost owner) {
        LifecycleCallbackDefaults.onDestroy(this, owner);

        dialog.dismiss();


        Dialog current = DialogUtilsKt.getCachedDialog();


        // Identity check, so a different dialog cached since then stays cached.
        if (current == dialog) {
            DialogUtilsKt.setCachedDialog(null);
        }

    }

    @Override
    public void onStart(LifecycleHost owner) {
        LifecycleCallbackDefaults.onStart(this, owner);
    }

    @Override
    public void onStop(LifecycleHost owner) {
        LifecycleCallbackDefaults.onStop(this, owner);
    }
}
