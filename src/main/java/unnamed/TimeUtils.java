/*
 * Turns epoch milliseconds into a 24-hour hours-and-minutes label for display.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for labels.
 */
public class TimeUtils {
    /**
     * Hours and minutes ("HH:mm") of the given epoch time in the default time zone.
     */
    public static String formatTime(long millis) {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
