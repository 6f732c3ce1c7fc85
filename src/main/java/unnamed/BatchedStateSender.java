package unnamed;

import java.util.Set;

/**
 * Implementation of {@link UiStateListener}
 * <p>Forwards every call to the listeners of this set via {@link #dispatch}
 */
public final class BatchedStateSender extends ListenerSet implements UiStateListener {

    /**
     * Creates a new sender for batched ui state changes
     * @param listeners listeners to delegate batched state changes to
     */
    public BatchedStateSender(Set listeners) {
        // The given set is handed to ListenerSet unchanged; it decides which listeners each
        // dispatch reaches.
        super(listeners);
    }


    /**
     * Executes the change for all registered listeners
     * @see UiStateListener#setEnabled(boolean)
     */
    @Override public final void setEnabled(boolean enabled) {
        // Each setter wraps its argument in a change object and hands it to dispatch, so all
        // listeners receive the same value.
        dispatch(new EnabledChange(enabled));
    }

    /**
     * Executes the change for all registered listeners
     * @see UiStateListener#setVisible(boolean)
     */
    @Override
    public final void setVisible(boolean visible) {
        dispatch(new VisibleChange(visible));
    }

    /**
     * Executes the change for all registered listeners
     * @see UiStateListener#setSource(UiElement)
     */
    @Override
    public final void setSource(UiElement source) {
        dispatch(new SourceChange(source));
    }


    /**
     * Executes the change for all registered listeners
     * @see UiStateListener#setTarget(UiElement)
     */
    @Override
    public final void setTarget(UiElement target) {
        dispatch(new TargetChange(target));
    }

    /**
     * Executes the change for all registered listeners
     * @see UiStateListener#reset()
     */
    @Override
    public final void reset() {
        // Reset carries no value, so a lambda is enough; it casts every listener to
        // UiStateListener, so every member of the set must implement it or the cast throws.
        dispatch(listener -> ((UiStateListener) listener).reset());
    }

    /**
     * Executes the change for all registered listeners
     * @see UiStateListener#setHandler(UiElement)
     */
    @Override
    public final void setHandler(UiElement handler) {
        dispatch(new HandlerChange(handler));
    }
}
