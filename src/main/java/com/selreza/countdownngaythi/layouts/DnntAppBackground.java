/*
 * Full-screen background view that shows either a personal image or a built-in drawable, with an
 * optional dark overlay and an optional blur. Its state comes from the application's shared
 * preferences and from AppBackgroundManager. The constructor reads the XML attributes first, so
 * blurEnabled is known before initViews inflates the layout and calls updateAppearance. The static
 * setDarkOverlay writes the preference and then posts an event, and every attached instance
 * redraws its overlay from that preference. Views register with the default EventBus on attach and
 * unregister on detach.
 */
package com.selreza.countdownngaythi.layouts;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.application.DnntApplication;
import com.selreza.countdownngaythi.models.AppBackgroundDarkOverlayEvent;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderEffectBlur;
import eightbitlab.com.blurview.RenderScriptBlur;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AppBackgroundManager;
import unnamed.UiConstants;

public class DnntAppBackground extends ConstraintLayout {
    /**
     * Read from the blurEnabled XML attribute, with true as the default when the attribute is
     * absent.
     */
    private boolean blurEnabled;

    private BlurView blurView;
    private ImageView backgroundImage;
    private ImageView darkOverlay;
    private DnntApplication app;
    private RelativeLayout backgroundImageWrapper;
    /**
     * Source of the image to show. refresh calls update on it before reloading the image.
     */
    private AppBackgroundManager backgroundSource;



    /**
     * Runs only from initViews, so the blur is set once per view and refresh never re-applies it.
     * The two branches differ only in the algorithm passed to setupWith: Android 12
     * (S) and later get one, older versions get the other.
     */
    private void applyBlur() {
        if (this.blurEnabled) {
            Drawable wrapperBackground = backgroundImageWrapper.getBackground();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                blurView
                        .setupWith(backgroundImageWrapper, new RenderEffectBlur())
                        .setFrameClearDrawable(wrapperBackground)
                        .setBlurRadius(UiConstants.BLUR_RADIUS);
            } else {
                blurView
                        .setupWith(backgroundImageWrapper, new RenderScriptBlur(this.getContext()))
                        .setFrameClearDrawable(wrapperBackground)
                        .setBlurRadius(UiConstants.BLUR_RADIUS);
            }

        }

    }

    /**
     * Must run after readAttributes, because updateAppearance ends with applyBlur and that checks
     * blurEnabled. The child views have to be looked up after inflate, because they come from the
     * inflated layout.
     */
    private void initViews() {
        this.app = DnntApplication.getInstance();

        View.inflate(getContext(), R.layout.layout_app_background, this);
        blurView = this.findViewById(R.id.view_blur_overlay);
        backgroundImage = this.findViewById(R.id.background);
        darkOverlay = this.findViewById(R.id.imv_dark_overlay);
        backgroundImageWrapper = this.findViewById(R.id.background_image_wrapper);
        backgroundSource = AppBackgroundManager.getInstance();
        updateAppearance();
    }

    /**
     * Blur goes last so that it is set up over a wrapper that already has its image and overlay
     * state.
     */
    private void updateAppearance() {
        loadBackgroundImage();
        updateDarkOverlay();
        applyBlur();
    }

    /**
     * The EnablePersonalAppBackground preference picks the source. When it is true, the image is
     * loaded from the personal URI string. When it is false or unset, it is loaded from the
     * resource id. Either request is center-cropped into the background ImageView.
     */
    private void loadBackgroundImage() {
        RequestBuilder glideRequest;
        if (this.app.getPreferences().getBoolean("EnablePersonalAppBackground", false)) {
            String appBackgroundUrl = backgroundSource.getPersonalBackgroundUri();
            glideRequest = Glide.with(this.getContext()).load(appBackgroundUrl);
        } else {
            int appBackground = backgroundSource.getBackgroundResId();
            glideRequest = Glide.with(this.getContext()).load(appBackground);

        }
        ((RequestBuilder) glideRequest.centerCrop()).into(backgroundImage);
    }

    private void updateDarkOverlay() {
        // A true darkOverlayBackground shows the overlay. False, which is also the default
        // when unset, makes it GONE.
        if (this.app.getPreferences().getBoolean("darkOverlayBackground", false)) {
            darkOverlay.setVisibility(VISIBLE);
        } else {
            darkOverlay.setVisibility(GONE);
        }
    }

    /**
     * Both style arguments are 0, so only values set directly in the XML or the theme apply. The
     * TypedArray is recycled after the single boolean is read.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DnntAppBackground,
                0,
                0);
        this.blurEnabled = attributes.getBoolean(R.styleable.DnntAppBackground_blurEnabled, true);
        attributes.recycle();
    }

    /**
     * Unlike updateAppearance, this asks the source to update first and does not set up the blur
     * again.
     */
    public void refresh() {
        backgroundSource.update();
        loadBackgroundImage();
        updateDarkOverlay();
    }

    public DnntAppBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    /**
     * Static, so any screen can toggle the overlay without holding the view. commit writes
     * synchronously before the event is posted. This order matters because the subscriber rereads
     * the preference and ignores the event's flag, so it must see the new value.
     */
    public static void setDarkOverlay(boolean isOn) {
        DnntApplication dnntApplication = DnntApplication.getInstance();
        SharedPreferences.Editor sharedPreferenceEditor = dnntApplication.getEditor();
        sharedPreferenceEditor.putBoolean("darkOverlayBackground", isOn);
        sharedPreferenceEditor.commit();
        EventBus.getDefault().post(new AppBackgroundDarkOverlayEvent(isOn));
    }


    /**
     * With EventBus's default thread mode, this runs on the thread that called setDarkOverlay.
     */
    @Subscribe
    public void onAppBackgroundDarkOverlayEvent(AppBackgroundDarkOverlayEvent event) {
        updateDarkOverlay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow, so only attached views receive
        // overlay events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
