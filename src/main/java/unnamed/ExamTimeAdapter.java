/*
 * RecyclerView adapter that lists exams by name and days remaining. It highlights the row equal to
 * selectedExam in the primary colour and passes row taps to an optional listener. Binding reads
 * from the raw data list, and each row's text and colours are set again on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.models.ExamTime;

import java.util.ArrayList;
import java.util.Objects;

public final class ExamTimeAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Raw list; each element must be an ExamTime, or the cast in onBindViewHolder fails.
     */
    private ArrayList data;
    private ExamTime selectedExam;
    private OnItemClickListener listener;
    /**
     * Keeps the inflated row binding so that onBindViewHolder can reach the two text views without
     * looking them up again.
     */
    private static final class ExamTimeViewHolder extends RecyclerView.ViewHolder {
        private final ExamTimeItemBinding binding;

        public ExamTimeViewHolder(ExamTimeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ExamTimeItemBinding getBinding() {
            return binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ExamTime item);
    }
    public ExamTimeAdapter(Context context, ArrayList data, ExamTime selectedExam) {
        this.context = context;
        this.data = data;
        this.selectedExam = selectedExam;
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExamTime itemData = (ExamTime)data.get(position);
        ExamTimeAdapter.ExamTimeViewHolder viewHolder = (ExamTimeAdapter.ExamTimeViewHolder)holder;
        // The match uses equals rather than identity, and a null selectedExam means no row is
        // highlighted.
        boolean isSelectedItem = selectedExam != null && Objects.equals(itemData, selectedExam);
        viewHolder.getBinding().nameText.setText(itemData.getName());
        // The days count comes from DayCounter.daysUntil and is put into a string resource, for
        // example 12 days for an exam twelve days away.
        viewHolder.getBinding().daysLeftText.setText(this.context.getString(R.string.exam_time_picker_list_item_days_left, DayCounter.daysUntil(itemData.getTime())));
        // A recycled row may carry the highlight, so every other row gets the plain colour back.
        if (isSelectedItem) {
            viewHolder.getBinding().nameText.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimary));
            viewHolder.getBinding().daysLeftText.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimary));
        } else {
            viewHolder.getBinding().nameText.setTextColor(ContextCompat.getColor(this.context, R.color.main_exam_picker_text));
            viewHolder.getBinding().daysLeftText.setTextColor(ContextCompat.getColor(this.context, R.color.main_exam_picker_text));
        }
        // The listener is checked at bind time, so rows bound before setOnItemClickListener get no
        // click handler until they are bound again.
        if (listener != null) {
            viewHolder.getBinding().getRoot().setOnClickListener(view -> handleItemClick(this, itemData, view));
        }
    }

    /**
     * The listener field is read when the tap happens, so the most recently set listener receives
     * the item.
     */
    private static final void handleItemClick(ExamTimeAdapter adapter, ExamTime itemData, View view) {
        adapter.listener.onItemClick(itemData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ExamTimeItemBinding binding = ExamTimeItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new ExamTimeAdapter.ExamTimeViewHolder(binding);
    }
}
