/*
 * Event posted when the background dark overlay is switched on or off, carrying the new state.
 */
package com.selreza.countdownngaythi.models;

public final class AppBackgroundDarkOverlayEvent {

    /**
     * Flag carried by the event. DnntAppBackground's handler rereads the preference instead of
     * this value.
     */
    private boolean isEnable = false;

    public AppBackgroundDarkOverlayEvent(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public final boolean isEnable() {
        return isEnable;
    }

    public final void setEnable(boolean enable) {
        isEnable = enable;
    }
}
