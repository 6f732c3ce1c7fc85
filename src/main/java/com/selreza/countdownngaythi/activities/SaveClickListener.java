/*
 * Saves the text typed in the add/edit dialog. If the input is empty, it only sets an error and
 * the dialog stays open. Otherwise it writes the quote under the dialog's id, re-queries and
 * refreshes the list and the empty-state view, notifies of the change, closes the dialog and shows
 * a snackbar.
 */
package com.selreza.countdownngaythi.activities;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.data_class.UserQoute;

import unnamed.QouteChangeNotifier;

class SaveClickListener implements View.OnClickListener {
    final AddEditShowListener listener;

    SaveClickListener(AddEditShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        //if EditText is empty then set Error
        if (TextUtils.isEmpty(listener.input.getText().toString())) {
            listener.input.setError(listener.owner.getString(R.string.bo_trong_o_qoute));
        } else {
            // The id is either a new one from nextQouteId or the id of the quote being edited, so
            // this one path both inserts and updates.
            UserQoute newQoute = new UserQoute(listener.qouteId, listener.input.getText().toString());
            listener.owner.realm.executeTransaction(new SaveTransaction(this, newQoute));
            listener.owner.qoutes = listener.owner.realm.where(UserQoute.class).findAll();
            listener.owner.adapter.refresh();
            listener.owner.updateNoQouteVisibility();
            QouteChangeNotifier.notifyChanged(listener.owner.getApplication());

            // The dialog is closed only here, after a successful save; the empty-input branch
            // leaves it open.
            listener.dialog.cancel();
            //show snack bar
            Snackbar.make(listener.owner.findViewById(R.id.containView), listener.owner.getString(R.string.task_complete), Snackbar.LENGTH_LONG).show();
        }
    }
}
