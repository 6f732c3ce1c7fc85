/*
 * Sends one explicit APPWIDGET_UPDATE broadcast for each widget provider class. Each broadcast
 * carries the ids of every placed instance of that provider, so each provider redraws all of its
 * own widgets.
 */
package unnamed;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import com.selreza.countdownngaythi.widgets.CountdownWidget;
import com.selreza.countdownngaythi.widgets.CountdownWidget2;

/**
 * Asks every placed home-screen widget to redraw. The update broadcast is handled when it is
 * delivered, so preferences written right after this call are already seen.
 */
public final class WidgetUpdater {
    private WidgetUpdater() {
    }

    public static void updateWidgets(Application app) {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Both providers are always sent a broadcast, even one with no placed widgets, which then
        // carries an empty id array.
        for (Class<?> widget : new Class<?>[]{CountdownWidget.class, CountdownWidget2.class}) {
            int[] ids = manager.getAppWidgetIds(new ComponentName(app, widget));
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, widget);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            app.sendBroadcast(intent);
        }
    }
}
