/*
 * Shows one row per stored quote, with the text capped at maxLines. Click handling is wired once
 * per holder when it is created and reports the row's current position at click time. The list is
 * kept by reference and read at every bind, so refresh after a change redraws all rows from the
 * live list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.data_class.UserQoute;

import java.util.List;

/**
 * Rows of the user's own quotes on the manage screen. It keeps the list it was given, a live Realm
 * result, so refresh() shows the rows as they are stored now.
 */
public class QouteAdapter extends RecyclerView.Adapter<QouteAdapter.QouteViewHolder> {
    private final Context context;
    private final List<UserQoute> qoutes;
    /**
     * Applied in onCreateViewHolder rather than at bind, since every row uses the same cap.
     */
    private final int maxLines;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class QouteViewHolder extends RecyclerView.ViewHolder {
        final TextView qouteText;

        QouteViewHolder(View itemView) {
            super(itemView);
            qouteText = itemView.findViewById(R.id.tv_user_qoute);
        }
    }

    /**
     * headerView and footerView are accepted for the callers' sake and not shown; maxLines caps
     * each row's text.
     */
    public QouteAdapter(Context context, View headerView, View footerView, List<UserQoute> qoutes, int maxLines) {
        this.context = context;
        this.qoutes = qoutes;
        this.maxLines = maxLines;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        // Rebinds every row without saying which one changed, so no per-row change animations run.
        notifyDataSetChanged();
    }

    @Override
    public QouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_qoute, parent, false);
        QouteViewHolder holder = new QouteViewHolder(view);
        holder.qouteText.setMaxLines(maxLines);
        view.setOnClickListener(v -> {
            // Read at click time, so a row moved since it was bound reports where it is now.
            // NO_POSITION, given for a row no longer in the adapter, drops the click, as does a
            // missing listener.
            int position = holder.getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(QouteViewHolder holder, int position) {
        // Bound on each call from the kept list, so a reused holder always shows the quote now at
        // its position.
        holder.qouteText.setText(qoutes.get(position).getQoute());
    }

    @Override
    public int getItemCount() {
        return qoutes.size();
    }
}
