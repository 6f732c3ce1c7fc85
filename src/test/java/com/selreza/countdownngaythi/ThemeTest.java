/*
 * Opens the theme settings screen as a user would, going from main to settings to theme in setUp,
 * and checks each option by what it changes: stored preferences, views on screens already open,
 * widget views and saved files. Bottom sheets are found among the theme screen's fragments by
 * dialogView, and every click helper idles the main looper so that sheets and posted updates exist
 * before the assertions. The background test chains its for-result exchanges by hand (permission
 * request, image pick, crop), feeding each result back with receiveResult.
 */
package com.selreza.countdownngaythi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import com.selreza.countdownngaythi.activities.AppThemeSettingsActivity;
import com.selreza.countdownngaythi.activities.MainActivity;
import com.selreza.countdownngaythi.activities.ManageQouteActivity;
import com.selreza.countdownngaythi.activities.SettingsActivity;
import com.selreza.countdownngaythi.layouts.DnntSwitch;
import com.selreza.countdownngaythi.layouts.DnntTextView;
import com.selreza.countdownngaythi.widgets.CountdownWidget;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppBackgroundManager;
import unnamed.BottomDialog;

/**
 * Theme settings, opened from the main screen through settings: text colour, dark overlay, widget
 * transparency and the personal background.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private Application app;
    private SharedPreferences prefs;
    private MainActivity main;
    private AppThemeSettingsActivity theme;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        prefs = app.getSharedPreferences("CountdownNgayThiPref", 0);
        // The manager keeps the preferences of the app an earlier test made.
        AppBackgroundManager.getInstance().update();
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the intent main starts during its own setup, so the next lookup finds settings.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.fabItem4).performClick();
        SettingsActivity settings = open(main, SettingsActivity.class);
        settings.findViewById(R.id.tv_btn_app_theme_settings).performClick();
        theme = open(settings, AppThemeSettingsActivity.class);
    }

    /**
     * Takes a ContextWrapper so that either an activity or the Application can be the source; the
     * relaunch check reads the intent started from the Application.
     */
    private static <T extends Activity> T open(ContextWrapper from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void click(int id) {
        theme.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns the view from the last BottomDialog in the fragment list, or null when no sheet is
     * shown; callers click the result directly, so a missing sheet causes a NullPointerException.
     */
    private View dialogView(int id) {
        View found = null;
        for (Fragment f : theme.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomDialog) {
                found = f.requireView().findViewById(id);
            }
        }
        return found;
    }

    private void tapDialog(int id) {
        dialogView(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Walks the view tree recursively. Only DnntTextView and DnntSwitch are compared, so other
     * TextViews with a different colour do not fail the check.
     */
    private void assertTextColor(View view, int color) {
        if (view instanceof DnntTextView || view instanceof DnntSwitch) {
            assertEquals(color, ((TextView) view).getCurrentTextColor());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertTextColor(((ViewGroup) view).getChildAt(i), color);
            }
        }
    }

    @Test
    public void pickedTextColourRecoloursTheScreenAndResetRestoresWhite() {
        View reset = theme.findViewById(R.id.reset_text_color_button);
        assertEquals(View.GONE, reset.getVisibility());
        click(R.id.choose_text_color_button);
        View picker = dialogView(R.id.color_picker_view);
        // A touch a third of the way across the top of the picker selects the colour the test
        // expects to be stored as Color.GREEN.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, 1, 0));
        tapDialog(R.id.btn_sheet_positive);
        assertEquals(Color.GREEN, prefs.getInt("text_color", Color.WHITE));
        assertTextColor(theme.getWindow().getDecorView(), Color.GREEN);
        assertEquals(View.VISIBLE, reset.getVisibility());
        // Confirming again without a new touch leaves the stored colour green.
        click(R.id.choose_text_color_button);
        tapDialog(R.id.btn_sheet_positive);
        assertEquals(Color.GREEN, prefs.getInt("text_color", Color.WHITE));

        // Reset writes white back, recolours the screen, and hides its own button.
        reset.performClick();
        assertEquals(Color.WHITE, prefs.getInt("text_color", 0));
        assertTextColor(theme.getWindow().getDecorView(), Color.WHITE);
        assertEquals(View.GONE, reset.getVisibility());
    }

    @Test
    public void darkOverlaySwitchFlipsOverlayOfOpenBackgrounds() {
        View mainOverlay = main.findViewById(R.id.imv_dark_overlay);
        View themeOverlay = theme.findViewById(R.id.imv_dark_overlay);
        assertEquals(View.GONE, mainOverlay.getVisibility());
        // The switch changes the overlay on both open screens at once, and a screen built
        // afterwards also shows it, so new screens read the stored setting.
        click(R.id.dark_overlay_switch);
        assertEquals(View.VISIBLE, mainOverlay.getVisibility());
        assertEquals(View.VISIBLE, themeOverlay.getVisibility());
        ManageQouteActivity quotes = Robolectric.buildActivity(ManageQouteActivity.class).setup().get();
        assertEquals(View.VISIBLE, quotes.findViewById(R.id.imv_dark_overlay).getVisibility());
        // Clicking the row toggles the setting just as the switch does.
        click(R.id.dark_overlay_row);
        assertEquals(View.GONE, mainOverlay.getVisibility());
        assertEquals(View.GONE, themeOverlay.getVisibility());
    }

    @Test
    public void widgetSwitchRedrawsWidgetsTransparent() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // A widget is drawn with a background at first; turning transparent mode on stores the
        // preference and redraws the existing widget with no background.
        int id = widgets.createWidget(CountdownWidget.class, R.layout.countdown_widget);
        assertNotNull(widgets.getViewFor(id).getBackground());
        click(R.id.widget_transparent_switch);
        assertTrue(prefs.getBoolean("enableWidgetTransparentMode", false));
        assertNull(widgets.getViewFor(id).getBackground());
    }

    @Test
    public void personalBackgroundIsPickedCroppedShownAndDeleted() throws Exception {
        SwitchCompat background = theme.findViewById(R.id.personal_app_background_switch);
        background.performClick();
        // Denying the requested permission leaves the switch unchecked and shows a
        // permission-denied toast.
        ShadowActivity.PermissionsRequest request = shadowOf(theme).getLastRequestedPermission();
        theme.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(background.isChecked());
        assertEquals(theme.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());

        // Once the permission is granted, a click opens a sheet whose negative button starts the
        // image-pick request read below.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        background.performClick();
        shadowOf(getMainLooper()).idle();
        tapDialog(R.id.btn_sheet_negative);
        // A 180x160 red PNG in the cache directory serves as the picked photo.
        File png = new File(app.getCacheDir(), "photo.png");
        Bitmap photo = Bitmap.createBitmap(180, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(theme).getNextStartedActivityForResult().intent;
        shadowOf(theme).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The pick result leads to a crop request; the crop activity is run with it, and its
        // result code and intent are handed back to the theme screen.
        Intent cropRequest = shadowOf(theme).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        shadowOf(theme).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        assertTrue(prefs.getBoolean("EnablePersonalAppBackground", false));
        String path = prefs.getString("PersonalAppBackgroundPath", null);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertTrue(size.outWidth > 0);
        // The saved image must be 9:16 (width to height); for example, 90x160 gives 9*160 = 16*90
        // = 1440.
        assertEquals(9 * size.outHeight, 16 * size.outWidth);

        // After the crop, the app starts a fresh main screen from its application context.
        MainActivity relaunched = open(app, MainActivity.class);
        ImageView shown = relaunched.findViewById(R.id.background);
        // Glide loads the image off the main thread, so the test waits until a drawable is set and
        // then checks that the request's model is the saved path.
        TestServer.waitFor(() -> shown.getDrawable() != null);
        assertTrue(new DrawableImageViewTarget(shown).getRequest().toString().contains("[model=" + path + ","));

        // A fresh theme screen sees the background as on. Clicking the switch now opens a sheet
        // whose negative button deletes the saved file and turns the preference off.
        theme = Robolectric.buildActivity(AppThemeSettingsActivity.class).setup().get();
        click(R.id.personal_app_background_switch);
        tapDialog(R.id.btn_sheet_negative);
        assertFalse(new File(path).exists());
        assertFalse(prefs.getBoolean("EnablePersonalAppBackground", true));
    }
}
