/*
 * Lists the documents bookmarked in the realm named document_bookmark.realm and lets the user
 * open, share, copy or delete them. onCreate fills myDocuments from the realm, and the adapter
 * holds that same list object, so later edits followed by notify calls update the screen. The
 * first tap on a document fetches its current data from the server, saves it back to the realm and
 * swaps it into the list before showing the options sheet; later taps show the sheet straight
 * away. Deleting asks for confirmation, then removes the record from the realm and the item from
 * the list, and shows the empty view when nothing remains.
 */
package com.selreza.countdownngaythi.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.velretix.frogbottomdialog.DialogUtilsKt;
import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.layouts.DnntTextView;
import com.selreza.countdownngaythi.models.DocumentBookmark;
import com.selreza.countdownngaythi.models.DocumentForExamData;
import com.selreza.countdownngaythi.models.response.MyDocumentByIdResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AdHelper;
import unnamed.ApiClient;
import unnamed.ConfirmDialog;
import unnamed.DocumentAdapter;
import unnamed.DnntRealmManager;
import unnamed.DocumentOptionsSheet;

public class DocumentMarkedActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Backing list shared with documentAdapter, holding DocumentForExamData converted from stored
     * bookmarks.
     */
    private List myDocuments;
    private DocumentAdapter documentAdapter;
    private LinearLayoutManager layoutManager;
    private ImageView backButton;
    private ProgressBar loadingBar;
    private Realm realm;
    private RelativeLayout emptyView;
    /**
     * Ids whose server refresh has been started during this activity instance; it is not
     * persisted, so reopening the screen fetches each item again on its first tap.
     */
    private List fetchedIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_document_marked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fetchedIds = new ArrayList<>();
        myDocuments = new ArrayList<>();
        emptyView = findViewById(R.id.layoutMyDocNoData);
        // The adapter is given the list while it is still empty; loadBookmarks then fills it in
        // place.
        documentAdapter = new DocumentAdapter(this, myDocuments);
        recyclerView = findViewById(R.id.rcvMyDocuments);
        loadingBar = findViewById(R.id.progMyDocLoading);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        backButton = findViewById(R.id.imvBtnBack);
        backButton.setOnClickListener(this::onBackClick);

        initRealm();
        loadBannerAd();
        loadBookmarks();
        updateEmptyView();
        setupRecyclerView();
        setupItemClickListener();
        applyColorFilters();
    }

    public void loadBannerAd() {
        AdView mAdView = findViewById(R.id.lout_for_ad_document_marked);
        AdHelper.loadBanner(mAdView);
    }

    private void initRealm() {
        realm = DnntRealmManager.getInstance().getRealm("document_bookmark.realm");
    }

    private void loadBookmarks() {
        // The realm query below runs synchronously on this thread, so the bar is shown and hidden
        // within a single call.
        loadingBar.setVisibility(View.VISIBLE);

        // findAll returns every stored bookmark, and each is converted before it is added to the
        // list.
        for (DocumentBookmark bookmark : realm.where(DocumentBookmark.class).findAll()) {
            myDocuments.add(bookmark.toDocumentForExamData());
        }

        loadingBar.setVisibility(View.GONE);
        updateEmptyView();
        documentAdapter.notifyDataSetChanged();
    }

    private void updateEmptyView() {
        // An empty list shows the placeholder layout; any item hides it.
        emptyView.setVisibility(myDocuments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void setupRecyclerView() {
        recyclerView.setAdapter(documentAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    private void setupItemClickListener() {
        documentAdapter.setOnItemClickListener(this::onItemClick);
    }

    // The first click on an item refreshes it from the server, later clicks use the cached copy
    private void onItemClick(View view, int position, Object object) {
        DocumentForExamData item = (DocumentForExamData) object;

        // The id is recorded right after the request is queued, whatever its outcome; if that
        // fetch fails, the next tap on the item skips the network and shows options for the stored
        // copy.
        if (!fetchedIds.contains(item.getId())) {
            fetchDocumentById(item.getId());
            fetchedIds.add(item.getId());
        } else {
            showDocumentOptions(item);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The loading dialog is dismissed on both response and failure. An unsuccessful response or
     * a body without data closes it without showing anything else.
     */
    private void fetchDocumentById(String id) {
        DialogUtilsKt.showLoadingDialog(this, R.string.loading_data, false, false);
        // Retrofit's enqueue runs the request in the background and on Android delivers onResponse
        // or onFailure on the main thread, which lets the callbacks touch the realm and the
        // adapter directly.
        ApiClient.getApi()
                .getDocumentById(id)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        DialogUtilsKt.dismissLoadingDialog();

                        // The raw Callback gives an untyped body, so it is cast to
                        // MyDocumentByIdResponse only after the null check.
                        if (response.isSuccessful() && response.body() != null
                                && ((MyDocumentByIdResponse) response.body()).getData() != null) {
                            DocumentForExamData data = ((MyDocumentByIdResponse) response.body()).getData();
                            // Saving before updating the list keeps the stored bookmark and the
                            // displayed row matched to the server copy.
                            realm.executeTransaction(r -> saveBookmark(data, r));
                            // The refreshed copy replaces the listed one, which equals it by id.
                            int index = myDocuments.indexOf(data);
                            myDocuments.set(index, data);
                            // Redraws only the changed row.
                            documentAdapter.notifyItemChanged(index);

                            // The sheet receives the refreshed copy, so its actions use the
                            // server's current link.
                            showDocumentOptions(data);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable throwable) {
                        DialogUtilsKt.dismissLoadingDialog();
                    }

                    // A null item is skipped; otherwise the bookmark with the same primary key is
                    // inserted or overwritten.
                    private static void saveBookmark(DocumentForExamData item, Realm realm) {
                        if (item != null) {
                            realm.copyToRealmOrUpdate(item.toDocumentBookmark());
                        }
                    }
                });
    }

    private void showDocumentOptions(DocumentForExamData item) {
        DocumentOptionsSheet optionsSheet = new DocumentOptionsSheet();
        // This sheet wires delete in place of add, since every listed document is already
        // bookmarked.
        optionsSheet.setup(this, item, "my_ifat");

        optionsSheet.setOnOpenClickListener(view -> openDocumentInBrowser(optionsSheet, item, view));
        optionsSheet.setOnDeleteClickListener(view -> showDeleteDialog(optionsSheet, item, view));
        optionsSheet.setOnShareClickListener(view -> shareDocument(optionsSheet, item, view));
        optionsSheet.setOnCopyClickListener(view -> copyDocumentLink(optionsSheet, item, view));

        optionsSheet.show(getSupportFragmentManager(), optionsSheet.getTag());
    }

    private void openDocumentInBrowser(DocumentOptionsSheet sheet, DocumentForExamData item, View view) {
        sheet.dismiss();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(item.getData()));
        startActivity(intent);
    }

    private void removeFromList(DocumentForExamData item, ConfirmDialog confirmDialog) {
        // Deletes from the realm first, then from the in-memory list, so the stored bookmarks and
        // the screen stay matched.
        realm.executeTransaction(r -> deleteBookmark(item, r));

        // remove finds the entry through the item's equals; notifyDataSetChanged then redraws
        // every row.
        myDocuments.remove(item);
        documentAdapter.notifyDataSetChanged();

        updateEmptyView();
        Snackbar
                .make(findViewById(android.R.id.content), getString(R.string.remove_mydoc_successfully), Snackbar.LENGTH_LONG)
                .show();

        // The dialog closes only after the removal and the snackbar.
        confirmDialog.dismiss();
    }

    private void showDeleteDialog(DocumentOptionsSheet sheet, DocumentForExamData item, View view) {
        sheet.dismiss();

        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("Bạn muốn xóa không?");
        confirmDialog.setMessage("'" + item.getTitle() + "' sẽ bị xóa khỏi mục Tài liệu của tôi.");

        // Deletion runs only from the positive button; the negative handler just dismisses the
        // dialog it receives, leaving the realm untouched.
        confirmDialog.setPositiveButton("Xóa", dialog -> removeFromList(item, dialog));
        confirmDialog.setNegativeButton("Thoát", BottomSheetDialogFragment::dismiss);
        confirmDialog.show();
    }

    private static void deleteBookmark(DocumentForExamData item, Realm realm) {
        // Matches on the id field as a string, so every record with that id is removed and no
        // match makes the delete a no-op; it runs inside the write transaction opened by
        // removeFromList.
        RealmResults result = realm
                .where(DocumentBookmark.class)
                .equalTo("id", String.valueOf(item.getId()))
                .findAll();

        result.deleteAllFromRealm();
    }

    private void shareDocument(DocumentOptionsSheet sheet, DocumentForExamData item, View view) {
        sheet.dismiss();

        // Same text as the share on the main document screen: title, link, a separator row, then
        // the share message.
        String extra = item.getTitle() + ": " + item.getData() + "\n\n==============================="
                + "\n\n" + getString(R.string.share_message);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, item.getTitle());
        sharingIntent.putExtra(Intent.EXTRA_TEXT, extra);
        startActivity(Intent.createChooser(sharingIntent, "Bạn muốn chia sẻ tài liệu này qua đâu?"));
    }

    private void copyDocumentLink(DocumentOptionsSheet sheet, DocumentForExamData item, View view) {
        sheet.dismiss();

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(item.getTitle(), item.getData());
        clipboard.setPrimaryClip(clip);

        Snackbar
                .make(findViewById(android.R.id.content), R.string.copy_link_doc_successful,
                        Snackbar.LENGTH_LONG)
                .show();
    }

    private void applyColorFilters() {
        int textColor = DnntTextView.getSavedTextColor();

        // SRC_IN keeps the spinner's shape but fills it with the saved text color; the back button
        // gets the same tint.
        loadingBar.getIndeterminateDrawable()
                .setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
        backButton.setColorFilter(textColor);
    }
}
