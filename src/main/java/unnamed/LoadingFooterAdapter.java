/*
 * Always reports exactly one row, inflated from the footer layout. Nothing is bound to it, so the
 * row looks the same whatever position it is asked for.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selreza.countdownngaythi.R;

/**
 * The one-row list footer with a progress bar, shown under a list while more pages may come.
 */
public class LoadingFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    public LoadingFooterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the inflated view.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loading_footer, parent, false)) {
        };
    }

    /**
     * The footer has no data, so binding leaves the view as it was inflated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
