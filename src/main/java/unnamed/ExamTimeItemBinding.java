/*
 * Abstract binding for one exam picker row. inflate lets the data binding library create the row's
 * implementation, and the constructor takes the two text views that implementation found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selreza.countdownngaythi.R;

/**
 * Data binding for R.layout.layout_exam_time_picker_item, one row of the exam picker.
 */
public abstract class ExamTimeItemBinding extends NoVariableBinding {
    public final TextView nameText;
    public final TextView daysLeftText;

    public static ExamTimeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The null is the binding component. attachToParent decides whether the row is added to
        // parent now.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_exam_time_picker_item, parent, attachToParent, null);
    }

    protected ExamTimeItemBinding(Object component, View root, int localFieldCount, TextView nameText, TextView daysLeftText) {
        super(component, root, localFieldCount);
        this.nameText = nameText;
        this.daysLeftText = daysLeftText;
    }
}
