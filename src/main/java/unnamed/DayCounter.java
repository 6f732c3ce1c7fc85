/*
 * Gives the whole days left until an epoch time.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Counts whole days from now to a time.
 */
public final class DayCounter {
    private DayCounter() {
    }

    /**
     * Whole days left until time (epoch milliseconds), truncated; 0 once the time has passed.
     */
    public static long daysUntil(long time) {
        // 36 hours left gives 1. 30 hours past gives -1, which is raised to 0.
        return Math.max(TimeUnit.MILLISECONDS.toDays(time - System.currentTimeMillis()), 0);
    }
}
