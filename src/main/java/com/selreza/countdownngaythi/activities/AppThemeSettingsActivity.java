/*
 * Settings screen for the app's text color, a dark background overlay, a personal background image
 * and a transparent home-screen widget mode. Most choices are stored in the activity's shared
 * preferences or through DnntTextView and DnntAppBackground, and the widgets are refreshed when
 * their mode changes. A personal background runs through a chain of result launchers: a permission
 * request, then an image pick, then a fixed 9:16 crop, and finally a copy into the app's files
 * directory and an app relaunch. Text color changes also arrive as EventBus events, which refresh
 * the preview. The activity registers for those events in onCreate and unregisters in onDestroy.
 */
package com.selreza.countdownngaythi.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.layouts.DnntAppBackground;
import com.selreza.countdownngaythi.layouts.DnntTextView;
import com.selreza.countdownngaythi.models.ChangeTextColorMessageEvent;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.defaults.colorpicker.ColorPickerView;

import unnamed.ActivityAppThemeSettingsBinding;
import unnamed.AdHelper;
import unnamed.BaseBindingActivity;
import unnamed.BottomDialog;
import unnamed.WidgetUpdater;

public final class AppThemeSettingsActivity extends BaseBindingActivity {

    /**
     * The three launchers are registered in the constructor, which is early enough for
     * registerForActivityResult, because it has to be called before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher;
    private final ActivityResultLauncher<Intent> cropLauncher;
    private final ActivityResultLauncher<Intent> pickImageLauncher;

    /**
     * Gets the result of the multiple-permission request. Granted ends up true only if every entry
     * is true, and the loop breaks at the first denial. An empty map leaves it false and takes the
     * denied branch, which unchecks the switch and shows a toast.
     */
    private static final void handlePermissionResult(AppThemeSettingsActivity activity, Map<String, Boolean> permissions) {

        boolean granted = false;
        Iterator iterator = permissions.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            if (!((Boolean) entry.getValue()).booleanValue()) {
                granted = false;
                break;
            }

            granted = true;
        }

        if (granted) {
            activity.pickPersonalBackgroundImage();
        } else {
            ((ActivityAppThemeSettingsBinding) activity.getBinding()).personalAppBackgroundSwitch.setChecked(false);
            Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * A saved color of -1 means no custom color, which is what resetTextColor stores, so the reset
     * button shows only while a custom color is saved.
     */
    private final void updateResetButtonVisibility() {
        boolean visible = false;
        ActivityAppThemeSettingsBinding binding = (ActivityAppThemeSettingsBinding) this.getBinding();
        if (DnntTextView.getSavedTextColor() != -1) {
            visible = true;
        }

        binding.resetTextColorButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private final void bindColorPickerButton() {
        final AppThemeSettingsActivity activity = this;
        ((ActivityAppThemeSettingsBinding) this.getBinding()).chooseTextColorButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                AppThemeSettingsActivity.showColorPickerDialog(activity, it);
            }
        });
    }

    private static final void showColorPickerDialog(final AppThemeSettingsActivity activity, View it) {
        // A one-element array lets the callback below write the chosen color. It starts at the
        // saved color, and OK saves whatever it holds.
        final int[] tmpColor = new int[]{DnntTextView.getSavedTextColor()};
        // The picker is inflated without a parent because it becomes the custom view of a bottom
        // dialog.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.color_picker_dialog, null, false);
        ColorPickerView colorPickerView = dialogView.findViewById(R.id.color_picker_view);
        final CardView colorTextIndicator = dialogView.findViewById(R.id.color_text_indicator);
        colorPickerView.setInitialColor(DnntTextView.getSavedTextColor());
        // Each color change, from the user or not, updates both the held value and the small
        // preview card inside the dialog.
        colorPickerView.subscribe((color, fromUser, shouldPropagate) -> {
            tmpColor[0] = color;
            colorTextIndicator.setCardBackgroundColor(color);
        });
        BottomDialog dialog = new BottomDialog(activity);
        dialog.setTitle(R.string.choose_app_text_color);
        dialog.setCustomView(dialogView);
        // Cancel dismisses without saving, so tmpColor is thrown away.
        dialog.setLeftButton(R.string.cancel, BottomSheetDialogFragment::dismiss);
        dialog.setRightButton(R.string.ok, bottomDialog -> {
            DnntTextView.saveTextColor(tmpColor[0]);
            // Called after saving so that the reset button matches the new color at once.
            activity.updateResetButtonVisibility();
            bottomDialog.dismiss();
        });
        // With both kinds of cancel turned off, the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.setCancelableOnTouchOutside(false);
        dialog.showDialog();
    }

    private final void setupDarkOverlayOption() {
        final ActivityAppThemeSettingsBinding binding = (ActivityAppThemeSettingsBinding) getBinding();
        // The switch shows the stored value before its listener is attached, so this initial
        // setChecked triggers no overlay change.
        binding.darkOverlaySwitch.setChecked(getPrefs().getBoolean("darkOverlayBackground", false));
        binding.darkOverlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppThemeSettingsActivity.onDarkOverlayChecked(isChecked);
            }
        });
        // The row and its label both toggle the switch. Each toggle fires the checked listener,
        // and that listener is where the overlay setting actually changes.
        binding.darkOverlayRow.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                AppThemeSettingsActivity.onDarkOverlayRowClick(binding, it);
            }
        });
        binding.darkOverlayLabel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                AppThemeSettingsActivity.onDarkOverlayLabelClick(binding, it);
            }
        });
    }

    private static final void onDarkOverlayChecked(boolean checked) {
        DnntAppBackground.setDarkOverlay(checked);
    }

    private static final void onDarkOverlayRowClick(ActivityAppThemeSettingsBinding binding, View it) {
        binding.darkOverlaySwitch.toggle();
    }

    private static final void onDarkOverlayLabelClick(ActivityAppThemeSettingsBinding binding, View it) {
        binding.darkOverlaySwitch.toggle();
    }

    private final void setupPersonalBackground() {
        final ActivityAppThemeSettingsBinding binding = (ActivityAppThemeSettingsBinding) getBinding();
        // The change-background button is shown only while a personal background is saved as
        // enabled.
        if (getPrefs().getBoolean("EnablePersonalAppBackground", false)) {
            binding.personalAppBackgroundSwitch.setChecked(true);
            binding.changePersonalBackgroundButton.setVisibility(View.VISIBLE);
        } else {
            binding.personalAppBackgroundSwitch.setChecked(false);
            binding.changePersonalBackgroundButton.setVisibility(View.GONE);
        }
        final AppThemeSettingsActivity activity = this;
        binding.changePersonalBackgroundButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                AppThemeSettingsActivity.onChangePersonalBackgroundClick(activity, it);
            }
        });
        binding.personalAppBackgroundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppThemeSettingsActivity.onPersonalBackgroundToggled(activity, isChecked);
            }
        });
    }

    private static final void onChangePersonalBackgroundClick(final AppThemeSettingsActivity activity, View it) {
        activity.pickPersonalBackgroundImage();
    }

    /**
     * Each branch acts only when the switch differs from the stored preference. When code sets the
     * switch back to the stored value, as pickPersonalBackgroundImage does, this listener runs but
     * does nothing, so no dialog opens twice. Example: stored false, user checks, so the picker
     * opens; stored true, user unchecks, so the confirm dialog opens.
     */
    private static final void onPersonalBackgroundToggled(final AppThemeSettingsActivity activity, boolean isChecked) {
        if (isChecked && !activity.getPrefs().getBoolean("EnablePersonalAppBackground", false)) {
            activity.pickPersonalBackgroundImage();
        }

        if (!isChecked && activity.getPrefs().getBoolean("EnablePersonalAppBackground", false)) {
            activity.confirmDisablePersonalBackground();
        }

    }

    private final void setupResetTextColor() {
        final AppThemeSettingsActivity activity = this;
        ((ActivityAppThemeSettingsBinding) this.getBinding()).resetTextColorButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                AppThemeSettingsActivity.resetTextColor(activity, it);
            }
        });
    }

    private static final void resetTextColor(AppThemeSettingsActivity activity, View it) {
        // Saving -1 clears the custom color, and the reset button is hidden again right after.
        DnntTextView.saveTextColor(-1);
        activity.updateResetButtonVisibility();
    }

    private final void setupTransparentWidgetSwitch() {
        final ActivityAppThemeSettingsBinding binding = (ActivityAppThemeSettingsBinding) getBinding();
        binding.widgetTransparentSwitch.setChecked(getPrefs().getBoolean("enableWidgetTransparentMode", false));
        final AppThemeSettingsActivity activity = this;
        binding.widgetTransparentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppThemeSettingsActivity.onWidgetTransparentToggled(activity, isChecked);
            }
        });
    }

    private static final void onWidgetTransparentToggled(final AppThemeSettingsActivity activity, boolean isChecked) {
        // Refreshes the widgets through the application object and then stores the new mode.
        WidgetUpdater.updateWidgets(activity.getApplication());

        SharedPreferences.Editor editor = activity.getPrefsEditor();
        editor.putBoolean("enableWidgetTransparentMode", isChecked);
        // commit() writes the preference synchronously.
        editor.commit();

    }

    private final void refreshTextColorPreview() {
        ActivityAppThemeSettingsBinding binding = (ActivityAppThemeSettingsBinding) getBinding();
        int textColor = DnntTextView.getSavedTextColor();
        // The back arrow is tinted and the preview card is filled with the saved color. This runs
        // on start and again on each color-change event.
        binding.backButton.setColorFilter(textColor);
        binding.textColorPreviewCard.setCardBackgroundColor(textColor);
    }

    private static final void onBackClick(final AppThemeSettingsActivity activity, View it) {

        activity.finish();
    }

    private static final void handleCropResult(final AppThemeSettingsActivity activity, ActivityResult result) {
        // A cancelled crop changes nothing.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data == null) {
                return;
            }
            // CropImage reads the cropped image's URI from the returned intent.
            Uri resultUri = CropImage.getActivityResult(data).getUri();

            try {
                File croppedFile = com.blankj.utilcode.util.UriUtils.uri2File(resultUri);
                Context context = activity.getAppContext();
                // The cropped file is copied into the app's own files directory under the same
                // name, for example <dataDir>/files/<croppedName>, and the crop output is then
                // deleted.
                String newPath = context.getApplicationInfo().dataDir + "/files/" + croppedFile.getName();
                com.blankj.utilcode.util.FileUtils.copy(croppedFile, new File(newPath));
                com.blankj.utilcode.util.FileUtils.delete(croppedFile);

                // The preferences are written only after the copy succeeds. If an earlier step
                // throws, the exception is printed and the saved settings stay as they were.
                SharedPreferences.Editor editor = activity.getPrefsEditor();
                editor.putBoolean("EnablePersonalAppBackground", true);
                editor.putString("PersonalAppBackgroundPath", newPath);
                editor.commit();

                // The app is restarted so the new background is applied from the saved path.
                com.blankj.utilcode.util.AppUtils.relaunchApp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private static final void handlePickImageResult(final AppThemeSettingsActivity activity, ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data == null) {
                return;
            }
            // The picked image goes straight to the cropper. The crop frame is locked to 9:16 and
            // saved as JPEG at quality 100, and its result arrives in handleCropResult.
            Intent cropIntent = CropImage.activity(data.getData()).setAspectRatio(9, 16).setFixAspectRatio(true).setMultiTouchEnabled(true).setOutputCompressFormat(Bitmap.CompressFormat.JPEG).setOutputCompressQuality(100).getIntent(activity);
            activity.cropLauncher.launch(cropIntent);
        }

    }

    private final void pickPersonalBackgroundImage() {
        SwitchCompat personalBackgroundSwitch = ((ActivityAppThemeSettingsBinding) getBinding()).personalAppBackgroundSwitch;
        // First resets the switch to the stored state, so it shows "on" only after a crop has
        // really been saved. Because the value matches the preference, the checked listener does
        // nothing.
        personalBackgroundSwitch.setChecked(getPrefs().getBoolean("EnablePersonalAppBackground", false));
        // A permission request happens only when neither the media-images nor the external-storage
        // permission is granted. Either one being granted is enough to go on to the picker dialog.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_IMAGES") && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES, and older versions use
                // READ_EXTERNAL_STORAGE. The request result comes back through
                // handlePermissionResult, which calls this method again if it was granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this.permissionLauncher.launch(new String[]{"android.permission.READ_MEDIA_IMAGES"});
                } else {
                    this.permissionLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.permissionLauncher.launch(new String[]{"android.permission.READ_MEDIA_IMAGES"});
            } else {
                this.permissionLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            }
        } else {
            BottomDialog dialog = new BottomDialog(this);
            dialog.setTitle(R.string.change_app_background);
            dialog.setMessage(R.string.change_app_background_dialog_noti_message);
            // OK opens the system image picker limited to images, wrapped in a chooser, and its
            // result goes to handlePickImageResult.
            dialog.setLeftButton(R.string.ok, bottomDialog -> {
                bottomDialog.dismiss();
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                pickImageLauncher.launch(Intent.createChooser(intent, "Ch\u1ecdn \u1ea3nh"));
            });
            dialog.setRightButton(R.string.cancel, bottomDialog -> {
                // Cancel unchecks the switch only when no personal background is stored yet, so a
                // background that was already active stays shown as on.
                if (!getPrefs().getBoolean("EnablePersonalAppBackground", false)) {
                    ((ActivityAppThemeSettingsBinding) getBinding()).personalAppBackgroundSwitch.setChecked(false);
                }

                bottomDialog.dismiss();
            });
            dialog.showDialog();
        }
    }

    private final void confirmDisablePersonalBackground() {
        final ActivityAppThemeSettingsBinding binding = (ActivityAppThemeSettingsBinding) this.getBinding();
        BottomDialog dialog = new BottomDialog(this);
        dialog.setTitle(R.string.turn_off_change_app_background);
        dialog.setMessage(R.string.turn_off_change_app_background_dialog_noti_message);
        // Yes deletes the stored image and clears both preferences, but only when a path was
        // saved. The app is relaunched in either case so the default background comes back.
        dialog.setLeftButton(R.string.yes, bottomDialog -> {
            bottomDialog.dismiss();
            String personalBackgroundImagePath = getPrefs().getString("PersonalAppBackgroundPath", null);
            if (personalBackgroundImagePath != null) {
                com.blankj.utilcode.util.FileUtils.delete(new File(personalBackgroundImagePath));
                SharedPreferences.Editor editor = getPrefsEditor();
                editor.putBoolean("EnablePersonalAppBackground", false);
                editor.putString("PersonalAppBackgroundPath", "");
                editor.commit();
            }

            com.blankj.utilcode.util.AppUtils.relaunchApp();
        });
        dialog.setRightButton(R.string.no, bottomDialog -> {
            // No puts the switch back on. Since that matches the stored preference, it does not
            // reopen this dialog.
            binding.personalAppBackgroundSwitch.setChecked(true);
            bottomDialog.dismiss();
        });
        dialog.showDialog();
    }


    public AppThemeSettingsActivity() {
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                permissions -> handlePermissionResult(this, permissions));
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleCropResult(this, result));
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handlePickImageResult(this, result));
    }

    @Subscribe
    public final void onChangeTextColorMessageEvent(final ChangeTextColorMessageEvent e) {
        // A null event is logged with an empty color. The preview is refreshed either way, from
        // the saved color rather than from the event's value.
        String tag = AppThemeSettingsActivity.class.getSimpleName();
        StringBuilder builder = (new StringBuilder()).append("onChangeTextColorMessageEvent: ");
        String textColor;
        if (e != null) {
            textColor = String.valueOf(e.textColor);
        } else {
            textColor = "";
        }

        Log.d(tag, builder.append(textColor).toString());
        this.refreshTextColorPreview();
    }

    @Override
    protected ActivityAppThemeSettingsBinding inflateBinding() {
        return ActivityAppThemeSettingsBinding.inflate(this.getLayoutInflater());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);

        final AppThemeSettingsActivity activity = this;
        ActivityAppThemeSettingsBinding binding = (ActivityAppThemeSettingsBinding) getBinding();
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                AppThemeSettingsActivity.onBackClick(activity, it);
            }
        });

        // Loads a banner ad into the layout's ad container.
        AdHelper.loadBanner(binding.loutForAdAppthemesettings);

        // The preview is filled and each option is read from storage before its listener is
        // attached, and then the reset button's visibility is set.
        this.refreshTextColorPreview();
        this.setupTransparentWidgetSwitch();
        this.setupPersonalBackground();
        this.setupDarkOverlayOption();
        this.bindColorPickerButton();
        this.setupResetTextColor();
        this.updateResetButtonVisibility();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
