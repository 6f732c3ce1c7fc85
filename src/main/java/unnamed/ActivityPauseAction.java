/*
 * Runs an activity's pause sequence when applied and returns a stored result, ignoring the
 * argument it is given.
 */
package unnamed;

public final class ActivityPauseAction implements ResultFunction {
    public final ActionFactory factory;
    public final PausableView activity;
    public final AdSettings settings;
    public final ResultHolder result;

    public ActivityPauseAction(ActionFactory factory, PausableView activity, AdSettings settings, ResultHolder result) {
        this.factory = factory;
        this.activity = activity;
        this.settings = settings;
        this.result = result;
    }

    @Override
    public final Object apply(Object obj) {
        // The optional extra step, gated by the settings flag, comes first, and beforePause always
        // runs ahead of onPause.
        if (settings.extraPauseStep) {
            activity.runExtraPauseStep();
        }
        activity.beforePause();
        activity.onPause();
        return result.getResult();
    }
}
