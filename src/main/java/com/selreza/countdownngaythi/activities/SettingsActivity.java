/*
 * Settings screen that turns the user-quote feature on and off through the isYourQouteEnabled
 * preference and shows the manage-quotes button only while it is on. It also opens the theme and
 * quote-management screens. onCreate must bind views before the setup steps, which read those
 * fields. On leaving, the screen checks the user_quote Realm and reports RESULT_OK only when the
 * feature is off or at least one quote is stored.
 */
package com.selreza.countdownngaythi.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.layouts.DnntSwitch;
import com.selreza.countdownngaythi.layouts.DnntTextView;
import com.selreza.countdownngaythi.data_class.UserQoute;

import io.realm.Realm;

import unnamed.AdHelper;
import unnamed.DnntRealmManager;
import unnamed.QouteChangeNotifier;

public class SettingsActivity extends BaseActivity {

    DnntSwitch userQuoteSwitch;
    TextView userQuoteButton;
    ImageView backButton;
    TextView themeSettingsButton;
    @Override
    public int getLayoutId(){
        return R.layout.activity_settings;
    }

    TextView screenTitle;

//    setup
    private void setupAds() {
        AdView adSlotView = findViewById(R.id.lout_for_ad_settings);
        AdHelper.loadBanner(adSlotView);
    }

    private void setupBackButton() {
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void setupThemeButton() {
        themeSettingsButton.setOnClickListener(this::onThemeClicked);
    }

    private void setupUserQuoteButton() {
        userQuoteButton.setOnClickListener(this::onUserQuoteClicked);
    }

    private void setupSwitch() {
        userQuoteSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    /**
     * A missing preference counts as off, so a first launch shows the switch unchecked and the
     * manage button hidden.
     */
    private void restoreSwitchState() {

        boolean isEnabled = prefs.getBoolean("isYourQouteEnabled", false);

        // The listener is already attached, so setChecked here can fire onSwitchChanged. That
        // writes the same value back and calls QouteChangeNotifier.
        if (isEnabled) {
            userQuoteSwitch.setChecked(true);
            userQuoteButton.setVisibility(View.VISIBLE);
        } else {
            userQuoteButton.setVisibility(View.GONE);
            userQuoteSwitch.setChecked(false);
        }
    }

    /**
     * finish activity and show a toast if the user enable user's qoute but not to make any
     */
    @Override
    public void finish(){

         Realm realmUserQoute = DnntRealmManager.getInstance().getRealm("user_quote.realm");

        // Enabled with zero stored UserQoute rows shows a long toast and skips setResult, so the
        // caller gets the default RESULT_CANCELED.
        if ( prefs.getBoolean("isYourQouteEnabled", false) == true
                && realmUserQoute.where(UserQoute.class).findAll().size() == 0){
            Toast.makeText(this, getString(R.string.auto_turnoff_user_qoute), Toast.LENGTH_LONG).show();
        } else {
            setResult(RESULT_OK);
        }
        // setResult above must run before this call to be delivered; BaseActivity.finish also adds
        // the fade-out.
        super.finish();
    }

    // onCreate

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        setupAds();
        setupSwitch();
        // Runs after setupSwitch, so restoring the saved state goes through onSwitchChanged as
        // described there.
        restoreSwitchState();
        setupBackButton();
        setupUserQuoteButton();
        setupThemeButton();
        applyIconTint();
    }
    private void bindViews() {
        backButton = findViewById(R.id.imvBtnBack);
        userQuoteSwitch = findViewById(R.id.swChangeCNDL);
        userQuoteButton = findViewById(R.id.tv_btn_manage_user_qoute);
        themeSettingsButton = findViewById(R.id.tv_btn_app_theme_settings);
        screenTitle = findViewById(R.id.tv_screen_title);
    }

    // các phương thức callback
    private void onBackClicked(View v) {
        finish();
    }

    private void onThemeClicked(View v) {
        Intent intent = new Intent(this, AppThemeSettingsActivity.class);
        startActivity(intent);
    }

    private void onUserQuoteClicked(View v) {
        Intent intent = new Intent(this, ManageQouteActivity.class);
        startActivity(intent);
    }

    /**
     * Every toggle, including one from restoreSwitchState, notifies QouteChangeNotifier first and
     * then writes the flag with commit, which saves synchronously.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        QouteChangeNotifier.notifyChanged(this.getApplication());
        if (isChecked) {
            userQuoteButton.setVisibility(View.VISIBLE);
            prefsEditor.putBoolean("isYourQouteEnabled", true);
        } else {
            userQuoteButton.setVisibility(View.GONE);
            prefsEditor.putBoolean("isYourQouteEnabled", false);
        }
        prefsEditor.commit();

    }


//    theme
    private void applyIconTint() {
        // getCompoundDrawables returns the left, top, right and bottom slots, with null for empty
        // ones; SRC_IN paints each icon in the saved text color while keeping its shape.
        int tintColor = DnntTextView.getSavedTextColor();
        backButton.setColorFilter(tintColor);
        Drawable[] drawables = userQuoteButton.getCompoundDrawables();

        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
            }
        }
    }

//    life cycle

    @Override
    public void onStart() {
        super.onStart();
        // Repeated here so the tint is reapplied whenever the screen returns to the foreground,
        // such as after the theme screen; on first launch it runs after the call in onCreate.
        applyIconTint();
    }
}
