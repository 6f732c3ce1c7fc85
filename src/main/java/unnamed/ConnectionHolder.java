/*
 * Holds together a session service, its callback stub, a component name and a pending intent given
 * at construction, all in final fields. The getters return the name and the intent as stored,
 * while getBinder asks the stub for its binder through asBinder on each call.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.IBinder;

public final class ConnectionHolder {
    private final Object lock = new Object();
    private final SessionService service;
    private final SessionCallbackStub binderStub;
    private final ComponentName componentName;
    private final PendingIntent pendingIntent;

    ConnectionHolder(SessionService service, SessionCallbackStub stub, ComponentName componentName, PendingIntent pendingIntent) {
        this.service = service;
        this.binderStub = stub;
        this.componentName = componentName;
        this.pendingIntent = pendingIntent;
    }

    IBinder getBinder() {
        return binderStub.asBinder();
    }

    ComponentName getComponentName() {
        return componentName;
    }

    PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
