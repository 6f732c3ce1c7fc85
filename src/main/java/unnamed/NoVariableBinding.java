/*
 * Gives bindings without variables no-op versions of ViewDataBinding's variable-related methods,
 * so a subclass only has to find its views. setVariable returns false for every id, telling the
 * caller that no variable was accepted.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layouts bind no variables: there is nothing to execute,
 * invalidate or observe.
 */
public abstract class NoVariableBinding extends ViewDataBinding {
    protected NoVariableBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
