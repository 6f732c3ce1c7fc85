/*
 * Renames BaseBottomSheet's parts: the custom view is the content view, left is the negative
 * button and right is the positive one. Each wrapper passes this BottomDialog to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Bottom sheet with a title, a message or a custom view, and a left and a right button.
 */
public class BottomDialog extends BaseBottomSheet {
    /**
     * Called with the dialog whose button was tapped.
     */
    public interface OnClickListener {
        void onClick(BottomDialog dialog);
    }

    public BottomDialog(Context context) {
        super(context);
    }

    public void setCustomView(View view) {
        setContentView(view);
    }

    public void setLeftButton(int textId, OnClickListener listener) {
        setNegativeButton(textId, sheet -> listener.onClick(this));
    }

    public void setRightButton(int textId, OnClickListener listener) {
        bindPositive(textId, sheet -> listener.onClick(this));
    }
}
