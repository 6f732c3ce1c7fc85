/*
 * Shows a push message from Firebase Cloud Messaging as a local notification. It passes the
 * message's title, body and data map to the shared notification helper.
 */
package com.selreza.countdownngaythi.app_services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.NotificationHelper;

public class InAppFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Every push message uses notification id 0. The timed receivers take their id from the
        // alarm intent instead.
        NotificationHelper.showNotification(
                getApplication(), 0,
                remoteMessage.getNotification().getTitle(),
                remoteMessage.getNotification().getBody(),
                remoteMessage.getData()
        );
    }
}
