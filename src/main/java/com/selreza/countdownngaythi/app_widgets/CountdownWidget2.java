/*
 * A second widget variant showing the main exam's name, the days left and a quote. Two buttons
 * open TimeLeftDetailActivity and DocumentForExamActivity, and the rest of the widget opens
 * MainActivity. When no whole day is left, it shows 0 and a thank-you text in place of the quote.
 * It uses the same transparent-mode preference and the same onUpdate path as the first widget.
 */
package com.selreza.countdownngaythi.app_widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.activities.DocumentForExamActivity;
import com.selreza.countdownngaythi.activities.MainActivity;
import com.selreza.countdownngaythi.activities.TimeLeftDetailActivity;
import com.selreza.countdownngaythi.models.ExamTime;

import java.util.concurrent.TimeUnit;

import unnamed.ExamTimeRepository;
import unnamed.QuoteRepository;

public class CountdownWidget2 extends AppWidgetProvider {

    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        ExamTime examTimeData = ExamTimeRepository.getMainExamTime();
        long timeLeftInMillis = examTimeData.getTime() - System.currentTimeMillis();
        // toDays truncates toward zero: 36 h left gives 1, and 20 h left gives 0.
        long daysLeft = TimeUnit.MILLISECONDS.toDays(timeLeftInMillis);

        String examCountdownText = String.valueOf(daysLeft);
        SharedPreferences sharedPreferences = context.getSharedPreferences("CountdownNgayThiPref",
                Context.MODE_PRIVATE);
        String quote;

        // All three request codes are equal. The PendingIntents still stay distinct because their
        // intents name different activity classes, and Intent.filterEquals compares the component.
        int requestCodeDocumentForExam = 287318278;
        PendingIntent pendingIntentOpenDocumentForExam = PendingIntent.getActivity(
                context,
                requestCodeDocumentForExam,
                new Intent(context, DocumentForExamActivity.class),
                0
        );

        int requestCodeTimeLeftDetail = 287318278;
        PendingIntent pendingIntentOpenTimeLeftDetail = PendingIntent.getActivity(
                context,
                requestCodeTimeLeftDetail,
                new Intent(context, TimeLeftDetailActivity.class),
                0
        );

        int requestCodeMainActivity = 287318278;
        PendingIntent pendingIntentOpenMainActivity = PendingIntent.getActivity(
                context,
                requestCodeMainActivity,
                new Intent(context, MainActivity.class),
                0
        );

        RemoteViews remoteViews;
        if (sharedPreferences.getBoolean("enableWidgetTransparentMode", false)) {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.countdown_widget2_transparent_mode);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.countdown_widget2);
        }
        // The root layout opens MainActivity; button2 and button3 get their own targets further
        // down.
        remoteViews.setOnClickPendingIntent(R.id.widget_layout_v2, pendingIntentOpenMainActivity);
        remoteViews.setTextViewText(R.id.textView9,
                examTimeData.getName());

        // The <= 0 test covers both a passed exam and the last partial day. With 20 h left,
        // daysLeft is 0, so the widget already shows 0 and the thank-you text. A negative count is
        // never displayed.
        if (daysLeft <= 0) {
            remoteViews.setTextViewText(R.id.textView24,
                    "0");
            quote = context.getString(R.string.thank_for_using_app_in_widget);
        } else {
            remoteViews.setTextViewText(R.id.textView24,
                    examCountdownText);
            quote = QuoteRepository.getInstance().getQuote();
        }

        remoteViews.setTextViewText(R.id.textView27,
                quote);
        remoteViews.setOnClickPendingIntent(R.id.button2,
                pendingIntentOpenTimeLeftDetail);
        remoteViews.setOnClickPendingIntent(R.id.button3,
                pendingIntentOpenDocumentForExam);

        // updateAppWidget replaces the widget's whole view with this RemoteViews, so every text
        // and click target above is set again on each call.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case AppWidgetManager.ACTION_APPWIDGET_ENABLED:
                Toast.makeText(
                        context,
                        context.getString(R.string.you_should_open_the_app)
                        , Toast.LENGTH_LONG)
                        .show();
                break;
        }

        super.onReceive(context, intent);
    }
}
