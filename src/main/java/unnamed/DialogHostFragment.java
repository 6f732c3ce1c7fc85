/*
 * Shows a caller-supplied Dialog through a DialogFragment and forwards its cancel events to an
 * optional listener. newInstance clears the dialog's own cancel and dismiss listeners because the
 * fragment takes over those roles. If no dialog was set, onCreateDialog turns dialog display off
 * and returns a placeholder AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogHostFragment extends DialogFragment {
    private Dialog dialog;
    private DialogInterface.OnCancelListener cancelListener;
    private Dialog defaultDialog;

    public static DialogHostFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        DialogHostFragment dialogHostFragment = new DialogHostFragment();
        Dialog checkedDialog = (Dialog) Checks.checkNotNullWithMessage(dialog, "Cannot display null dialog");
        checkedDialog.setOnCancelListener(null);
        checkedDialog.setOnDismissListener(null);
        dialogHostFragment.dialog = checkedDialog;
        // A null listener leaves the field null, so onCancel does nothing.
        if (cancelListener != null) {
            dialogHostFragment.cancelListener = cancelListener;
        }
        return dialogHostFragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        if (this.dialog == null) {
            setShowsDialog(false);
            if (this.defaultDialog == null) {
                // Built once and reused on later calls; the fragment must be attached to an
                // activity here.
                this.defaultDialog = new AlertDialog.Builder((Context) Checks.checkNotNull(getActivity())).create();
            }
            return this.defaultDialog;
        }
        return this.dialog;
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        super.show(fragmentManager, str);
    }
}
