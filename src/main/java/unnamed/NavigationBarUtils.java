/*
 * Reads the sizes of the system bars in two ways. The status and navigation bar heights come from
 * the platform's own dimension resources, looked up by name. The navigation bar's position and
 * thickness are worked out from the gap between the display's real size and the size given to the
 * app. All values are pixels, and every call queries the system again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Sizes of the status and navigation bars, and where the navigation bar sits.
 */
public final class NavigationBarUtils {
    private NavigationBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    public static boolean hasNavigationBar(Context context) {
        return getNavigationBarPosition(context) != 0;
    }

    /**
     * 1 when the navigation bar is at the bottom, 2 when it is at a side, 0 when there is none.
     */
    public static int getNavigationBarPosition(Context context) {
        Point space = getNavigationBarSpace(context);
        // The height gap is checked first. A 1080x2340 real display with a 1080x2214 app area
        // gives a gap of (0, 126) and so 1; a gap only in width gives 2; no gap gives 0.
        return space.y > 0 ? 1 : space.x > 0 ? 2 : 0;
    }

    /**
     * The navigation bar's thickness in pixels: its height at the bottom, its width at a side.
     */
    public static int getNavigationBarSize(Context context) {
        Point space = getNavigationBarSpace(context);
        // In the example above this returns 126. With the bar at a side it returns the width gap
        // instead.
        return space.y > 0 ? space.y : space.x;
    }

    /**
     * The part of the real display the app's display area leaves out, in each direction.
     */
    private static Point getNavigationBarSpace(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point appSize = new Point();
        Point realSize = new Point();
        display.getSize(appSize);
        display.getRealSize(realSize);
        return new Point(realSize.x - appSize.x, realSize.y - appSize.y);
    }

    private static int getSystemDimension(Context context, String name) {
        int resourceId = context.getResources().getIdentifier(name, "dimen", "android");
        // An identifier of 0 means the platform has no resource by that name, and 0 is returned in
        // place of a size.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
