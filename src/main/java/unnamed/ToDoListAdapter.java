/*
 * Binds to-do tasks into RecyclerView cards. Each bind takes the task at the given position,
 * parses its two colour strings onto the card and its header, fills in the title and message, and
 * sets a click handler that passes the row's current position and task to an optional listener.
 * The adapter holds the caller's list by reference, so after changing that list the caller must
 * call refresh to redraw the rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.models.ToDoListData;

import java.util.List;

/**
 * One card per to-do task, in the task's header and body colours, with its title and message.
 * It shows the list it was given, which the screen keeps up to date.
 */
public class ToDoListAdapter extends RecyclerView.Adapter<ToDoListAdapter.TaskViewHolder> {
    /**
     * Receives the clicked row view, the row's adapter position at the moment of the click, and
     * the task at that position, typed as Object.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object item);
    }

    private final Context context;
    /**
     * This is the same list instance the caller passed in, not a copy, so changes the caller makes
     * to it appear only after refresh.
     */
    private final List<ToDoListData> tasks;
    /**
     * Null until it is set, and clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public ToDoListAdapter(Context context, List<ToDoListData> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void refresh() {
        // Redraws every row, because the adapter cannot tell which entries of the shared list
        // changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_to_do_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        ToDoListData task = tasks.get(position);
        // Colours are stored as strings such as "#FFA000", and parseColor throws if it cannot read
        // one, which makes the bind fail.
        holder.card.setCardBackgroundColor(Color.parseColor(task.getColor()));
        holder.header.setBackgroundColor(Color.parseColor(task.getHeaderColor()));
        holder.title.setText(task.getTitle());
        holder.message.setText(task.getMessage());
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens rather than captured at bind time, so a
            // row that has moved since binding reports its current index.
            int clicked = holder.getBindingAdapterPosition();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, clicked, tasks.get(clicked));
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        final CardView card;
        final View header;
        final TextView title;
        final TextView message;

        TaskViewHolder(View itemView) {
            super(itemView);
            // The root of the inflated layout must itself be a CardView, or this cast throws.
            card = (CardView) itemView;
            header = itemView.findViewById(R.id.v_task_header);
            title = itemView.findViewById(R.id.tv_task_title);
            message = itemView.findViewById(R.id.tv_task_message);
        }
    }
}
