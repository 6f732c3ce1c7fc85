/*
 * Gives BaseBottomSheet a public positive button whose listener receives this ConfirmDialog. It
 * also adds a no-argument show that displays the sheet in the activity it was created with.
 */
package unnamed;

import android.content.Context;

/**
 * Bottom sheet asking the user to confirm an action, with a positive and a negative button.
 */
public class ConfirmDialog extends BaseBottomSheet {
    /**
     * Called with the dialog whose button was tapped.
     */
    public interface OnClickListener {
        void onClick(ConfirmDialog dialog);
    }

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setPositiveButton(int textId, OnClickListener listener) {
        bindPositive(textId, sheet -> listener.onClick(this));
    }

    public void setPositiveButton(String text, OnClickListener listener) {
        // Uses the text as given, without a resource lookup.
        bindPositive(text, sheet -> listener.onClick(this));
    }

    public void show() {
        showInActivity();
    }
}
