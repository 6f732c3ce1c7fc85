/*
 * Switch whose label colour follows the app-wide text colour. It starts from the saved
 * "text_color" preference and then follows ChangeTextColorMessageEvent posts while it is attached
 * to a window.
 */
package com.selreza.countdownngaythi.layouts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.selreza.countdownngaythi.application.DnntApplication;
import com.selreza.countdownngaythi.models.ChangeTextColorMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DnntSwitch extends SwitchCompat {
    private void initColor() {
        applySavedTextColor();
    }

    private void applySavedTextColor() {
        setTextColor(getSavedTextColor());
    }

    public DnntSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColor();
    }
    /**
     * Falls back to white when no colour has been saved yet.
     */
    public int getSavedTextColor() {
        DnntApplication app = DnntApplication.getInstance();
        return app.getPreferences().getInt("text_color", Color.WHITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Uses the colour carried by the event instead of rereading preferences, so it works even if
     * the sender never saved the colour.
     */
    @Subscribe
    public void onChangeTextColorMessageEvent(ChangeTextColorMessageEvent event) {
        setTextColor(event.textColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events reaching switches that are no longer on screen.
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
