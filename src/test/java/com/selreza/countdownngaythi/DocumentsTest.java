/*
 * Drives the exam-document screens end to end under Robolectric against the test HTTP server. It
 * covers the home-page categories, a subject's paged list, the options sheet for each document,
 * bookmarks on the my-documents screen, the contribution link and failure handling. Each test
 * starts from a fresh main screen and an emptied bookmark Realm. Screens are opened by clicking a
 * FAB item and building the activity from the intent that click started. Helpers select drawer
 * items, find fragments by type and idle the main looper so queued UI work runs before each
 * assertion.
 */
package com.selreza.countdownngaythi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.selreza.countdownngaythi.activities.DocumentForExamActivity;
import com.selreza.countdownngaythi.activities.DocumentMarkedActivity;
import com.selreza.countdownngaythi.activities.MainActivity;
import com.selreza.countdownngaythi.models.DocumentBookmark;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;
import io.realm.RealmList;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import unnamed.ConfirmDialog;
import unnamed.DnntRealmManager;
import unnamed.DocumentOptionsSheet;

/**
 * Exam documents from the main screen against the stand-in server: home page, subject lists with
 * paging, the options sheet, my documents, the contribution link and the error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    /**
     * Built fresh for every test; open() reads each screen's start intent from this activity.
     */
    private MainActivity main;
    /**
     * The Realm holding DocumentBookmark rows; its counts are asserted directly in several tests.
     */
    private Realm bookmarks;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards the introduction intent that a first start launches, so that open() later reads
        // the intent started by the FAB rather than this one.
        shadowOf(main).getNextStartedActivity();
        bookmarks = DnntRealmManager.getInstance().getRealm("document_bookmark.realm");
        // Emptying the bookmarks first makes every count asserted below start from zero, whatever
        // earlier tests stored.
        bookmarks.executeTransaction(r -> r.where(DocumentBookmark.class).findAll().deleteAllFromRealm());
    }

    @After
    public void restartServer() throws Exception {
        // Several tests stop the server; starting it again here leaves it running for the next
        // test.
        TestServer.start();
    }

    @Test
    public void opensOnHomePageWithServerCategories() throws Exception {
        // The documents screen opens on its home page, whose category sections come from the
        // server. Two sections are expected, the first holding five documents.
        DocumentForExamActivity docs = open(main.getBinding().fabItem2, DocumentForExamActivity.class);
        ViewGroup sections = docs.findViewById(R.id.lout_home_sections);
        TestServer.waitFor(() -> sections.getChildCount() == 2);
        assertEquals("Tài liệu ôn thi", text(sections.getChildAt(0), R.id.tv_category_title));
        assertEquals("Đề thi thử", text(sections.getChildAt(1), R.id.tv_category_title));
        RecyclerView first = sections.getChildAt(0).findViewById(R.id.rcv_category_documents);
        assertEquals(5, first.getAdapter().getItemCount());
        assertEquals("Chuyên đề hàm số", text(first.getChildAt(0), R.id.tv_doc_title));

        // Tapping a document row opens the options sheet rather than the document itself.
        first.getChildAt(1).performClick();
        idle();
        assertNotNull(sheet(docs));

        // "See all" switches to the full list for that category, seven documents in this case, and
        // sets the screen title to the category name.
        sections.getChildAt(1).findViewById(R.id.tv_category_see_all).performClick();
        idle();
        RecyclerView list = docs.findViewById(R.id.rcvListInforAndTips);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("Đề thi thử", ((TextView) docs.findViewById(R.id.screen_title)).getText().toString());
    }

    @Test
    public void subjectShowsItsTitleAndPagesToTheEnd() throws Exception {
        DocumentForExamActivity docs = openMath();
        assertEquals("Tài liệu ôn thi Toán", ((TextView) docs.findViewById(R.id.screen_title)).getText().toString());
        RecyclerView list = docs.findViewById(R.id.rcvListInforAndTips);

        // Scrolling to position 15 of 16 starts loading the next page, and the count is 17 while
        // that load is pending. Once the load ends the extra row is removed and 16 remain, so this
        // subject ends at 16 documents.
        list.scrollToPosition(15);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 17);
        list.scrollToPosition(16);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 16);
        // After the extra row is removed, the last document is still at position 15.
        assertEquals("Tổng ôn Toán 12", text(list.findViewHolderForAdapterPosition(15).itemView, R.id.tv_doc_title));
    }

    @Test
    public void optionSheetOpensSharesAndCopies() throws Exception {
        DocumentForExamActivity docs = openMath();
        // The link of the document in row 1, which every action below is expected to use.
        String url = "https://example.com/docs/tl02.pdf";
        // Each action starts from a freshly opened sheet for row 1, because sheetOfRow taps the
        // row again each time.
        sheetOfRow(docs, 1).findViewById(R.id.tv_sheet_open).performClick();
        Intent view = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());

        sheetOfRow(docs, 1).findViewById(R.id.tv_sheet_share).performClick();
        // Share wraps an ACTION_SEND intent in a chooser, and the document link must appear in its
        // text.
        Intent chooser = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(url));

        sheetOfRow(docs, 1).findViewById(R.id.tv_sheet_copy).performClick();
        ClipboardManager clipboard = docs.getSystemService(ClipboardManager.class);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void addedDocumentIsListedRefreshedByIdAndDeleted() throws Exception {
        addSecondMathDocument();
        // Overwrites the bookmark just added with a stale title and empty fields. The list then
        // shows what is stored, while the sheet later shows what the server returns for the same
        // id.
        bookmarks.executeTransaction(r -> r.copyToRealmOrUpdate(
                new DocumentBookmark("tl02", new RealmList<>(), "Tên cũ", "", "", "", 0, 0)));
        DocumentMarkedActivity marked = open(main.getBinding().fabItem3, DocumentMarkedActivity.class);
        RecyclerView list = marked.findViewById(R.id.rcvMyDocuments);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Tên cũ", text(list.getChildAt(0), R.id.tv_doc_title));

        // Tapping a bookmark fetches its document by id behind a loading dialog, which must close
        // once the sheet appears.
        list.getChildAt(0).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestServer.waitFor(() -> sheet(marked) != null);
        assertFalse(loading.isShowing());
        sheet(marked).dismiss();
        // Runs queued work and advances the clock one second before the row is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(0).performClick();
        idle();
        assertEquals("Cực trị của hàm số", text(sheet(marked).getView(), R.id.tv_sheet_doc_title));

        // Delete first asks for confirmation. Only the positive button removes the row, shows the
        // empty-state layout and deletes the Realm entry.
        sheet(marked).getView().findViewById(R.id.tv_sheet_delete).performClick();
        idle();
        ConfirmDialog confirm = fragment(marked, ConfirmDialog.class);
        confirm.getView().findViewById(R.id.btn_sheet_positive).performClick();
        idle();
        assertEquals(View.VISIBLE, marked.findViewById(R.id.layoutMyDocNoData).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, bookmarks.where(DocumentBookmark.class).findAll().size());
    }

    @Test
    public void subjectListSurvivesRecreation() throws Exception {
        // Built through a controller so the same activity can be recreated after a subject is
        // selected.
        main.getBinding().fabItem2.performClick();
        ActivityController<DocumentForExamActivity> docs = Robolectric
                .buildActivity(DocumentForExamActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        select(docs.get(), R.id.navToan);
        // After recreation, the new instance must still load the two home categories from the
        // server.
        docs.recreate();
        ViewGroup sections = docs.get().findViewById(R.id.lout_home_sections);
        TestServer.waitFor(() -> sections.getChildCount() == 2);
    }

    @Test
    public void myDocumentAnswerWithoutDataShowsNoSheet() throws Exception {
        addSecondMathDocument();
        DocumentMarkedActivity marked = open(main.getBinding().fabItem3, DocumentMarkedActivity.class);
        RecyclerView list = marked.findViewById(R.id.rcvMyDocuments);
        idle();
        // Replaces the server with one on port 8089 that answers every path with an empty JSON
        // object, so the fetch by id succeeds but carries no document.
        TestServer.stop();
        HttpServer empty = HttpServer.create(new InetSocketAddress(8089), 0);
        empty.createContext("/", exchange -> {
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        try {
            list.getChildAt(0).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            // With no document in the answer, the loading dialog must close and no sheet may open.
            TestServer.waitFor(() -> !loading.isShowing());
            assertNull(sheet(marked));
        } finally {
            // The replacement server is always stopped, even when an assertion fails, so the port
            // is free for the next start.
            empty.stop(0);
        }
    }

    @Test
    public void contributionItemOpensTheLink() throws Exception {
        DocumentForExamActivity docs = open(main.getBinding().fabItem2, DocumentForExamActivity.class);
        select(docs, R.id.navDongGopTaiLieu);
        // The contribution link is fetched from the server, so the test waits until the activity
        // has started something.
        TestServer.waitFor(() -> shadowOf(docs).peekNextStartedActivity() != null);
        Intent link = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/dong-gop", link.getDataString());
    }

    @Test
    public void stoppedServerShowsRetryThenRetryLoads() throws Exception {
        // The server is down before the subject is chosen. The list must show the failed-load
        // layout, and the contribution item must show its error text somewhere in the content
        // view.
        TestServer.stop();
        DocumentForExamActivity docs = open(main.getBinding().fabItem2, DocumentForExamActivity.class);
        select(docs, R.id.navToan);
        View failed = docs.findViewById(R.id.lout_load_failed);
        TestServer.waitFor(() -> failed.getVisibility() == View.VISIBLE);

        select(docs, R.id.navDongGopTaiLieu);
        TestServer.waitFor(() -> shows(docs.findViewById(android.R.id.content), "Lỗi lấy thông tin biểu mẫu. Vui lòng thử lại sau!"));

        TestServer.start();
        // With the server back, retry loads the 16 documents and hides the failed-load layout.
        failed.findViewById(R.id.btn_retry).performClick();
        RecyclerView list = docs.findViewById(R.id.rcvListInforAndTips);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 16);
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void myDocumentFetchErrorsDismissTheLoadingDialog() throws Exception {
        // Stores a bookmark with id "gone" next to tl02. Row 0 is fetched while the server is up
        // and row 1 while it is stopped, and both fetches must end with the loading dialog closed
        // and no sheet open.
        bookmarks.executeTransaction(r -> r.copyToRealmOrUpdate(
                new DocumentBookmark("gone", new RealmList<>(), "Đã gỡ", "", "", "", 0, 0)));
        addSecondMathDocument();
        DocumentMarkedActivity marked = open(main.getBinding().fabItem3, DocumentMarkedActivity.class);
        RecyclerView list = marked.findViewById(R.id.rcvMyDocuments);
        idle();

        list.getChildAt(0).performClick();
        Dialog unknown = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> !unknown.isShowing());

        // With the server stopped, the second fetch fails at the connection instead of receiving
        // an answer.
        TestServer.stop();
        list.getChildAt(1).performClick();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        TestServer.waitFor(() -> !offline.isShowing());
        assertNull(sheet(marked));
    }

    /**
     * Bookmarks the second Math document through the add action on its sheet and checks that
     * exactly one tl02 row exists.
     */
    private void addSecondMathDocument() throws Exception {
        DocumentForExamActivity docs = openMath();
        sheetOfRow(docs, 1).findViewById(R.id.tv_sheet_add).performClick();
        idle();
        assertEquals(1, bookmarks.where(DocumentBookmark.class).equalTo("id", "tl02").findAll().size());
    }

    /**
     * Opens the documents screen, selects the Math subject from the drawer and waits until its
     * first 16 documents are listed.
     */
    private DocumentForExamActivity openMath() throws Exception {
        DocumentForExamActivity docs = open(main.getBinding().fabItem2, DocumentForExamActivity.class);
        select(docs, R.id.navToan);
        RecyclerView list = docs.findViewById(R.id.rcvListInforAndTips);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 16);
        return docs;
    }

    /**
     * Clicks a FAB item on the main screen, checks that it started the expected screen, and builds
     * that screen from the same intent so its extras carry over.
     */
    private <T extends Activity> T open(View fabItem, Class<T> screen) {
        fabItem.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void select(DocumentForExamActivity docs, int itemId) {
        NavigationView nav = docs.findViewById(R.id.nav_view);
        // Runs the menu item's action directly, as a tap would, then idles so the work its handler
        // queued is done before returning.
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /**
     * Taps a row by adapter position and returns the root view of the options sheet. The row must
     * already be laid out, or the holder lookup returns null.
     */
    private static View sheetOfRow(DocumentForExamActivity docs, int row) {
        RecyclerView list = docs.findViewById(R.id.rcvListInforAndTips);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        return sheet(docs).getView();
    }

    /**
     * Returns null when no options sheet is attached, which the error-path tests assert.
     */
    private static DocumentOptionsSheet sheet(FragmentActivity activity) {
        return fragment(activity, DocumentOptionsSheet.class);
    }

    /**
     * Returns the first fragment of the given type among those added directly to the activity's
     * fragment manager, or null; child fragments are not searched.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Searches the view tree depth-first for a TextView whose text matches exactly, so error
     * messages can be found without knowing their view id.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task currently due on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
