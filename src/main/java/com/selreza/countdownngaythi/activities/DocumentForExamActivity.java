/*
 * Hosts a navigation drawer that swaps document screens into one fragment container, along with a
 * banner ad, a full-screen ad and bookmark saving. Drawer items and HomeFragment callbacks both
 * lead into showHomePage or showDocumentList. These compare the requested category and subject
 * with the ones stored in the activity and only replace the fragment when they differ. Tapping a
 * document in either fragment opens DocumentOptionsSheet, whose open, share, add and copy handlers
 * each dismiss the sheet before acting. Added bookmarks are written to the realm opened under the
 * name document_bookmark.realm, the same name DocumentMarkedActivity opens to list them.
 */
package com.selreza.countdownngaythi.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.layouts.DnntTextView;
import com.selreza.countdownngaythi.models.DocumentForExamData;

import io.realm.Realm;

import java.util.List;

import unnamed.AdHelper;
import unnamed.DnntRealmManager;
import unnamed.DocumentListFragment;
import unnamed.DocumentOptionsSheet;
import unnamed.HomeFragment;
import unnamed.NavigationBarUtils;
import unnamed.RemoteLinkFetcher;

public class DocumentForExamActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Null until the interstitial finishes loading; finish only shows it once it has been set.
     */
    private InterstitialAd interstitialAd;
    private RelativeLayout adMarginLayout;
    /**
     * Starts true and is cleared by adjustAdHeight after the first positive height, because
     * bottomMargin is increased with += and would otherwise grow on every height callback.
     */
    private boolean adHeightPending = true;
    /**
     * Both start as "home" rather than "" so the first showHomePage call from onCreate passes its
     * guard; afterwards a category of "" marks the home page and a subject of "" means the whole
     * category.
     */
    private String category = "home";
    private String subject = "home";
    private ImageView navigationButton;
    private NavigationView navigationView;
    private Realm realm;
    private TextView screenTitle;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The branches are separate ifs, but a menu id matches at most one of them; an id matched
        // by none still reaches the drawer-closing code below.
        int id = item.getItemId();

        if (id == R.id.navHomePage) {
            showHomePage();
        }

        // An empty subject matches no subject case in showDocumentList, so the category's generic
        // title is shown.
        if (id == R.id.navAll) {
            showDocumentList("tai_lieu_on_thi", "");
        }

        if (id == R.id.navTiengAnh) {
            showDocumentList("tai_lieu_on_thi", "English");
        }

        if (id == R.id.navToan) {
            showDocumentList("tai_lieu_on_thi", "Math");
        }

        if (id == R.id.navLy) {
            showDocumentList("tai_lieu_on_thi", "Physics");
        }

        if (id == R.id.navHoa) {
            showDocumentList("tai_lieu_on_thi", "Chemistry");
        }

        if (id == R.id.navSinh) {
            showDocumentList("tai_lieu_on_thi", "Biology");
        }

        if (id == R.id.navVan) {
            showDocumentList("tai_lieu_on_thi", "Literature");
        }

        if (id == R.id.navSu) {
            showDocumentList("tai_lieu_on_thi", "History");
        }

        if (id == R.id.navDia) {
            showDocumentList("tai_lieu_on_thi", "Geography");
        }

        // "Casio" has no case in showDocumentList's title switch, so this list falls to the
        // default review-documents title.
        if (id == R.id.navCasioTips) {
            showDocumentList("tai_lieu_on_thi", "Casio");
        }

        if (id == R.id.navDongGopTaiLieu) {
            // Fetches a link by key and opens the first element of the returned list with
            // ACTION_VIEW; a null list opens nothing and an error only shows the snackbar.
            new RemoteLinkFetcher().fetchLink("link_dong_gop_tai_lieu", new RemoteLinkFetcher.Callback() {
                @Override
                public void onSuccess(List response) {
                    if (response != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(String.valueOf(response.get(0))));
                        startActivity(intent);
                    }
                }

                @Override
                public void onError() {
                    Snackbar.make(
                            findViewById(android.R.id.content),
                            "Lỗi lấy thông tin biểu mẫu. Vui lòng thử lại sau!",
                            Snackbar.LENGTH_LONG
                    ).show();
                }
            });
        }


        if (id == R.id.navDeMinhHoa) {
            showDocumentList("tai_lieu_on_thi", "ExampleTest");
        }


        // Opens a separate activity instead of swapping a fragment, so the current fragment and
        // the stored category and subject are left as they were.
        if (id == R.id.navMyDoc) {
            startActivity(new Intent(this, DocumentMarkedActivity.class));
        }

        if (id == R.id.navTrialTestAll) {
            showDocumentList("de_thi_thu", "");
        }

        if (id == R.id.navTrialTestToan) {
            showDocumentList("de_thi_thu", "TestMath");
        }

        if (id == R.id.navTrialTestLy) {
            showDocumentList("de_thi_thu", "TestPhysics");
        }

        if (id == R.id.navTrialTestHoa) {
            showDocumentList("de_thi_thu", "TestChemistry");
        }

        if (id == R.id.navTrialTestTiengAnh) {
            showDocumentList("de_thi_thu", "TestEnglish");
        }

        if (id == R.id.navTrialTestSinh) {
            showDocumentList("de_thi_thu", "TestBiology");
        }

        if (id == R.id.navTrialTestVan) {
            showDocumentList("de_thi_thu", "TestLiterature");
        }

        if (id == R.id.navTrialTestSu) {
            showDocumentList("de_thi_thu", "TestHistory");
        }

        if (id == R.id.navTrialTestDia) {
            showDocumentList("de_thi_thu", "TestGeography");
        }

        // Closes the same START edge that onBackPressed passes to the drawer.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        // Returning true marks the item as handled, so NavigationView shows it as the selected
        // item.
        return true;
    }

    private void showDocumentList(String category, String subject) {
        // Skips the rebuild when the same list is requested again: choosing Math twice keeps the
        // existing fragment, while choosing Math then Physics replaces it.
        if (!this.subject.equals(subject) || !this.category.equals(category)) {
            // Stored before the title switch so the next call compares against this selection.
            this.category = category;
            this.subject = subject;
            // The title depends on both keys; a category matching neither case leaves the title
            // unchanged but still loads a new fragment.
            switch (category) {
                case "tai_lieu_on_thi":
                    switch (subject) {
                        case "Math":
                            // tai_lieu_on_thi_of is a format string whose argument is the
                            // localized subject name.
                            screenTitle.setText(getString(R.string.tai_lieu_on_thi_of, getString(R.string.Toan)));
                            break;
                        case "Chemistry":
                            screenTitle.setText(getString(R.string.tai_lieu_on_thi_of, getString(R.string.Hoa)));
                            break;
                        case "Physics":
                            screenTitle.setText(getString(R.string.tai_lieu_on_thi_of, getString(R.string.VatLy)));
                            break;
                        case "English":
                            screenTitle.setText(getString(R.string.tai_lieu_on_thi_of, getString(R.string.TiengAnhTag)));
                            break;
                        case "Biology":
                            screenTitle.setText(getString(R.string.tai_lieu_on_thi_of, getString(R.string.Sinh)));
                            break;
                        case "Literature":
                            screenTitle.setText(getString(R.string.tai_lieu_on_thi_of, getString(R.string.Van)));
                            break;
                        case "History":
                            screenTitle.setText(getString(R.string.tai_lieu_on_thi_of, getString(R.string.Su)));
                            break;
                        case "Geography":
                            screenTitle.setText(getString(R.string.tai_lieu_on_thi_of, getString(R.string.Dia)));
                            break;
                        default:
                            screenTitle.setText(getString(R.string.tai_lieu_on_thi));
                            break;
                    }
                    break;
                case "de_thi_thu":
                    switch (subject) {
                        case "TestMath":
                            screenTitle.setText(getString(R.string.trial_test_math_title));
                            break;
                        case "TestPhysics":
                            screenTitle.setText(getString(R.string.trial_test_physic_title));
                            break;
                        case "TestChemistry":
                            screenTitle.setText(getString(R.string.trial_test_chemistry_title));
                            break;
                        case "TestEnglish":
                            screenTitle.setText(getString(R.string.trial_test_english_title));
                            break;
                        case "TestBiology":
                            screenTitle.setText(getString(R.string.trial_test_biology_title));
                            break;
                        case "TestLiterature":
                            screenTitle.setText(getString(R.string.trial_test_literature_title));
                            break;
                        case "TestHistory":
                            screenTitle.setText(getString(R.string.trial_test_history_title));
                            break;
                        case "TestGeography":
                            screenTitle.setText(getString(R.string.trial_test_geography_title));
                            break;
                        default:
                            screenTitle.setText(getString(R.string.tag_trial_test));
                            break;
                    }
                    break;
            }
            // Item clicks in the new list go to the same options sheet the home page uses.
            DocumentListFragment fragment = new DocumentListFragment(category, subject);
            fragment.setItemClickListener(this::showDocumentOptions);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace drops whatever fragment the container held, and the transaction is never
            // added to the back stack, so Back leaves the activity instead of returning to the
            // previous list.
            transaction.replace(R.id.fragmentDocument, fragment);
            transaction.commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infor_and_tip_for_exam;
    }

    public void loadBannerAd() {
        // Registers adjustAdHeight to receive the banner's height so space is reserved once the ad
        // has a size.
        AdView mAdView = findViewById(R.id.lout_for_ad_ifat);
        AdHelper.loadBanner(mAdView);
        AdHelper.setHeightListener(mAdView, this::adjustAdHeight);
    }

    public void loadFullScreenAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous; only a successful load stores the ad in interstitialAd, and a
        // failure leaves the field null, so finish then shows nothing.
        InterstitialAd.load(
                this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        this.handleLoadedAd(ad);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                    }

                    // Called from onAdLoaded, where this is the callback object, so the method
                    // belongs to the anonymous callback rather than to the activity.
                    public void handleLoadedAd(InterstitialAd ad) {
                        super.onAdLoaded(ad);
                        Log.w("FullScrAd: ", "Loaded");
                        // Assigns the activity's field, which finish reads later.
                        interstitialAd = ad;
                    }
                });
    }

    public void setupNavigationListener() {
        // Looks the view up itself; the navigationView field is assigned separately in onCreate,
        // after this call.
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void finish() {
        super.finish();

        // Show the loaded full-screen ad when leaving the screen
        if (interstitialAd != null) {
            interstitialAd.show(this);
            Toast.makeText(getApplicationContext(),
                    R.string.ad_sorry,
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        // Back first closes an open drawer; only when it is already closed does the default Back
        // handling run.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupNavigationListener();

        // Opened under the same name as in DocumentMarkedActivity, so bookmarks added here appear
        // in that list.
        realm = DnntRealmManager.getInstance().getRealm("document_bookmark.realm");

        screenTitle = findViewById(R.id.screen_title);

        navigationButton = findViewById(R.id.imvButtonOpenNavi);
        navigationButton.setOnClickListener(this::openDrawer);
        navigationView = findViewById(R.id.nav_view);

        // adMarginLayout and navigationView must be assigned before loadBannerAd registers
        // adjustAdHeight, which writes to both.
        adMarginLayout = findViewById(R.id.lout_margin_to_prevent_ads);

        loadBannerAd();
        loadFullScreenAd();
        // Needs screenTitle, found above, and passes its guard on this first call because category
        // still holds "home".
        showHomePage();
        tintNavigationIcon();
    }

    // Reserves space for the banner once its height is known, only the first time
    private void adjustAdHeight(int adHeight) {
        // A zero or negative height is ignored and leaves the flag set, so a later positive height
        // is still applied.
        if (adHeight > 0 && adHeightPending) {
            ViewGroup.MarginLayoutParams adLayoutParams = (ViewGroup.MarginLayoutParams) adMarginLayout.getLayoutParams();
            adLayoutParams.height = adHeight;
            adMarginLayout.setLayoutParams(adLayoutParams);

            ViewGroup.MarginLayoutParams navLayoutParams = (ViewGroup.MarginLayoutParams) navigationView.getLayoutParams();
            // Lifts the drawer above both the banner and the system navigation bar; e.g. a banner
            // height of 150 with a navigation bar height of 48 adds 198 to the existing
            // bottomMargin.
            navLayoutParams.bottomMargin += adHeight + NavigationBarUtils.getNavigationBarHeight(this);
            navigationView.setLayoutParams(navLayoutParams);

            adHeightPending = false;
        }
    }

    private void showHomePage() {
        // An empty category means the home page is already showing, so repeated Home clicks keep
        // the current fragment.
        if (!category.equals("")) {
            screenTitle.setText("");
            category = "";
            subject = "";

            HomeFragment fragment = new HomeFragment();
            // Home page callbacks reuse the drawer's paths, so a category tapped there updates the
            // stored category and subject exactly like a drawer choice.
            fragment.setListener(new HomeFragment.Listener() {
                @Override
                public void onDocumentClick(DocumentForExamData item) {
                    showDocumentOptions(item);
                }

                @Override
                public void onCategoryClick(String category, String subject) {
                    showDocumentList(category, subject);
                }
            });

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentDocument, fragment);
            transaction.commit();
        }
    }

    private void openDrawer(View view) {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    private void showDocumentOptions(DocumentForExamData item) {
        DocumentOptionsSheet optionsSheet = new DocumentOptionsSheet();
        optionsSheet.setup(getApplicationContext(), item, "ifat");

        // Each handler receives the sheet so it can dismiss it before acting; this screen's sheet
        // offers add but no delete.
        optionsSheet.setOnOpenClickListener(view -> openDocumentInBrowser(optionsSheet, item, view));
        optionsSheet.setOnShareClickListener(view -> shareDocument(optionsSheet, item, view));
        optionsSheet.setOnAddClickListener(view -> addToMyDocuments(optionsSheet, item, view));
        optionsSheet.setOnCopyClickListener(view -> copyDocumentLink(optionsSheet, item, view));

        optionsSheet.show(getSupportFragmentManager(), optionsSheet.getTag());
    }

    private void openDocumentInBrowser(DocumentOptionsSheet sheet, DocumentForExamData item, View view) {
        sheet.dismiss();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getData holds the document link, parsed into the URI that ACTION_VIEW opens.
        intent.setData(Uri.parse(item.getData()));
        startActivity(intent);
    }

    private void shareDocument(DocumentOptionsSheet sheet, DocumentForExamData item, View view) {
        sheet.dismiss();

        // For a document titled Algebra the text is "Algebra: " plus its link, a blank line, a row
        // of equals signs, a blank line, then the share message.
        String extra = item.getTitle() + ": " + item.getData() + "\n\n==============================="
                + "\n\n" + getString(R.string.share_message);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, item.getTitle());
        sharingIntent.putExtra(Intent.EXTRA_TEXT, extra);
        // createChooser shows the app picker on each share instead of using a remembered default
        // app.
        startActivity(Intent.createChooser(sharingIntent, "Bạn muốn chia sẻ tài liệu này qua đâu?"));
    }

    private static void saveBookmark(DocumentForExamData item, Realm realm) {
        // copyToRealmOrUpdate inserts the bookmark or overwrites the record with the same primary
        // key, so adding a document twice keeps one record; Realm requires this to run inside a
        // write transaction.
        realm.copyToRealmOrUpdate(item.toDocumentBookmark());
    }

    private void addToMyDocuments(DocumentOptionsSheet sheet, DocumentForExamData item, View view) {
        sheet.dismiss();

        // executeTransaction runs saveBookmark synchronously and commits before the snackbar is
        // shown.
        realm.executeTransaction(r -> saveBookmark(item, r));

        Snackbar
                .make(findViewById(android.R.id.content), getString(R.string.add_mydoc_successfully),
                        Snackbar.LENGTH_LONG)
                .show();
    }

    private void copyDocumentLink(DocumentOptionsSheet sheet, DocumentForExamData item, View view) {
        sheet.dismiss();

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the title and the clip text is the link.
        ClipData clip = ClipData.newPlainText(item.getTitle(), item.getData());
        clipboard.setPrimaryClip(clip);

        Snackbar
                .make(findViewById(android.R.id.content), R.string.copy_link_doc_successful,
                        Snackbar.LENGTH_LONG)
                .show();
    }

    private void tintNavigationIcon() {
        // Tints the drawer button with the text color saved by DnntTextView so it matches the
        // screen's text.
        navigationButton.setColorFilter(DnntTextView.getSavedTextColor());
    }
}
