package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.selreza.countdownngaythi.R;

/**
 * Binding of R.layout.layout_exam_time_picker_item as the build would generate it. The layout
 * binds no variables.
 */
public class LayoutExamTimePickerItemBindingImpl extends ExamTimeItemBinding {

    public LayoutExamTimePickerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.nameText), root.findViewById(R.id.daysLeftText));
        setRootTag(root);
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
