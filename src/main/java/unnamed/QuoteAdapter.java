/*
 * Binds each AppQuote's content into a row, using one text colour for all rows. A click is passed
 * to the listener together with the item taken from the same list. The colour is read at bind
 * time, so a new colour appears only on rows bound after setTextColor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.models.AppQuote;

import java.util.List;

/**
 * Rows of the app's quotes in the quote picker, one AppQuote content each.
 */
public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteViewHolder> {
    private final Context context;
    private final List<AppQuote> quotes;
    /**
     * Black until setTextColor is called.
     */
    private int textColor = Color.BLACK;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object item);
    }

    static class QuoteViewHolder extends RecyclerView.ViewHolder {
        final TextView quoteText;

        QuoteViewHolder(View itemView) {
            super(itemView);
            quoteText = itemView.findViewById(R.id.tv_quote);
        }
    }

    public QuoteAdapter(Context context, List<AppQuote> quotes) {
        this.context = context;
        this.quotes = quotes;
    }

    /**
     * Takes effect on the next bind only; the caller notifies the adapter to recolour rows already
     * on screen.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public QuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quote, parent, false);
        QuoteViewHolder holder = new QuoteViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is taken at click time. NO_POSITION, a row no longer in the adapter,
            // drops the click; otherwise the item sent is quotes.get at the current position, so
            // it matches the row's present content.
            int position = holder.getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, position, quotes.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(QuoteViewHolder holder, int position) {
        holder.quoteText.setText(quotes.get(position).getContent());
        holder.quoteText.setTextColor(textColor);
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }
}
