/*
 * Adapts Android's OutcomeReceiver to a continuation: the inherited AtomicBoolean starts false,
 * and the first onResult or onError flips it with compareAndSet, so only that first outcome
 * resumes the continuation and any later call is ignored.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    private final ContinuationHandle continuation;

    public ContinuationOutcomeReceiver(ContinuationHandle handle) {
        super(false);
        this.continuation = handle;
    }

    @Override
    public void onError(Throwable th) {
        if (compareAndSet(false, true)) {
            // An error resumes the continuation with a failure result built from the Throwable
            // instead of being thrown.
            this.continuation.resumeWith(ResultBox.box(ResultFailures.createFailure(th)));
        }
    }

    @Override
    public void onResult(Object result) {
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(ResultBox.box(result));
        }
    }

    @Override
    public String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
