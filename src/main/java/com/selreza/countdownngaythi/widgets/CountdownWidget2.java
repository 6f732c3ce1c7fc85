/*
 * Second countdown widget: it shows the main exam's name, days left and a quote or status line,
 * and adds two buttons. Tapping the whole widget opens MainActivity, one button opens
 * TimeLeftDetailActivity and the other DocumentForExamActivity. onUpdate redraws every id through
 * updateWidget, and onReceive adds a toast when the first instance is enabled.
 */
package com.selreza.countdownngaythi.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.activities.DocumentForExamActivity;
import com.selreza.countdownngaythi.activities.MainActivity;
import com.selreza.countdownngaythi.activities.TimeLeftDetailActivity;
import com.selreza.countdownngaythi.application.DnntApplication;
import com.selreza.countdownngaythi.models.ExamTime;

import java.util.concurrent.TimeUnit;

import unnamed.ExamTimeRepository;
import unnamed.QuoteRepository;

/**
 * Implementation of App Widget functionality.
 */
public class CountdownWidget2 extends AppWidgetProvider {
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        DnntApplication application = DnntApplication.getInstance();

        ExamTime mainTime = ExamTimeRepository.getMainExamTime();
        // Same truncating day count as the first widget: 36 hours left gives 1, 20 hours gives 0,
        // and a past exam gives a negative value that is clamped to 0.
        long countdownValue = mainTime != null ? TimeUnit.MILLISECONDS.toDays(mainTime.getTime() - System.currentTimeMillis()) : 0;
        String countdown = String.valueOf(Math.max(countdownValue, 0));

        SharedPreferences preferences = application.getPreferences();

        Intent documentIntent = new Intent(context, DocumentForExamActivity.class);
        // The three pending intents share one request code but target different activities, so
        // Android keeps them as separate PendingIntents; FLAG_IMMUTABLE is applied only from API
        // 23.
        PendingIntent documentPendingIntent = PendingIntent.getActivity(context, 287318278, documentIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

        Intent infoIntent = new Intent(context, TimeLeftDetailActivity.class);
        PendingIntent infoPendingIntent = PendingIntent.getActivity(context, 287318278, infoIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

        Intent openAppIntent = new Intent(context, MainActivity.class);
        PendingIntent openAppPendingIntent = PendingIntent.getActivity(context, 287318278, openAppIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);


        RemoteViews widgetView;
        // The transparent-mode preference chooses between two layouts, and both need the view ids
        // set below.
        if (preferences.getBoolean("enableWidgetTransparentMode", false)) {
            widgetView = new RemoteViews(context.getPackageName(), R.layout.countdown_widget2_transparent_mode);
        } else {
            widgetView = new RemoteViews(context.getPackageName(), R.layout.countdown_widget2);
        }


        widgetView.setOnClickPendingIntent(R.id.widget_layout_v2, openAppPendingIntent);
        String tvTitleThi = mainTime == null ? context.getString(R.string.app_title_2) : mainTime.getName();
        // This choice uses the truncated day count rather than the raw time: with 20 hours left
        // the count is 0, so the thank-you text replaces the quote for the whole final day.
        String textSupport = mainTime == null ? context.getString(R.string.please_open_app_to_choose_exam_time_widget) :
                countdownValue > 0 ? QuoteRepository.getInstance().getQuote() : context.getString(R.string.thank_for_using_app_in_widget);

        widgetView.setTextViewText(R.id.textView9, tvTitleThi);
        widgetView.setTextViewText(R.id.textView24, countdown);
        widgetView.setTextViewText(R.id.textView27, textSupport);
        // button2 opens the detail screen and button3 the documents screen, each taking its own
        // tap apart from the whole-widget tap set above.
        widgetView.setOnClickPendingIntent(R.id.button2, infoPendingIntent);
        widgetView.setOnClickPendingIntent(R.id.button3, documentPendingIntent);


        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, widgetView);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The toast shows when the first instance is added; super then performs the normal
        // dispatch to onUpdate and the other callbacks.
        if (android.appwidget.AppWidgetManager.ACTION_APPWIDGET_ENABLED
                .equals(intent.getAction())) {
            Toast.makeText(context, context.getString(R.string.you_should_open_the_app), Toast.LENGTH_LONG)
                    .show();
        }
        super.onReceive(context, intent);
    }
}
