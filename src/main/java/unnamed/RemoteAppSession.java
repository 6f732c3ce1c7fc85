/*
 * Binder interface, since it extends IInterface, for a remote app session: it puts, sends, checks
 * and returns Bundles, reports identifiers and settings as strings or objects, and has a release
 * call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface RemoteAppSession extends IInterface {
    
    void putBundle(Bundle bundle);
    
    void sendBundle(Bundle bundle);
    
    Bundle getBundle();
    
    RemoteConfig getConfig();
    
    RemoteSession getSession();
    
    WrappedObject getLogger();
    
    RemoteHandle getHandle();
    
    String getAdUnitId();
    
    boolean isValidBundle(Bundle bundle);
    
    WrappedObject getCallbackInfo();
    
    String getAppId();
    
    String getVersion();
    
    String getPackageName();
    
    String getLocale();
    
    void release();
    
    List getItems();
}
