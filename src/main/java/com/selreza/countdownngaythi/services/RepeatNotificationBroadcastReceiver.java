/*
 * Broadcast receiver that shows a notification whose id, title and text come from intent extras,
 * with id 0 when none is given. ContextInitializer runs before NotificationHelper is called.
 */
package com.selreza.countdownngaythi.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ContextInitializer;
import unnamed.NotificationHelper;

public class RepeatNotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int nId = intent.getIntExtra("notiId", 0);
        String nTitle = intent.getStringExtra("notiTitle");
        String nMessage = intent.getStringExtra("notiMessage");
        ContextInitializer.initialize(context);
        NotificationHelper.showNotification(context.getApplicationContext(), nId, nTitle, nMessage, null);
    }
}
