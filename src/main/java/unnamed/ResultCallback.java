/*
 * Receives either the Throwable of a failure or a successful result as an untyped object.
 */
package unnamed;

public interface ResultCallback {
    void onFailure(Throwable th);

    void onSuccess(Object obj);
}
