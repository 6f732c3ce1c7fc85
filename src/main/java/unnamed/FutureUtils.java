/*
 * Waits on a future without giving up on interrupts. Each InterruptedException is counted and the
 * get call is retried. Once a result or an ExecutionException ends the wait, the thread's
 * interrupt flag is set again.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class FutureUtils {
  public static <Value> Value getUninterruptibly(final Future<Value> future)
    throws ExecutionException {
    int interruptCount = 0;
    try {
      while (true) {
        try {
          return future.get();
        } catch (InterruptedException ie) {
          interruptCount += 1;
        }
      }
    } finally {
      // Restore the interrupt only once the wait is over.
      if (interruptCount > 0) {
        Thread.currentThread().interrupt();
      }
    }
  }
}
