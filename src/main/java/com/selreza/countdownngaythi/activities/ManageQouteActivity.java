/*
 * Screen for listing, adding, editing and deleting the user's own quotes, which are kept in a
 * local Realm file. onCreate opens Realm, fills the RecyclerView from a query of all quotes, and
 * wires the add button and each item's menu to AlertDialogs. The dialog listeners write through
 * the shared realm field, then replace qoutes, refresh the adapter and call
 * updateNoQouteVisibility. That method also stores in preferences whether user quotes are enabled,
 * depending on whether any exist. The look comes from preferences: a background image, a text
 * color, and a dark overlay that is checked again in onStart.
 */
package com.selreza.countdownngaythi.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.data_class.UserQoute;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import unnamed.AdHelper;
import unnamed.AppBackgroundManager;
import unnamed.QouteAdapter;
import unnamed.UiConstants;

public class ManageQouteActivity extends AppCompatActivity {
    //data
    Realm realm;
    RecyclerView qouteRecyclerView;
    QouteAdapter adapter;
    /**
     * Replaced by a fresh findAll query after each save or delete. Positions from adapter clicks
     * are used as indexes into this list.
     */
    List<UserQoute> qoutes;
    LinearLayoutManager layoutManager;
    SharedPreferences prefs;
    /**
     * Created once in onCreate and reused, so every call to updateNoQouteVisibility commits
     * through the same editor.
     */
    SharedPreferences.Editor prefsEditor;
    //ui
    ImageView backgroundView, backButton;
    TextView titleView, noQouteText;
    RelativeLayout noQouteLayout;

    /**
     * existingText is null for a new quote and holds the current text when editing. The positive
     * button gets no listener here; AddEditShowListener attaches SaveClickListener once the dialog
     * is shown, so an empty entry can show an error while the dialog stays open.
     */
    private void showQouteDialog(final int qouteID, String existingText) {
        //create dialog
        View addView = LayoutInflater.from(this).inflate(R.layout.dialog_add_qoute_layout, null);
        final EditText input = (EditText) addView.findViewById(R.id.edtTypeQouteDialog);
        if (existingText!=null) input.setText(existingText);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.create_edit_qoute_title_dialog))
                .setView(addView)
                //set buttons
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(getString(R.string.save), null)
                .create();
        //set dialog action
        dialog.setOnShowListener(new AddEditShowListener(this, input, dialog, qouteID));
        dialog.show();
    }

    /**
     * Needs qoutes, noQouteLayout and prefsEditor to be set first. With zero quotes it shows the
     * notice and stores false; otherwise it hides the notice and stores true. commit writes
     * synchronously before returning.
     */
    final void updateNoQouteVisibility() {
        //update No Qoute noticer's visibility
        if (qoutes.size() == 0) noQouteLayout.setVisibility(View.VISIBLE);
        else noQouteLayout.setVisibility(View.GONE);
        //user qoute setting is enabled only while there are qoutes
        prefsEditor.putBoolean("isYourQouteEnabled", qoutes.size() != 0);
        prefsEditor.commit();
    }

    /**
     * The quote is deleted only when the user presses Yes, through DeleteConfirmListener. No
     * cancels the dialog and leaves the data unchanged.
     */
    private void confirmDeleteQoute(final int position) {
        //create dialog
        new AlertDialog.Builder(this)
                //set message
                .setMessage(getString(R.string.delete_dialog_title))
                //set buttons
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.yes, new DeleteConfirmListener(this, position)
                )
                .create().show();
    }

    /**
     * The next id is one above the current maximum, or 1 when the table is empty. For example,
     * stored ids 1, 2 and 5 give 6. After the quote with the highest id is deleted, its id can be
     * handed out again.
     */
    private int nextQouteId() {
        return realm.where(UserQoute.class).findAll().size() == 0 ? 1 : realm.where(UserQoute.class).max("id").intValue() + 1;
    }

    private void setupBlurOverlay() {
        // The blur is configured only on API 18 and above; on older versions the blur view is left
        // as inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BlurView blurView = findViewById(R.id.view_blur_overlay);
            RelativeLayout rootView = findViewById(R.id.view_blur_overlay_container);
            Drawable windowBackground = rootView.getBackground();
            // The container's own background is used to clear each frame before blurring.
            // Auto-update keeps the blur in step with changes behind it.
            blurView.setupWith(rootView)
                    .setFrameClearDrawable(windowBackground)
                    .setBlurAlgorithm(new RenderScriptBlur(ManageQouteActivity.this))
                    .setBlurRadius(UiConstants.BLUR_RADIUS)
                    .setBlurAutoUpdate(true);
        }
    }

    /**
     * Loads every quote and binds it to the RecyclerView through QouteAdapter, then sets the
     * empty-state view. Tapping an item opens a menu titled with the quote text; the first entry
     * edits the quote and the second deletes it.
     */
    private void setupQouteList() {
        noQouteLayout = findViewById(R.id.loutNoQoute);
        qoutes = realm.where(UserQoute.class).findAll();
        qouteRecyclerView = findViewById(R.id.rcvListUserQoute);
        adapter = new QouteAdapter(this, null, null, qoutes, 3);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // This call relies on noQouteLayout and qoutes being assigned just above.
        updateNoQouteVisibility();
        qouteRecyclerView.setAdapter(adapter);
        qouteRecyclerView.setHasFixedSize(true);
        qouteRecyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new QouteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                String[] options = getResources().getStringArray(R.array.menu_user_qoute_edit);
                new AlertDialog.Builder(ManageQouteActivity.this)
                        .setTitle(qoutes.get(position).getQoute())
                        .setItems(options, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Menu indexes other than 0 and 1 do nothing.
                                switch (which) {
                                    case 0: {
                                        // Editing passes the quote's own id, so saving overwrites
                                        // that quote instead of adding a new one.
                                        showQouteDialog(qoutes.get(position).getId(), qoutes.get(position).getQoute());
                                        break;
                                    }
                                    case 1: {
                                        //create dialog
                                        confirmDeleteQoute(position);
                                        break;
                                    }
                                }

                            }
                        })
                        .create().show();
            }
        });
    }

    /**
     * Realm.init must run before getInstance. The first attempt keeps existing data. If opening
     * fails for any reason, the second configuration deletes the file when a migration is needed,
     * so stored quotes are lost rather than the screen crashing. Both configurations allow writes
     * on the UI thread because transactions run directly from dialog clicks.
     */
    private void setupRealm() {
        Realm.init(getApplicationContext());
        try {
            realm = Realm.getInstance(new RealmConfiguration.Builder()
                    .name("user_quote.realm")
                    .allowWritesOnUiThread(true)
                    .build());
        } catch (Exception migrationException) {
            realm = Realm.getInstance(new RealmConfiguration.Builder()
                    .name("user_quote.realm")
                    .deleteRealmIfMigrationNeeded()
                    .allowWritesOnUiThread(true)
                    .build()
            );
        }
    }

    /**
     * A personal background from AppBackgroundManager is used when EnablePersonalAppBackground is
     * true. Otherwise the drawable id from the BackgroundID intent extra is loaded, with bgr_1 as
     * the default. On the raw RequestBuilder, centerCrop returns the erased base type, so the
     * result is cast back before into places the image in backgroundView.
     */
    private void loadBackground() {
        RequestBuilder requestBuilder;
        if (prefs.getBoolean("EnablePersonalAppBackground", false)) {
            String src = AppBackgroundManager.getInstance().getPersonalBackgroundUri();
            requestBuilder = com.bumptech.glide.Glide.with(getApplicationContext()).load(src);
        } else {
            final int backgroundId = getIntent().getIntExtra("BackgroundID", R.drawable.bgr_1);
            requestBuilder = com.bumptech.glide.Glide.with(getApplicationContext()).load(backgroundId);
        }
        ((RequestBuilder) requestBuilder.centerCrop()).into(backgroundView);
    }

    private void applyDarkOverlay() {
        ImageView darkLayer = findViewById(R.id.imv_dark_overlay);
        // The overlay is shown only when darkOverlayBackground is true.
        if (prefs.getBoolean("darkOverlayBackground", false)) {
            darkLayer.setVisibility(View.VISIBLE);
        } else {
            darkLayer.setVisibility(View.GONE);
        }
    }

    /**
     * The text color preference defaults to white. It is applied to the title, as a tint on the
     * back arrow and to the empty-state text, so these views must already be found.
     */
    private void applyTextColor() {
        int textColor = prefs.getInt("text_color", Color.WHITE);
        titleView.setTextColor(textColor);
        backButton.setColorFilter(textColor);
        noQouteText.setTextColor(textColor);
    }

    public void setupAd() {
        AdView mAdView = findViewById(R.id.lout_for_ad_manage_quote);
        AdHelper.loadBanner(mAdView);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_qoute);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // prefs and prefsEditor must exist before setupQouteList, which commits through the
        // editor.
        prefs = getSharedPreferences("CountdownNgayThiPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        //init ui
        titleView = findViewById(R.id.tv_screen_title);
        noQouteText = findViewById(R.id.tv_no_quote);
        backgroundView = findViewById(R.id.bgrUserQouteMgr);
        backButton = findViewById(R.id.imvQouteMgrBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //config data
        setupRealm();
        // Realm must already be open, because setupQouteList queries it right away.
        setupQouteList();
        //config ui
        setupAd();
        loadBackground();
        setupBlurOverlay();
        FloatingActionButton btnAddUserQoute = findViewById(R.id.fabAddQoute);
        btnAddUserQoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new quote is given the next free id and starts with an empty input.
                showQouteDialog(nextQouteId(), null);
            }
        });
        applyTextColor();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyDarkOverlay();
    }
}
