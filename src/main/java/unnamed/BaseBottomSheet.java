/*
 * Collects the title, message, content view and two buttons through setters, then applies them
 * when the fragment creates its dialog and views. onCreateDialog sets touch-outside cancelling,
 * onCreateView inflates layout_bottom_sheet, and onViewCreated fills it. Subclasses set the
 * positive button through bindPositive and expose it under their own names. The kept context both
 * resolves string ids and shows the sheet.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selreza.countdownngaythi.R;

/**
 * Bottom sheet with a title, a message or a content view, and two buttons (negative on the left,
 * positive on the right). Everything is set before it is shown and put into the views when they are
 * created; a button with no text stays hidden.
 */
public class BaseBottomSheet extends BottomSheetDialogFragment {
    /**
     * Called with the sheet whose button was tapped.
     */
    public interface OnButtonClickListener {
        void onClick(BaseBottomSheet sheet);
    }

    /**
     * Must be a FragmentActivity when showInActivity is used, since that method casts it to reach
     * the fragment manager.
     */
    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private View contentView;
    private CharSequence negativeText;
    private OnButtonClickListener negativeListener;
    private CharSequence positiveText;
    private OnButtonClickListener positiveListener;
    /**
     * When false, the positive button is hidden even if it has text.
     */
    private boolean positiveButtonVisible = true;
    private boolean cancelableOnTouchOutside = true;

    public BaseBottomSheet(Context context) {
        this.context = context;
    }

    public void setTitle(int titleId) {
        // Resolved to a string immediately, using the kept context.
        title = context.getString(titleId);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMessage(int messageId) {
        message = context.getString(messageId);
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    /**
     * Shown between the message and the buttons.
     */
    public void setContentView(View view) {
        contentView = view;
    }

    public void setNegativeButton(int textId, OnButtonClickListener listener) {
        setNegativeButton(context.getString(textId), listener);
    }

    public void setNegativeButton(CharSequence text, OnButtonClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }

    public void setPositiveButtonVisible(boolean visible) {
        positiveButtonVisible = visible;
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
    }

    /**
     * Shows the sheet in the activity it was created with.
     */
    public void showInActivity() {
        // The tag is the fragment's own, which is null before the fragment has been added.
        show(((FragmentActivity) context).getSupportFragmentManager(), getTag());
    }

    public void showDialog() {
        showInActivity();
    }

    protected void bindPositive(int textId, OnButtonClickListener listener) {
        bindPositive(context.getString(textId), listener);
    }

    protected void bindPositive(CharSequence text, OnButtonClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Applied here, so setCancelableOnTouchOutside must be called before the dialog is
        // created.
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The setters' values are read only here, when the views are created. A change made after
        // that does not reach views already shown.
        showText(view.findViewById(R.id.tv_sheet_title), title);
        showText(view.findViewById(R.id.tv_sheet_message), message);
        // The same view object is added, so it must have no parent when the sheet creates its
        // views.
        if (contentView != null) {
            ((FrameLayout) view.findViewById(R.id.lout_sheet_content)).addView(contentView);
        }
        showButton(view.findViewById(R.id.btn_sheet_negative), negativeText, negativeListener);
        // Passing null text hides the positive button whenever positiveButtonVisible is false.
        showButton(view.findViewById(R.id.btn_sheet_positive),
                positiveButtonVisible ? positiveText : null, positiveListener);
    }

    private static void showText(TextView textView, CharSequence text) {
        textView.setText(text);
        // Only null hides the view. An empty string leaves it visible and blank.
        textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private void showButton(Button button, CharSequence text, OnButtonClickListener listener) {
        showText(button, text);
        // Each tap passes this sheet to the listener, so a handler can dismiss it.
        button.setOnClickListener(v -> listener.onClick(this));
    }
}
