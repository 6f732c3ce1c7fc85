package com.selreza.countdownngaythi.models;

/**
 * Carries the new color as an int, posted by saveTextColor after the value is committed.
 */
public class ChangeTextColorMessageEvent {
    public int textColor;

    public ChangeTextColorMessageEvent(int textColor) {
        this.textColor = textColor;
    }
}
