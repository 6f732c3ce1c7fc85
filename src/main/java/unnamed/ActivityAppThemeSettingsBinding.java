/*
 * Inflates activity_app_theme_settings and keeps each of its views in a public final field, found
 * once by id in the private constructor. Callers get an instance only through inflate and then
 * read the fields directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdView;
import com.selreza.countdownngaythi.R;

/**
 * Binding of activity_app_theme_settings: the views AppThemeSettingsActivity reads. It has no
 * variables, so there is nothing to bind.
 */
public class ActivityAppThemeSettingsBinding extends NoVariableBinding {
    /**
     * Each field holds whatever findViewById returns for its id, so a view missing from the layout
     * leaves that field null.
     */
    public final ImageView backButton;
    public final CardView textColorPreviewCard;
    public final TextView chooseTextColorButton;
    public final TextView resetTextColorButton;
    public final SwitchCompat widgetTransparentSwitch;
    public final SwitchCompat personalAppBackgroundSwitch;
    public final TextView changePersonalBackgroundButton;
    public final SwitchCompat darkOverlaySwitch;
    public final View darkOverlayRow;
    public final TextView darkOverlayLabel;
    public final AdView loutForAdAppthemesettings;

    private ActivityAppThemeSettingsBinding(View root) {
        // Passes no binding component and zero observable local fields, since the layout has no
        // variables.
        super(null, root, 0);
        backButton = root.findViewById(R.id.back_button);
        textColorPreviewCard = root.findViewById(R.id.text_color_preview_card);
        chooseTextColorButton = root.findViewById(R.id.choose_text_color_button);
        resetTextColorButton = root.findViewById(R.id.reset_text_color_button);
        widgetTransparentSwitch = root.findViewById(R.id.widget_transparent_switch);
        personalAppBackgroundSwitch = root.findViewById(R.id.personal_app_background_switch);
        changePersonalBackgroundButton = root.findViewById(R.id.change_personal_background_button);
        darkOverlaySwitch = root.findViewById(R.id.dark_overlay_switch);
        darkOverlayRow = root.findViewById(R.id.dark_overlay_row);
        darkOverlayLabel = root.findViewById(R.id.dark_overlay_label);
        loutForAdAppthemesettings = root.findViewById(R.id.lout_for_ad_appthemesettings);
    }

    public static ActivityAppThemeSettingsBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the root comes back detached and the
        // caller adds it to a window or container.
        return new ActivityAppThemeSettingsBinding(
                inflater.inflate(R.layout.activity_app_theme_settings, null, false));
    }
}
