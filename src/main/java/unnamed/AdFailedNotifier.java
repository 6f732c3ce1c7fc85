/*
 * Runnable that reports load failure code 1 to its AdLoadTask's load listener; it does nothing
 * without a listener and logs a warning on RemoteException.
 */
package unnamed;

import android.os.RemoteException;

final class AdFailedNotifier implements Runnable {
    final AdLoadTask owner;

    AdFailedNotifier(AdLoadTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        if (AdLoadTask.getLoadListener(this.owner) != null) {
            try {
                AdLoadTask.getLoadListener(this.owner).onAdFailedToLoad(1);
            } catch (RemoteException e) {
                AdsLog.warn("Could not notify onAdFailedToLoad event.", e);
            }
        }
    }
}
