/*
 * Ties an AlertDialog to a lifecycle owner. When the owner is destroyed, it dismisses the dialog
 * and, if that dialog is still the one DialogUtilsKt caches, clears the cache.
 */
package com.velretix.frogbottomdialog;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer that dismisses its dialog when the host is destroyed. The dialog field must
 * be set before onDestroy runs.
 */
public final class CachedDialogDismissObserver implements DefaultLifecycleObserver {
    AlertDialog dialog;

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);

        // Dismissed before the cache check, so the dialog closes whether or not it is still
        // cached.
        dialog.dismiss();

        Dialog current = DialogUtilsKt.getCachedDialog();

        // Identity check, so a different dialog cached since then stays cached.
        if (current == dialog) {
            DialogUtilsKt.setCachedDialog(null);
        }
    }
}
