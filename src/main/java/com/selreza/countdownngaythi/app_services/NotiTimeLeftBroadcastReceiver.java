/*
 * Runs when a countdown alarm fires. It builds a title from the time left until the main exam,
 * picks a random motivational line, calls the scheduler and then shows the notification. Once the
 * exam time has passed, it shows the end-of-countdown text and a thank-you message instead, and
 * turns the daily-notification preference off.
 */
package com.selreza.countdownngaythi.app_services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selreza.countdownngaythi.R;

import java.util.Random;

import unnamed.ExamTimeRepository;
import unnamed.NotificationHelper;
import unnamed.NotificationScheduler;

public class NotiTimeLeftBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The id comes from the alarm intent and falls back to 0 when the extra is absent.
        int notiId = intent.getIntExtra("notiId", 0);
        String title;
        String cauNoiDongLuc;

        String[] cauNoiDongLucArray = context.getResources().getStringArray(R.array.cau_noi_dong_luc);

        SharedPreferences sharedPreferences = context.getSharedPreferences("CountdownNgayThiPref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        Random rand = new Random();

        long timeLeftInMillis = ExamTimeRepository.getMainExamTime().getTime() - System.currentTimeMillis();

        if(timeLeftInMillis >= 0){
            // at least one full day left: count in days, otherwise in hours
            if (timeLeftInMillis >= 3600L * 24 * 1000){
                // Rounded to the nearest whole day: 129,600,000 ms (1.5 days) shows 2 ngày.
                title = "Còn " + Math.round(timeLeftInMillis / (3600*24*1000.0))
                        + " ngày nữa";
            }
            else {
                // Hours are rounded the same way: 5,400,000 ms gives 2 giờ, and less than half an
                // hour shows 0.
                title = "Còn " + Math.round(timeLeftInMillis / (3600*1000.0))
                        + " giờ nữa";
            }
            // nextInt(length) returns an index from 0 to length - 1, so the string array must hold
            // at least one entry.
            cauNoiDongLuc = cauNoiDongLucArray[rand.nextInt(cauNoiDongLucArray.length)];
        }
        else {
            title = context.getString(R.string.countdown_ended);
            cauNoiDongLuc = context.getString(R.string.thanks_message);
            // commit writes the preference synchronously, so the flag is already stored before
            // scheduleNotifications runs below.
            sharedPreferencesEditor.putBoolean("isSwitchOnNotiDaily", false).commit();
        }

        // scheduleNotifications is called on every delivery, including the expired case, and
        // always before the notification is shown.
        NotificationScheduler.scheduleNotifications(context);
        NotificationHelper.showNotification(
                context.getApplicationContext(),
                notiId,
                title,
                cauNoiDongLuc,
                null
        );
    }
}
