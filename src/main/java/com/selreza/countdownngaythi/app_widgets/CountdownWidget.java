/*
 * A home-screen widget showing the main exam's name, the whole days left and a quote; tapping it
 * opens MainActivity. onUpdate refreshes each widget id through updateWidget. onReceive shows a
 * toast when the first widget is placed, then lets the base class dispatch the broadcast.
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
import com.selreza.countdownngaythi.activities.MainActivity;
import com.selreza.countdownngaythi.models.ExamTime;

import java.util.concurrent.TimeUnit;

import unnamed.ExamTimeRepository;
import unnamed.QuoteRepository;

public class CountdownWidget extends AppWidgetProvider {

    /**
     * Reads the exam time, the preference and the quote at call time. It builds a new RemoteViews
     * and pushes it to the manager, replacing what the widget showed before.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId){
        SharedPreferences sharedPreferences = context.getSharedPreferences("CountdownNgayThiPref",
                Context.MODE_PRIVATE);
        String examCountdownText;
        ExamTime examTimeData = ExamTimeRepository.getMainExamTime();
        long timeLeftInMillis = examTimeData.getTime() - System.currentTimeMillis();
        // toDays truncates toward zero. With 36 h left it gives 1, and 20 h after the exam it also
        // gives 0; later than that the count stays at 0, as on the other widget.
        long daysLeft = TimeUnit.MILLISECONDS.toDays(timeLeftInMillis);
        examCountdownText = String.valueOf(Math.max(daysLeft, 0));

        Intent openAppIntent = new Intent(context, MainActivity.class);
        // A fixed request code with flags 0 yields the same PendingIntent on every update.
        PendingIntent pendingOpenAppIntent = PendingIntent.getActivity(
                context,
                98987866,
                openAppIntent,
                0
        );

        RemoteViews remoteViews;

        // The preference defaults to false, so the opaque layout is used until transparent mode is
        // switched on.
        if(sharedPreferences.getBoolean("enableWidgetTransparentMode", false)) {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.countdown_widget_transparent_mode);
        }
        else {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.countdown_widget);
        }

        remoteViews.setTextViewText(R.id.tvTitleThi,
                examTimeData.getName());
        remoteViews.setTextViewText(R.id.tvDayLeftWidget,
                examCountdownText);

        remoteViews.setTextViewText(R.id.tvCauNoiDongLucWidget,
                QuoteRepository.getInstance().getQuote());

        remoteViews.setOnClickPendingIntent(R.id.widget_layout,
                pendingOpenAppIntent);

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for(int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // ACTION_APPWIDGET_ENABLED arrives when the first instance of this widget is added; other
        // actions go straight to the base class.
        switch(intent.getAction()) {
            case AppWidgetManager.ACTION_APPWIDGET_ENABLED:
                Toast.makeText(
                        context,
                        context.getString(R.string.you_should_open_the_app)
                        , Toast.LENGTH_LONG)
                        .show();
                break;
        }

        // The base AppWidgetProvider turns update broadcasts into the onUpdate call above.
        super.onReceive(context, intent);
    }
}
