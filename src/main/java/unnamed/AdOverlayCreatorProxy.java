/*
 * Binder client proxy for the remote ad overlay creator interface. It writes the wrapped object
 * into a parcel, sends transaction code 1, and returns the binder that the reply carries.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdOverlayCreatorProxy extends BaseProxy implements AdOverlayCreator {
    AdOverlayCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
    }

    @Override
    public final IBinder createAdOverlay(ObjectWrapper wrapper) {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, wrapper);
        Parcel reply = transactAndReadReply(1, data);
        IBinder binder = reply.readStrongBinder();
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return binder;
    }
}
