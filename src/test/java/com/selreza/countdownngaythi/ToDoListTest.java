/*
 * Reaches the to-do screen through the main screen's first action button and checks its task cards
 * and its daily reminder. Tasks are edited through dialog fragments; shown returns the fragment
 * added most recently, and card titles are read after forcing the list to lay out at 1080x1920, so
 * only cards that fit in that size are seen. Persistence is checked by building a second to-do
 * activity and reading its cards. The reminder test looks through AlarmManager's shadow for the
 * alarm aimed at RepeatNotificationBroadcastReceiver.
 */
package com.selreza.countdownngaythi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selreza.countdownngaythi.activities.MainActivity;
import com.selreza.countdownngaythi.activities.ToDoListActivity;
import com.selreza.countdownngaythi.app_services.RepeatNotificationBroadcastReceiver;
import com.selreza.countdownngaythi.layouts.DnntSwitch;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;


/**
 * The to-do list opened from the main screen: tasks added, edited and deleted through its dialogs
 * and kept in its realm, and the daily reminder switch with its time picker and alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class ToDoListTest {
    private ToDoListActivity screen;

    @Before
    public void openFromMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the intent main starts during setup, so the next lookup finds the to-do screen.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.fabItem1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ToDoListActivity.class.getName(), intent.getComponent().getClassName());
        screen = open(intent);
    }

    /**
     * Idles after setup so that work posted while the screen starts, such as loading the list, has
     * run.
     */
    private static ToDoListActivity open(Intent intent) {
        ToDoListActivity activity = Robolectric.buildActivity(ToDoListActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Assumes the newest fragment is last in the list; the cast throws if a fragment of another
     * type is on top.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        shadowOf(getMainLooper()).idle();
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        return type.cast(fragments.get(fragments.size() - 1));
    }

    private void fillTaskAndSave(String title, String message) {
        View sheet = shown(DialogFragment.class).requireView();
        ((EditText) sheet.findViewById(R.id.edt_task_title)).setText(title);
        ((EditText) sheet.findViewById(R.id.edt_task_message)).setText(message);
        sheet.findViewById(R.id.btn_task_save).performClick();
        // idleFor moves the clock ahead one second and runs delayed tasks due in that window,
        // which a plain idle would leave waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<String> cardTitles(ToDoListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rcv_to_do_list);
        // Measuring and laying out the list directly makes RecyclerView create and bind its
        // visible rows before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_task_title)).getText().toString());
        }
        return titles;
    }

    private View card(String title) {
        RecyclerView list = screen.findViewById(R.id.rcv_to_do_list);
        // A missing title gives index -1, so getChildAt returns null and a later click fails.
        return list.getChildAt(cardTitles(screen).indexOf(title));
    }

    @Test
    public void tasksAreAddedEditedDeletedAndKept() {
        View emptyView = screen.findViewById(R.id.lout_no_to_do_task);
        assertEquals(View.VISIBLE, emptyView.getVisibility());

        screen.findViewById(R.id.fab_add_to_do_task).performClick();
        // Cards appear in the order the tasks were added.
        fillTaskAndSave("Ôn Toán", "Làm đề số 1");
        screen.findViewById(R.id.fab_add_to_do_task).performClick();
        fillTaskAndSave("Ôn Văn", "Đọc bài");
        assertEquals(List.of("Ôn Toán", "Ôn Văn"), cardTitles(screen));
        assertEquals(View.GONE, emptyView.getVisibility());

        // Clicking a card opens the same sheet for that task; saving replaces its title and
        // message and keeps its position.
        card("Ôn Văn").performClick();
        fillTaskAndSave("Ôn Văn kỹ", "Đọc bài hai lần");
        assertEquals(List.of("Ôn Toán", "Ôn Văn kỹ"), cardTitles(screen));
        assertEquals("Đọc bài hai lần", ((TextView) card("Ôn Văn kỹ").findViewById(R.id.tv_task_message))
                .getText().toString());

        card("Ôn Toán").performClick();
        // Delete opens a second sheet, and its positive button removes the task.
        shown(DialogFragment.class).requireView().findViewById(R.id.btn_task_delete).performClick();
        shown(DialogFragment.class).requireView().findViewById(R.id.btn_sheet_positive).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("Ôn Văn kỹ"), cardTitles(screen));

        // A new activity reads the stored tasks, which shows the edits were kept.
        assertEquals(List.of("Ôn Văn kỹ"), cardTitles(open(new Intent(screen, ToDoListActivity.class))));
    }

    private TimePickerDialog turnReminderOn() {
        screen.findViewById(R.id.sw_remind_view_to_do_list_everyday).performClick();
        // Clicking the switch opens a time picker fragment whose dialog is a TimePickerDialog.
        return (TimePickerDialog) shown(DialogFragment.class).requireDialog();
    }

    private ShadowAlarmManager.ScheduledAlarm toDoAlarm() {
        AlarmManager alarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Assumes every scheduled alarm's saved intent names a component; returns null when no
            // alarm targets the reminder receiver.
            if (RepeatNotificationBroadcastReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void reminderSwitchSetsAndClearsTheDailyAlarm() {
        SharedPreferences prefs = screen
                .getSharedPreferences("CountdownNgayThiPref", Context.MODE_PRIVATE);
        DnntSwitch reminder = screen.findViewById(R.id.sw_remind_view_to_do_list_everyday);

        // Cancelling the picker leaves both the switch and the preference off.
        turnReminderOn().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(reminder.isChecked());
        assertFalse(prefs.getBoolean("enableRemindToViewToDoListEveryday", false));

        TimePickerDialog picker = turnReminderOn();
        // Confirming 7:30 turns the preference on, stores a time, adds the time to the switch
        // label, and schedules the alarm at 07:30 local time.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(prefs.getBoolean("enableRemindToViewToDoListEveryday", false));
        assertTrue(prefs.getLong("timeToRemindViewToDoList", 0) > 0);
        assertTrue(reminder.isChecked());
        assertTrue(reminder.getText().toString().endsWith("(Lúc 07:30)"));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(toDoAlarm().getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // Clicking the switch while it is checked turns it off without a picker, resets the stored
        // time to 0, restores the plain label and cancels the alarm.
        reminder.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(prefs.getBoolean("enableRemindToViewToDoListEveryday", true));
        assertEquals(0, prefs.getLong("timeToRemindViewToDoList", -1));
        assertEquals(screen.getString(R.string.remind_to_do_list_everyday), reminder.getText().toString());
        assertNull(toDoAlarm());
    }
}
