package unnamed;

import android.os.Parcel;

/**
 * Binder stub for IDynamiteErrorEventListener.
 */
public abstract class DynamiteErrorEventListenerStub extends BinderStub implements DynamiteErrorEventListener {
  /**
   * Creates the stub for the listener's interface descriptor.
   */
  public DynamiteErrorEventListenerStub() {
    // This descriptor must match the one the remote caller writes into the parcel.
    super("com.google.android.gms.ads.internal.report.IDynamiteErrorEventListener");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Code 1 maps to onError. Any other code returns false, reporting the transaction as not
    // handled.
    if (code == 1) {
      this.onError();
      reply.writeNoException();

      return true;
    }
    return false;

  }

}
