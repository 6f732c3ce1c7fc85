/*
 * Exercises the main screen once the first-start flag is off. It covers picking another exam in
 * the dialog, highlighting as picker rows are recycled, countdowns across recreation and after
 * destruction, FAB navigation and the ticking detail screen. setUp writes the flag before building
 * MainActivity, so no introduction starts, then waits for the repository to hold a main exam.
 * daysShown and daysUntil are shared with AppStartTest and compare the screen's day count with the
 * truncated number of whole days until the exam.
 */
package com.selreza.countdownngaythi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selreza.countdownngaythi.activities.DocumentForExamActivity;
import com.selreza.countdownngaythi.activities.DocumentMarkedActivity;
import com.selreza.countdownngaythi.activities.MainActivity;
import com.selreza.countdownngaythi.activities.SettingsActivity;
import com.selreza.countdownngaythi.activities.TimeLeftDetailActivity;
import com.selreza.countdownngaythi.activities.ToDoListActivity;
import com.selreza.countdownngaythi.app_services.NotiTimeLeftBroadcastReceiver;
import com.selreza.countdownngaythi.models.ExamTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import unnamed.ExamTimeRepository;

/**
 * The main screen after the introduction: the exam picker, the FAB menu and the time-left detail
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;
    /**
     * Kept so that tests can recreate, pause and destroy this same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // commit writes synchronously, so the flag is stored before the activity is built.
        app.getSharedPreferences("CountdownNgayThiPref", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstStart", false).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Exams load in the background, so the test polls until one is chosen, then idles so the
        // screen shows it.
        TestServer.waitFor(() -> ExamTimeRepository.getMainExamTime() != null);
        shadowOf(getMainLooper()).idle();
    }

    /** The number shown on the "Days" page of the main screen's pager. */
    static String daysShown(MainActivity main) {
        // Only pages currently attached to the pager are checked, so this throws if the page
        // labelled ngày is not attached.
        ViewGroup pager = main.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if ("ngày".contentEquals(((TextView) page.findViewById(R.id.tv_blablabla_left)).getText())) {
                return ((TextView) page.findViewById(R.id.tvDaysLeft)).getText().toString();
            }
        }
        throw new AssertionError("no Days page");
    }

    static String daysUntil(ExamTime exam) {
        // Gives truncated whole days from now; for example, an exam 10 days and 23 hours away
        // gives "10".
        return String.valueOf(TimeUnit.MILLISECONDS.toDays(exam.getTime() - System.currentTimeMillis()));
    }

    @Test
    public void choosingAnotherExamInThePickerSwitchesTheCountdown() {
        ExamTime before = ExamTimeRepository.getMainExamTime();
        // leftButton opens the exam picker dialog.
        main.findViewById(R.id.leftButton).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recyclerView);
        // Measuring and laying out by hand makes the RecyclerView create its row views so they can
        // be searched.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        View other = null;
        // Keeps the last row whose name differs from the current exam.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (!before.getName().contentEquals(((TextView) row.findViewById(R.id.nameText)).getText())) {
                other = row;
            }
        }
        other.performClick();
        shadowOf(getMainLooper()).idle();

        ExamTime chosen = ExamTimeRepository.getMainExamTime();
        // Choosing a row must make it the main exam, update the title and day count, store its
        // notification topic in preferences and schedule the time-left alarm.
        assertNotEquals(before.getId(), chosen.getId());
        assertEquals(((TextView) other.findViewById(R.id.nameText)).getText().toString(), chosen.getName());
        assertEquals(chosen.getName(), ((TextView) main.findViewById(R.id.titleText)).getText().toString());
        assertEquals(daysUntil(chosen), daysShown(main));
        // This also requires the day count to change, so the two exams must be a different number
        // of whole days away.
        assertNotEquals(daysUntil(before), daysShown(main));
        assertEquals(chosen.getNotiTopic(), app.getSharedPreferences("CountdownNgayThiPref", Context.MODE_PRIVATE)
                .getString("current_subscribed_topic", null));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(NotiTimeLeftBroadcastReceiver.class.getName(), shadowOf(alarms.getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void recycledPickerRowsLoseTheHighlight() {
        String selected = ExamTimeRepository.getMainExamTime().getName();
        main.findViewById(R.id.leftButton).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // With no view cache and a viewport 10 pixels high, rows are rebound as they scroll in,
        // and every rebind must set the text colour afresh.
        rows.setItemViewCacheSize(0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 10);
        int highlight = main.getColor(R.color.colorPrimary);
        // Scrolls one row height per step, once per item; at each step, every attached row must be
        // highlighted exactly when it names the selected exam.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            for (int c = 0; c < rows.getChildCount(); c++) {
                TextView name = rows.getChildAt(c).findViewById(R.id.nameText);
                assertEquals(selected.contentEquals(name.getText()), name.getCurrentTextColor() == highlight);
            }
            rows.scrollBy(0, rows.getChildAt(0).getHeight());
        }
    }

    @Test
    public void countdownsSurviveRecreationAndStopWhenDestroyed() {
        // After recreation, the new instance must show the current day count.
        controller.recreate();
        main = controller.get();
        shadowOf(getMainLooper()).idle();
        assertEquals(daysUntil(ExamTimeRepository.getMainExamTime()), daysShown(main));

        ViewPager pager = main.findViewById(R.id.viewPager);
        // Moving to page 5 attaches the page labelled giây, which the loop below finds by its
        // label.
        pager.setCurrentItem(5);
        shadowOf(getMainLooper()).idle();
        TextView seconds = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ("giây".contentEquals(((TextView) pager.getChildAt(i).findViewById(R.id.tv_blablabla_left)).getText())) {
                seconds = pager.getChildAt(i).findViewById(R.id.tvDaysLeft);
            }
        }
        // Opens the detail screen as well, so that both of its countdowns can be checked after
        // destruction.
        main.findViewById(R.id.fabItem5).performClick();
        ActivityController<TimeLeftDetailActivity> detail = Robolectric
                .buildActivity(TimeLeftDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TextView detailSeconds = detail.get().findViewById(R.id.tvSecLeft);

        // Both activities are destroyed before three seconds of clock time pass; unchanged seconds
        // texts show that both timers stopped with their activities.
        controller.pause().stop().destroy();
        detail.pause().stop().destroy();
        String before = seconds.getText() + "/" + detailSeconds.getText();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(before, seconds.getText() + "/" + detailSeconds.getText());
    }

    @Test
    public void eachFabItemOpensItsScreen() {
        // FAB items and the screens they must open, matched by index.
        int[] items = {R.id.fabItem1, R.id.fabItem2, R.id.fabItem3, R.id.fabItem4, R.id.fabItem5};
        Class<?>[] screens = {ToDoListActivity.class, DocumentForExamActivity.class, DocumentMarkedActivity.class,
                SettingsActivity.class, TimeLeftDetailActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void tappingTheCountOpensTheTickingDetailScreen() {
        ViewGroup pager = main.findViewById(R.id.viewPager);
        pager.getChildAt(0).findViewById(R.id.tvDaysLeft).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TimeLeftDetailActivity.class.getName(), intent.getComponent().getClassName());

        TimeLeftDetailActivity detail = Robolectric.buildActivity(TimeLeftDetailActivity.class, intent).setup().get();
        TextView days = detail.findViewById(R.id.tvDayLeft);
        TextView seconds = detail.findViewById(R.id.tvSecLeft);
        assertEquals(daysShown(main), days.getText().toString());
        String first = seconds.getText().toString();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        String next = seconds.getText().toString();
        assertNotEquals(first, next);
        // Seconds count down by one and wrap around; for example, 37 becomes 36 and 0 becomes 59,
        // since (0 + 59) % 60 = 59.
        assertEquals((Long.parseLong(first) + 59) % 60, Long.parseLong(next));
    }
}
