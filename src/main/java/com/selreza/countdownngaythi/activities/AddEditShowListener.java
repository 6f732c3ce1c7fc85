package com.selreza.countdownngaythi.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.selreza.countdownngaythi.R;

//show listener
class AddEditShowListener implements DialogInterface.OnShowListener {
    final ManageQouteActivity owner;
    final EditText input;
    final AlertDialog dialog;
    final int qouteId;

    AddEditShowListener(ManageQouteActivity owner, EditText input, AlertDialog dialog, int qouteId) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
        this.qouteId = qouteId;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The error appears as soon as the dialog opens, unless it already holds text to edit.
        if (TextUtils.isEmpty(input.getText().toString())) {
            input.setError(owner.getString(R.string.bo_trong_o_qoute));
        }
        //set dialog's positive button's action
        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new SaveClickListener(this));
    }
}
