package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The AtomicBoolean is a once-only flag. The first of onResult or onError resumes the
 * continuation, and later calls are dropped.
 */
final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    private final ContinuationHandle continuation;

    public ContinuationOutcomeReceiver(ContinuationHandle handle) {
        super(false);
        this.continuation = handle;
    }

    @Override
    public void onError(Throwable th) {
        // compareAndSet lets only one caller resume, even when both callbacks race on different
        // threads.
        if (compareAndSet(false, true)) {
            ContinuationHandle handle = this.continuation;
            ResultBox.Companion companion = ResultBox.Companion;
            handle.resumeWith(ResultBox.box(ResultFailures.createFailure(th)));
        }
    }

    @Override
    public void onResult(Object obj) {
        if (compareAndSet(false, true)) {
            ContinuationHandle handle = this.continuation;
            handle.resumeWith(ResultBox.box(obj));
        }
    }

    @Override
    public String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
