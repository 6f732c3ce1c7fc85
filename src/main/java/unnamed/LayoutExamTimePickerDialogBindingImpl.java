/*
 * Holds the picker dialog's list view for callers. It passes zero observable fields to the base
 * class, which has no variables, and tags the root so the data binding library can find this
 * binding from the view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.selreza.countdownngaythi.R;

/**
 * Binding of R.layout.layout_exam_time_picker_dialog, the exam picker's list, as the build would
 * generate it. The layout binds no variables.
 */
public class LayoutExamTimePickerDialogBindingImpl extends NoVariableBinding {
    public final RecyclerView recyclerView;

    public LayoutExamTimePickerDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
    }
}
