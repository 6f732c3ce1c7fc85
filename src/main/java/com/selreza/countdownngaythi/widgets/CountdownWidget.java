/*
 * Home-screen widget showing the days left until the main exam, its name, and a quote or status
 * line, with a tap opening MainActivity. onUpdate redraws every widget id through updateWidget,
 * which reads the main exam from ExamTimeRepository and the layout choice from the application's
 * preferences. onReceive adds a one-off toast when the first widget is enabled.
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
import com.selreza.countdownngaythi.activities.MainActivity;
import com.selreza.countdownngaythi.application.DnntApplication;
import com.selreza.countdownngaythi.models.ExamTime;

import java.util.concurrent.TimeUnit;

import unnamed.ExamTimeRepository;
import unnamed.QuoteRepository;

/**
 * Implementation of App Widget functionality.
 */
public class CountdownWidget extends AppWidgetProvider {
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        DnntApplication application = DnntApplication.getInstance();

        ExamTime mainTime = ExamTimeRepository.getMainExamTime();
        long countdownValue = 0;
        if (mainTime != null) {
            long currentTime = System.currentTimeMillis();
            long endTime = mainTime.getTime();
            // toDays truncates, so 36 hours left shows 1 and 20 hours shows 0; a past exam gives a
            // negative count, clamped to 0 below.
            countdownValue = TimeUnit.MILLISECONDS.toDays(endTime - currentTime);
        }
        String countdown = String.valueOf(Math.max(countdownValue, 0));

        SharedPreferences preferences = application.getPreferences();
        RemoteViews widgetView;
        // The transparent-mode preference picks between two layouts, and both need the view ids
        // set below.
        if (preferences.getBoolean("enableWidgetTransparentMode", false)) {
            widgetView = new RemoteViews(context.getPackageName(), R.layout.countdown_widget_transparent_mode);
        } else {
            widgetView = new RemoteViews(context.getPackageName(), R.layout.countdown_widget);
        }

        Intent openAppIntent = new Intent(context, MainActivity.class);
        int requestID = 98987866;
        int flags = 0;
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent openAppPendingIntent = PendingIntent.getActivity(context, requestID, openAppIntent, flags);

        String tvTitleThi = mainTime == null ? context.getString(R.string.app_title_2) : mainTime.getName();
        // With no exam chosen the widget asks the user to open the app; once the exam time has
        // passed it thanks them; otherwise it shows a quote, even while the day count already
        // reads 0 during the final day.
        String tvCauNoiDong = mainTime == null ? context.getString(R.string.please_open_app_to_choose_exam_time_widget) :
                mainTime.getTime() < System.currentTimeMillis() ? context.getString(R.string.thank_for_using_app_in_widget) : QuoteRepository.getInstance().getQuote();
        widgetView.setTextViewText(R.id.tvTitleThi, tvTitleThi);
        widgetView.setTextViewText(R.id.tvDayLeftWidget, countdown);
        widgetView.setTextViewText(R.id.tvCauNoiDongLucWidget, tvCauNoiDong);
        widgetView.setOnClickPendingIntent(R.id.widget_layout, openAppPendingIntent);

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
        // The toast appears when the first instance is added; calling super afterwards keeps the
        // normal dispatch to onUpdate and the other callbacks.
        if (android.appwidget.AppWidgetManager.ACTION_APPWIDGET_ENABLED
                .equals(intent.getAction())) {
            Toast.makeText(context, context.getString(R.string.you_should_open_the_app), Toast.LENGTH_LONG)
                    .show();
        }
        super.onReceive(context, intent);
    }
}
