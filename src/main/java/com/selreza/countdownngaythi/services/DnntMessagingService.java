/*
 * Receives Firebase Cloud Messaging intents and turns each new data message into a local
 * notification. handleIntent is overridden to drop repeats by message id, copy every intent extra
 * into a RemoteMessage and pass it to onMessageReceived, which shows it through
 * NotificationHelper. Other message types, copy failures and token refreshes go to the base class.
 * A static queue of recent ids is shared by all instances in the process.
 */
package com.selreza.countdownngaythi.services;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.MessagingAnalytics;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;

import unnamed.NotificationHelper;

public class DnntMessagingService extends FirebaseMessagingService {
    private static final String TAG = "DnntMessagingService";
    /**
     * Keeps at most the ten most recent message ids in arrival order; the 10 here is only an
     * initial capacity, and the limit comes from isDuplicateMessage evicting the oldest entry.
     */
    private static final Queue<String> recentMessageIds = new ArrayDeque<>(10);

    /**
     * Returns true for an id already queued, otherwise records it; null or empty ids are never
     * recorded or treated as duplicates. Example: with ten ids stored, an eleventh new id evicts
     * the oldest, which would then be accepted again.
     */
    private boolean isDuplicateMessage(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return false;
        }
        if (recentMessageIds.contains(msgId)) {
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging", "Received duplicate message: " + msgId);
            }
            return true;
        }
        if (recentMessageIds.size() >= 10) {
            recentMessageIds.remove();
        }
        recentMessageIds.add(msgId);
        return false;
    }

    @Override
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.google.android.c2dm.intent.RECEIVE")
                || action.equals("com.google.firebase.messaging.RECEIVE_DIRECT_BOOT")) {
            String msgId = intent.getStringExtra("google.message_id");
            // Do not process the message again if we've already received it.
            if (isDuplicateMessage(msgId)) {
                return;
            }
            // A missing message type is handled as an ordinary data message.
            String type = intent.getStringExtra("message_type");
            if (type == null) {
                type = "gcm";
            }

            switch (type) {
                case "gcm":
                    MessagingAnalytics.logNotificationReceived(intent);
                    // Any exception while copying extras, such as a null extra value, sends the
                    // intent to the base handler instead.
                    try {
                        if (intent.getExtras() != null) {
                            RemoteMessage.Builder builder = new RemoteMessage.Builder(TAG);
                            for (String key : intent.getExtras().keySet()) {
                                builder.addData(key, intent.getExtras().get(key).toString());
                            }
                            onMessageReceived(builder.build());
                        } else {
                            super.handleIntent(intent);
                        }
                    } catch (Exception e) {
                        super.handleIntent(intent);
                    }
                    break;
                default:
                    super.handleIntent(intent);
            }

            return;
        }

        if (action.equals("com.google.firebase.messaging.NEW_TOKEN")) {
            onNewToken(intent.getStringExtra("token"));
            return;
        }

        Log.d("FirebaseMessaging", "Unknown intent action: " + intent.getAction());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map data = remoteMessage.getData();
        Log.d(TAG, data.toString());

            // Uses notification id 0, and falls back to empty title and body when the message has
            // no notification block.
            NotificationHelper.showNotification(
                    getApplication(),
                    0,
                    remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : "",
                    remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : "",
                    data);
    }

}
