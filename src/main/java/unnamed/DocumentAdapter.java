/*
 * Binds a list of DocumentForExamData to item_document rows, each holding its views in a
 * DocumentViewHolder. The adapter reads the list it was given by reference, so setDocuments, or a
 * caller's change followed by a notify, is what refreshes it. Row taps go to the listener, which
 * may be set at any time because it is checked on each tap.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.models.DocumentForExamData;

import java.util.List;

/**
 * Rows of exam documents: title, content, like and view counts, and the thumbnail where there is
 * one. It shows the caller's list itself, so a caller that changes that list only has to notify.
 */
public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {
    private final Context context;
    /**
     * A raw list: every element must be a DocumentForExamData, since onBindViewHolder casts it.
     * The list must not be null, since getItemCount reads its size.
     */
    private List documents;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object item);
    }

    static final class DocumentViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView counts;
        final ImageView thumbnail;

        DocumentViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_doc_title);
            content = view.findViewById(R.id.tv_doc_content);
            counts = view.findViewById(R.id.tv_doc_counts);
            thumbnail = view.findViewById(R.id.imv_doc_thumb);
        }
    }

    public DocumentAdapter(Context context, List documents) {
        this.context = context;
        this.documents = documents;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDocuments(List documents) {
        this.documents = documents;
        // Redraws every row, since the new list may differ anywhere.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DocumentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_document, parent, false));
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, int position) {
        DocumentForExamData item = (DocumentForExamData) documents.get(position);
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        // Passes the like count first, then the view count, as the arguments of the doc_counts
        // format string.
        holder.counts.setText(context.getString(R.string.doc_counts, item.getLikeCount(), item.getViewCount()));

        // A null or empty URI hides the thumbnail. Both branches set visibility because rows are
        // recycled and may come back hidden.
        if (TextUtils.isEmpty(item.getThumbUri())) {
            holder.thumbnail.setVisibility(View.GONE);
        } else {
            holder.thumbnail.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getThumbUri()).into(holder.thumbnail);
        }

        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // position is the one the row was bound at, and item is the object from that bind.
                listener.onItemClick(view, position, item);
            }
        });
    }
}
