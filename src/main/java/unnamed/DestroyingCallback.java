/*
 * Result callback that calls destroy on a successful result, which must be a DestroyableAd, and
 * ignores failures.
 */
package unnamed;

final class DestroyingCallback implements ResultCallback {
    @Override
    public final void onFailure(Throwable th) {
    }

    DestroyingCallback(CallbackOwner owner) {
    }

    @Override
    public final void onSuccess(Object result) {
        ((DestroyableAd) result).destroy();
    }
}
