/*
 * Checks the app's notifications under Robolectric without building any screen. A main exam and
 * preference values are set directly, NotificationScheduler sets the alarms, and deliver fires one
 * alarm's PendingIntent. Because deliver cancels the alarm before firing it, any alarm found
 * afterwards was set again by the receiver. Shadow notification and alarm managers record what is
 * shown and scheduled. Push messages are delivered by starting the messaging service with a
 * receive intent.
 */
package com.selreza.countdownngaythi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selreza.countdownngaythi.app_services.NotiTimeLeftBroadcastReceiver;
import com.selreza.countdownngaythi.app_services.RepeatNotificationBroadcastReceiver;
import com.selreza.countdownngaythi.models.ExamTime;
import com.selreza.countdownngaythi.services.DnntMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ExamTimeRepository;
import unnamed.NotificationScheduler;

/**
 * The daily countdown and to-do reminders delivered by their alarms, and push messages.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Application app;
    private SharedPreferences prefs;
    private AlarmManager alarmManager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("CountdownNgayThiPref", Context.MODE_PRIVATE);
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Installs a main exam with only an id and a time, which is enough for what these tests
     * assert.
     */
    private static void chooseExam(long time) {
        ExamTime exam = new ExamTime();
        exam.setId("e1");
        exam.setTime(time);
        ExamTimeRepository.setMainExamTime(exam);
    }

    /** The alarm set for the receiver, or null. */
    private PendingIntent alarmFor(Class<?> receiver) {
        // Matches on the component of the intent saved in each scheduled PendingIntent and returns
        // the first match.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm.operation;
            }
        }
        return null;
    }

    /** Fires the receiver's alarm as AlarmManager would, after taking it off the schedule. */
    private void deliver(Class<?> receiver) throws Exception {
        PendingIntent operation = alarmFor(receiver);
        // Cancelling first means an alarm found afterwards can only have been scheduled by the
        // receiver itself.
        alarmManager.cancel(operation);
        operation.send();
        shadowOf(getMainLooper()).idle();
    }

    private static String title(Notification notification) {
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    private static String text(Notification notification) {
        return notification.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void dailyAlarmShowsTimeLeftWithAQuoteAndSetsTheNext() throws Exception {
        List<String> sentences = Arrays.asList(app.getResources().getStringArray(R.array.cau_noi_dong_luc));
        // Ten days plus one hour ahead; the extra hour keeps the whole-day count at 10 while the
        // test runs.
        chooseExam(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10) + TimeUnit.HOURS.toMillis(1));
        NotificationScheduler.scheduleNotifications(app);
        deliver(NotiTimeLeftBroadcastReceiver.class);
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Còn 10 ngày nữa", title(shown));
        // The body must be one of the strings in R.array.cau_noi_dong_luc.
        assertTrue(sentences.contains(text(shown)));
        // The notification's channel must exist, since Android 8 and later require one for a
        // notification to show.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(shown.getChannelId()));
        assertNotNull(alarmFor(NotiTimeLeftBroadcastReceiver.class));

        // With less than a day left, the title counts whole hours, so 5 hours and 30 minutes shows
        // 5.
        chooseExam(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(5) + TimeUnit.MINUTES.toMillis(30));
        deliver(NotiTimeLeftBroadcastReceiver.class);
        assertEquals("Còn 5 giờ nữa", title(notifications.getAllNotifications().get(0)));
    }

    @Test
    public void dailyAlarmAfterTheExamThanksAndStops() throws Exception {
        // An exam one hour in the past makes the receiver show the ended notification, switch the
        // daily setting off and set no further alarm.
        chooseExam(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1));
        NotificationScheduler.scheduleNotifications(app);
        deliver(NotiTimeLeftBroadcastReceiver.class);
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.countdown_ended), title(shown));
        assertEquals(app.getString(R.string.thanks_message), text(shown));
        // The default here is true, so reading false proves the receiver wrote the setting.
        assertFalse(prefs.getBoolean("isSwitchOnNotiDaily", true));
        assertNull(alarmFor(NotiTimeLeftBroadcastReceiver.class));
    }

    @Test
    public void toDoAlarmShowsItsReminderWhileOn() throws Exception {
        // commit makes the values readable synchronously by the scheduler and the receiver.
        prefs.edit().putBoolean("enableRemindToViewToDoListEveryday", true)
                .putLong("timeToRemindViewToDoList", System.currentTimeMillis()).commit();
        NotificationScheduler.scheduleNotifications(app);
        deliver(RepeatNotificationBroadcastReceiver.class);
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.to_do_reminder_title), title(shown));
        assertEquals(app.getString(R.string.to_do_reminder_message), text(shown));
        assertNotNull(alarmFor(RepeatNotificationBroadcastReceiver.class));

        // Turning the setting off and rescheduling must remove the to-do alarm.
        prefs.edit().putBoolean("enableRemindToViewToDoListEveryday", false).commit();
        NotificationScheduler.scheduleNotifications(app);
        assertNull(alarmFor(RepeatNotificationBroadcastReceiver.class));
    }

    private static Intent push(String id, String title) {
        // Builds an incoming-message intent in the Firebase Cloud Messaging format, with a message
        // id, a notification title and body, and an examId data field.
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", id)
                .putExtra("gcm.notification.title", title)
                .putExtra("gcm.notification.body", "Nội dung")
                .putExtra("examId", "thpt2027");
    }

    @Test
    public void aPushShowsOneNotificationAndItsRepeatIsDropped() {
        // Two messages share the same message id, so only the first may show; its tap intent must
        // carry the examId inside the notification_data bundle.
        Robolectric.buildService(DnntMessagingService.class, push("m-1", "Tin mới")).create().startCommand(0, 1);
        Robolectric.buildService(DnntMessagingService.class, push("m-1", "Tin lặp")).create().startCommand(0, 2);
        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Tin mới", title(shown.get(0)));
        assertEquals("Nội dung", text(shown.get(0)));
        assertEquals("thpt2027", shadowOf(shown.get(0).contentIntent).getSavedIntent()
                .getBundleExtra("notification_data").getString("examId"));
    }
}
