/*
 * Every caller goes through notifyChanged, which only asks WidgetUpdater to redraw the widgets
 * with the given application.
 */
package unnamed;

import android.app.Application;

/**
 * The one notifier of a change of quotes or of their source: the home-screen widgets are redrawn
 * so their quote follows.
 */
public class QouteChangeNotifier {
    public static void notifyChanged(Application app) {
        WidgetUpdater.updateWidgets(app);
    }
}
