/*
 * Builds one broadcast PendingIntent per reminder, keyed by the reminder's request code, and then
 * either cancels it or sets a single RTC_WAKEUP alarm at that time of day. The switches and the
 * to-do time come from the CountdownNgayThiPref preferences. The countdown reminder also needs a
 * stored main exam.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.app_services.NotiTimeLeftBroadcastReceiver;
import com.selreza.countdownngaythi.app_services.RepeatNotificationBroadcastReceiver;

import java.util.Calendar;

/**
 * Sets the next alarm of each daily reminder that is on and cancels those that are off: the
 * countdown notification and the to-do list reminder. The receivers call it again on delivery,
 * which sets the next day's alarm.
 */
public class NotificationScheduler {
    /** Hour of the day at which the countdown notification is shown. */
    static final int DAILY_NOTI_HOUR = 7;
    /** Request code of the countdown alarm and id of its notification. */
    static final int DAILY_NOTI_ID = 1;
    /** Request code of the to-do alarm and id of its notification. */
    static final int TO_DO_NOTI_ID = 2;

    public static void scheduleNotifications(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("CountdownNgayThiPref", Context.MODE_PRIVATE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The receiver turns isSwitchOnNotiDaily off once the exam has passed.
        Intent dailyIntent = new Intent(context, NotiTimeLeftBroadcastReceiver.class)
                .putExtra("notiId", DAILY_NOTI_ID);
        // If the countdown switch was never written, its default of true leaves it on, but no
        // alarm is set until a main exam has been chosen.
        schedule(alarmManager, pendingBroadcast(context, DAILY_NOTI_ID, dailyIntent),
                prefs.getBoolean("isSwitchOnNotiDaily", true) && ExamTimeRepository.getMainExamTime() != null,
                DAILY_NOTI_HOUR, 0);

        // Only the hour and minute of the stored time are used.
        Calendar remindTime = Calendar.getInstance();
        // If no time is stored, 0 milliseconds gives the hour and minute of the epoch in the
        // device's time zone. The switch defaults to off, so that time is used only once the user
        // turns the reminder on.
        remindTime.setTimeInMillis(prefs.getLong("timeToRemindViewToDoList", 0));
        Intent toDoIntent = new Intent(context, RepeatNotificationBroadcastReceiver.class)
                .putExtra("notiId", TO_DO_NOTI_ID)
                .putExtra("notiTitle", context.getString(R.string.to_do_reminder_title))
                .putExtra("notiMessage", context.getString(R.string.to_do_reminder_message));
        schedule(alarmManager, pendingBroadcast(context, TO_DO_NOTI_ID, toDoIntent),
                prefs.getBoolean("enableRemindToViewToDoListEveryday", false),
                remindTime.get(Calendar.HOUR_OF_DAY), remindTime.get(Calendar.MINUTE));
    }

    private static PendingIntent pendingBroadcast(Context context, int requestCode, Intent intent) {
        // The same request code and target class give back the same PendingIntent, so cancel finds
        // the alarm set earlier, and FLAG_UPDATE_CURRENT replaces its extras with the ones built
        // now.
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Sets the alarm at the next occurrence of hour:minute after now, or cancels it when off.
     */
    private static void schedule(AlarmManager alarmManager, PendingIntent pendingIntent, boolean on,
                                 int hour, int minute) {
        if (!on) {
            alarmManager.cancel(pendingIntent);
            return;
        }
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // Example for 07:00: called at 06:59, the alarm stays today; called at 07:00 or later,
        // today's 07:00 is not after now, so the alarm moves to 07:00 tomorrow.
        if (at.getTimeInMillis() <= System.currentTimeMillis()) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        // set is inexact on newer Android versions, so delivery can come somewhat after the chosen
        // minute.
        alarmManager.set(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), pendingIntent);
    }
}
