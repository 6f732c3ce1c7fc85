package unnamed;

/**
 * Represents an output data-point.
 *
 * Use {@link #ofValue(Object)} or {@link #ofValueAndHandler(Object, OutcomeHandler)}
 * to build an instance.
 */
public abstract class Outcome {

  /**
   * Builds an Outcome with the default mode and no handler
   * @param value the value of the outcome
   * @return an outcome
   */
  public static Outcome ofValue(final Object value) {
    // The error code is always null for outcomes built here.
    return new OutcomeValue(null, value, OutcomeMode.DEFAULT, null);
  }

  /**
   * Builds an Outcome with the default mode and a {@link OutcomeHandler handler}
   * @param value the value of the outcome
   * @param handler the handler
   * @return an handled outcome
   */
  public static Outcome ofValueAndHandler(final Object value, final OutcomeHandler handler) {
    // Same as ofValue, but the handler is kept and returned by getListener. A null handler gives
    // the same result as ofValue.
    return new OutcomeValue(null, value, OutcomeMode.DEFAULT, handler);
  }

  /**
   * Returns the code of this outcome, or null.
   * @return the code
   */
  public abstract Integer getErrorCode();

  /**
   * Returns the {@link OutcomeMode mode} of this outcome
   * @return the mode
   */
  public abstract OutcomeMode getMode();

  /**
   * Returns the value of this outcome.
   * @return the value
   */
  public abstract Object getValue();

  /**
   * Returns the {@link OutcomeHandler handler} for this outcome
   * @return the handler
   */
  public abstract OutcomeHandler getListener();


}
