/*
 * Orders TimedItem objects by ascending startTime through one shared instance.
 */
package unnamed;

import java.util.Comparator;

public final class StartTimeComparator implements Comparator {
    public static final StartTimeComparator INSTANCE = new StartTimeComparator();

    @Override
    public final int compare(Object o, Object o1) {
        TimedItem first = (TimedItem) o;
        TimedItem second = (TimedItem) o1;
        // An earlier start gives a negative result; for example, 100 - 250 = -150.
        return first.startTime - second.startTime;
    }

    private StartTimeComparator() {
    }
}
