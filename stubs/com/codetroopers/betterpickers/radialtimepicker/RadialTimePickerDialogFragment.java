/*
 * Shows the platform TimePickerDialog, starting at the current time, in place of BetterPickers'
 * own radial clock. setThemeLight picks a platform Material light dialog theme rather than the
 * library's own style.
 */
package com.codetroopers.betterpickers.radialtimepicker;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Stand-in for BetterPickers' RadialTimePickerDialogFragment: shows the platform time picker at
 * the current time, reports the set time, and reports a dismissal without one.
 */
public class RadialTimePickerDialogFragment extends DialogFragment {
    private boolean forced24hFormat;
    private int themeResId;
    private String cancelText;
    private String doneText;
    private OnTimeSetListener timeSetListener;
    private OnDialogDismissListener dismissListener;
    private boolean timeSet;

    /** Told the hour and minute the user set. */
    public interface OnTimeSetListener {
        void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute);
    }

    /** Told when the picker closes without a time set. */
    public interface OnDialogDismissListener {
        void onDialogDismiss(DialogInterface dialoginterface);
    }

    public RadialTimePickerDialogFragment setForced24hFormat() {
        forced24hFormat = true;
        return this;
    }

    public RadialTimePickerDialogFragment setThemeLight() {
        themeResId = android.R.style.Theme_Material_Light_Dialog_Alert;
        return this;
    }

    public RadialTimePickerDialogFragment setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public RadialTimePickerDialogFragment setDoneText(String text) {
        doneText = text;
        return this;
    }

    public RadialTimePickerDialogFragment setOnTimeSetListener(OnTimeSetListener listener) {
        timeSetListener = listener;
        return this;
    }

    public RadialTimePickerDialogFragment setOnDismissListener(OnDialogDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(requireContext(), themeResId, (view, hourOfDay, minute) -> {
            timeSet = true;
            if (timeSetListener != null) {
                timeSetListener.onTimeSet(this, hourOfDay, minute);
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                forced24hFormat || DateFormat.is24HourFormat(requireContext()));
        // The picker is its own button listener: positive sets the time, negative cancels.
        if (doneText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, doneText, dialog);
        }
        if (cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, dialog);
        }
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!timeSet && dismissListener != null) {
            dismissListener.onDialogDismiss(dialog);
        }
    }
}
