/*
 * Writes only a debug log line; no analytics event is sent.
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Firebase Cloud Messaging's MessagingAnalytics: the received-message report goes
 * to the log, as there is no analytics server here.
 */
public class MessagingAnalytics {
    public static void logNotificationReceived(Intent intent) {
        Log.d("FirebaseMessaging", "Received message " + intent.getStringExtra("google.message_id"));
    }
}
