/*
 * Finds the item's name and days-left text views and passes them to ExamTimeItemBinding's
 * constructor with zero observable fields. It then tags the root so the binding can be found from
 * the view.
 */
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
}
