/*
 * Hands the stored Context to whatever apply receives; that argument must be a ContextConsumer, or
 * the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ContextInitializer implements ObjectCallback {

  public final Context context;

  public ContextInitializer(final Context context) {
    this.context = context;
  }

  @Override
  public final void apply(Object object) {
    ((ContextConsumer) object).acceptContext(this.context);
  }
}
