/*
 * Drives the main screen under Robolectric to check quotes: the user's own list, reached through
 * settings and its manage screen, and the server's list shown in a picker sheet. Each test starts
 * from a freshly set-up main activity, and the helpers chain screens by taking the next intent the
 * previous activity started and building that screen from it. Settings is started for a result, so
 * openSettings records the request intent and leave later feeds settings' result code back to main
 * with that same intent, which is how main refreshes its quote label. The dialog and list helpers
 * idle the main looper after each click, so that posted work has run before anything is asserted.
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
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selreza.countdownngaythi.activities.MainActivity;
import com.selreza.countdownngaythi.activities.ManageQouteActivity;
import com.selreza.countdownngaythi.activities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuotePickerSheet;
import unnamed.QuoteRepository;

/**
 * Quotes from the main screen: the user's own quotes through settings, and the server's quotes in
 * the quote picker.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    private MainActivity main;
    private SharedPreferences prefs;
    /**
     * The intent main used to start settings for a result; receiveResult must be given this same
     * intent so the result is matched to main's request.
     */
    private Intent settingsRequest;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // The preferences file the app reads and writes (mode 0 is MODE_PRIVATE); the tests assert
        // on its keys directly.
        prefs = app.getSharedPreferences("CountdownNgayThiPref", 0);
        // The server must be running before main is built so that main's quote request can reach
        // it; repeated calls in one JVM reuse the running server.
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Main starts an activity of its own while being set up; this drops that intent so later
        // lookups only see intents caused by the test's clicks.
        shadowOf(main).getNextStartedActivity();
    }

    /**
     * Takes the next intent recorded on the source activity, checks that it targets the expected
     * class, and builds that screen through the full setup lifecycle; if nothing was started, the
     * intent is null and this throws.
     */
    private <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private SettingsActivity openSettings() {
        main.findViewById(R.id.fabItem4).performClick();
        // Peeking leaves the intent queued, so open can still consume it right after.
        settingsRequest = shadowOf(main).peekNextStartedActivityForResult().intent;
        return open(main, SettingsActivity.class);
    }

    /** Leaves settings and hands its result to the main screen; returns the result code. */
    private int leave(SettingsActivity settings) {
        settings.findViewById(R.id.imvBtnBack).performClick();
        int code = shadowOf(settings).getResultCode();
        // No data intent is passed, so main receives only the result code.
        shadowOf(main).receiveResult(settingsRequest, code, null);
        return code;
    }

    /**
     * Idles first so the list has bound its rows, then reads each attached child as a TextView;
     * only rows that are laid out are returned.
     */
    private static List<String> rows(RecyclerView list) {
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Clearing the error before saving means the later getError check only sees an error set by
     * this save. The final assertion holds the rule that empty text keeps the dialog open and any
     * other text closes it.
     */
    private static void saveInDialog(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = dialog.findViewById(R.id.edtTypeQouteDialog);
        input.setText(text);
        input.setError(null);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(text.isEmpty(), dialog.isShowing());
    }

    /**
     * A row click opens a list dialog of actions, and item selects one by index; the test uses 0
     * to reach an edit dialog and 1 to reach a confirmation dialog.
     */
    private static void chooseOnRow(RecyclerView list, int row, int item) {
        list.getChildAt(row).performClick();
        shadowOf(getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void userQuotesAreManagedAndShownOnMainScreen() {
        SettingsActivity settings = openSettings();
        View manage = settings.findViewById(R.id.tv_btn_manage_user_qoute);
        // The manage link stays hidden until the user-quote switch is turned on, and turning the
        // switch on also stores the preference as true.
        assertEquals(View.GONE, manage.getVisibility());
        settings.findViewById(R.id.swChangeCNDL).performClick();
        assertEquals(View.VISIBLE, manage.getVisibility());
        assertTrue(prefs.getBoolean("isYourQouteEnabled", false));

        manage.performClick();
        ManageQouteActivity screen = open(settings, ManageQouteActivity.class);
        RecyclerView list = screen.findViewById(R.id.rcvListUserQoute);
        View empty = screen.findViewById(R.id.loutNoQoute);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Opening the manage screen with no quotes written sets the preference back to false.
        assertFalse(prefs.getBoolean("isYourQouteEnabled", true));

        View add = screen.findViewById(R.id.fabAddQoute);
        add.performClick();
        shadowOf(getMainLooper()).idle();
        // An empty save keeps the dialog open and puts an error on its field.
        saveInDialog("");
        assertNotNull(((EditText) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(R.id.edtTypeQouteDialog)).getError());
        // The first saved quote hides the empty view and sets the preference to true again.
        saveInDialog("Cố lên");
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(prefs.getBoolean("isYourQouteEnabled", false));
        add.performClick();
        shadowOf(getMainLooper()).idle();
        saveInDialog("Không bỏ cuộc");
        assertEquals(List.of("Cố lên", "Không bỏ cuộc"), rows(list));

        // Action 0 on row 0 edits the first quote in place; action 1 on row 1 opens a confirmation
        // whose positive button deletes the second quote, leaving one row.
        chooseOnRow(list, 0, 0);
        saveInDialog("Cố lên nào");
        chooseOnRow(list, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("Cố lên nào"), rows(list));
        assertEquals(View.GONE, empty.getVisibility());

        // With the switch on and one quote written, leaving settings gives RESULT_OK, and main
        // then shows that quote in its label.
        screen.finish();
        assertEquals(Activity.RESULT_OK, leave(settings));
        assertEquals("Cố lên nào", ((TextView) main.findViewById(R.id.labelText1)).getText().toString());
    }

    @Test
    public void leavingWithUserQuotesOnButNoneWrittenTellsTheyAreOff() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.swChangeCNDL).performClick();
        // With the switch on but no quotes written, settings returns RESULT_CANCELED and shows a
        // toast saying user quotes were turned off.
        assertEquals(Activity.RESULT_CANCELED, leave(settings));
        assertEquals(settings.getString(R.string.auto_turnoff_user_qoute), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quotePickerListsServerQuotesAndShowsThePickedOne() throws Exception {
        TextView quote = main.findViewById(R.id.labelText1);
        // Quotes come from the server in the background, so the test polls the repository until
        // all five are loaded before opening the picker.
        TestServer.waitFor(() -> QuoteRepository.getInstance().getQuotes().size() == 5);
        main.findViewById(R.id.rightButton).performClick();
        shadowOf(getMainLooper()).idle();
        QuotePickerSheet sheet = picker();
        RecyclerView list = sheet.requireView().findViewById(R.id.recyclerView);
        List<String> shown = rows(list);
        assertEquals(5, shown.size());
        assertTrue(shown.contains("Học, học nữa, học mãi."));
        // Tapping the third row puts that row's text into main's label and closes the sheet, so
        // picker then finds nothing.
        list.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(shown.get(2), quote.getText().toString());
        assertNull(picker());
    }

    /**
     * Returns the first QuotePickerSheet attached to main's fragment manager, or null when none is
     * attached.
     */
    private QuotePickerSheet picker() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuotePickerSheet) {
                return (QuotePickerSheet) f;
            }
        }
        return null;
    }
}
