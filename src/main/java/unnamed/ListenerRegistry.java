/*
 * Keeps handler and listener pairs in a copy-on-write list and posts each notification to the
 * handler of every pair not yet released, so each listener is called through its own handler.
 * Adding a listener first removes any pair holding that same instance, so a listener keeps at most
 * one registration, using the newest handler.
 */
package unnamed;

import android.os.Handler;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public final void addListener(Handler handler, SampleListener listener) {
        removeListener(listener);
        HandlerListenerPair pair = new HandlerListenerPair(handler, listener);
        this.listeners.add(pair);
    }

    public final void notifyListeners(int i, long j, long j2) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            HandlerListenerPair pair = (HandlerListenerPair) it.next();
            if (!HandlerListenerPair.isReleased(pair)) {
                HandlerListenerPair.getHandler(pair).post(new NotifyListenerRunnable(pair, i, j, j2));
            }
        }
    }

    public final void removeListener(SampleListener listener) {
        // The copy-on-write iterator walks a snapshot, so removing from the list inside the loop
        // is allowed.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            HandlerListenerPair pair = (HandlerListenerPair) it.next();
            if (HandlerListenerPair.getListener(pair) == listener) {
                // The pair is released before removal, so notifyListeners skips it even while it
                // is still in a snapshot being iterated.
                pair.release();
                this.listeners.remove(pair);
            }
        }
    }
}
