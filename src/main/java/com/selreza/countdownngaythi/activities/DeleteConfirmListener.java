/*
 * Handles the Yes button of the delete confirmation. It deletes the quote at the stored list
 * position inside a Realm transaction, then re-queries the list, refreshes the adapter and the
 * empty-state view, notifies of the change and shows a snackbar.
 */
package com.selreza.countdownngaythi.activities;

import android.content.DialogInterface;

import com.google.android.material.snackbar.Snackbar;
import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.data_class.UserQoute;

import unnamed.QouteChangeNotifier;

//listener
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ManageQouteActivity owner;
    final int position;

    DeleteConfirmListener(ManageQouteActivity owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This must run before owner.qoutes is replaced, because DeleteTransaction finds the id to
        // delete through owner.qoutes at this position.
        owner.realm.executeTransaction(new DeleteTransaction(this));
        owner.qoutes = owner.realm.where(UserQoute.class).findAll();
        owner.adapter.refresh();
        owner.updateNoQouteVisibility();
        QouteChangeNotifier.notifyChanged(owner.getApplication());
        //show snack bar
        Snackbar.make(owner.findViewById(R.id.containView), "Đã xóa Qoute.", Snackbar.LENGTH_LONG).show();
    }
}
