/*
 * Keeps at most one loading dialog in static state and shows it over a FragmentActivity.
 * showLoadingDialog dismisses any dialog already showing, builds a new one from the loading layout
 * and stores it as the current one. A lifecycle observer dismisses the dialog when its activity is
 * destroyed. It clears the static reference only if that dialog is still the current one, so a
 * newer dialog is not forgotten.
 */
package com.velretix.frogbottomdialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.selreza.countdownngaythi.R;

public abstract class DialogUtilsKt {
    /**
     * The dialog that dismissLoadingDialog acts on, set by showLoadingDialog or setLoadingDialog.
     */
    private static Dialog loadingDialog;
    private static Dialog cachedDialog;

    public static final void dismissLoadingDialog() {
        // Does nothing when no dialog is stored or the stored one is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static final void setLoadingDialog(Dialog dialog) {
        loadingDialog = dialog;
    }

    public static final Dialog getLoadingDialog() {
        return loadingDialog;
    }

    public static final void setCachedDialog(Dialog dialog) {
        cachedDialog = dialog;
    }

    public static final Dialog getCachedDialog() {
        return cachedDialog;
    }

    public static final AlertDialog showLoadingDialog(
            FragmentActivity activity,
            int message,
            boolean cancelable,
            boolean canceledOnTouchOutside
    ) {
        // Any earlier dialog is dismissed first, even if the new one then cannot be shown.
        dismissLoadingDialog();

        // Returns null without building anything when there is no activity or it is finishing.
        if(activity == null || activity.isFinishing())
            return null;

        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(R.layout.dialog_loading);
        dialog = builder.create();
        // Installs the content view now, so the message view can be found before show().
        dialog.create();

        AppCompatTextView tvMessage = dialog.findViewById(R.id.tv_loading_message);
        // A layout without the view skips the message rather than failing.
        if (message > 0 && tvMessage != null) {
            tvMessage.setText(message);
        }


        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the window's default background with a transparent one.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        dismissLoadingDialog();

        // Dismiss the dialog when the activity is destroyed
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy (LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);


                dialog.dismiss();

                // Clears the static reference only if it still points to this dialog, so a dialog
                // shown later by another activity stays tracked.
                if (DialogUtilsKt.getLoadingDialog() == dialog) {
                    DialogUtilsKt.setLoadingDialog(null);
                }

            }
        });
        loadingDialog = dialog;
        dialog.show();
        return dialog;
    }

}
