package top.defaults.colorpicker;

/**
 * Stand-in for ColorPickerView's ColorObserver: told each colour the view picks.
 */
public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
