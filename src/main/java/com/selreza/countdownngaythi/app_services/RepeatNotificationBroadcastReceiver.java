/*
 * Handles repeating notification alarms. It reads the id, title and message stored in the alarm
 * intent, asks the scheduler to schedule notifications again, and then shows a notification with
 * those texts.
 */
package com.selreza.countdownngaythi.app_services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.NotificationHelper;
import unnamed.NotificationScheduler;

public class RepeatNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int notiId = intent.getIntExtra("notiId", 0);

        String notiMode = intent.getStringExtra("notiMode");

        String notiTitle = intent.getStringExtra("notiTitle");
        String notiMessage = intent.getStringExtra("notiMessage");

        // Scheduling runs before showing, on every delivery.
        NotificationScheduler.scheduleNotifications(context);
        NotificationHelper.showNotification(
                context.getApplicationContext(),
                notiId,
                notiTitle,
                notiMessage,
                null
        );
    }
}
