/*
 * Text view whose text and compound drawables follow one app-wide colour. saveTextColor stores the
 * colour in preferences and broadcasts it. Each attached view then rereads the stored value and
 * tints both its text and its icons. The same preference key feeds DnntSwitch, and the broadcast
 * reaches both kinds of view.
 */
package com.selreza.countdownngaythi.layouts;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.selreza.countdownngaythi.application.DnntApplication;
import com.selreza.countdownngaythi.models.ChangeTextColorMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DnntTextView extends AppCompatTextView {
    /**
     * commit writes synchronously before the post. That ordering is needed because this class's
     * subscriber reads the colour back from preferences, not from the event.
     */
    public static void saveTextColor(int textColor) {
        DnntApplication app = DnntApplication.getInstance();
        SharedPreferences.Editor sharedPreferencesEditor = app.getEditor();
        sharedPreferencesEditor.putInt("text_color", textColor);
        sharedPreferencesEditor.commit();
        EventBus.getDefault().post(new ChangeTextColorMessageEvent(textColor));
    }

    private void initialize() {
        applySavedTextColor();
    }

    private void applySavedTextColor() {
        int savedTextColor = getSavedTextColor();
        setTextColor(savedTextColor);
        // There are four compound drawable slots, and empty slots come back as null, which is why
        // each one is checked. SRC_IN keeps each icon's shape and paints it fully in the text
        // colour.
        for (Drawable d : getCompoundDrawables()) {
            if (d != null) {
                d.setColorFilter(new PorterDuffColorFilter(savedTextColor, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    public DnntTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Static, so callers can read the current colour without a view. The default is white when
     * nothing has been saved.
     */
    public static int getSavedTextColor() {
        DnntApplication app = DnntApplication.getInstance();
        return app.getPreferences().getInt("text_color", Color.WHITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Rereads preferences, so the result is the last committed colour, not necessarily the event's
     * own value.
     */
    @Subscribe
    public void onChangeTextColorMessageEvent(ChangeTextColorMessageEvent event) {
        applySavedTextColor();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
