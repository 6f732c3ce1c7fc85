/*
 * Inflates the quote picker's list layout without a parent and casts its root to RecyclerView,
 * which holds only while that layout's root element is a RecyclerView. The same view serves as the
 * binding's root and its one field.
 */
package unnamed;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selreza.countdownngaythi.R;

/**
 * View binding of R.layout.quote_list, whose root is the RecyclerView of the quote picker.
 */
public final class QuoteListBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    private QuoteListBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static QuoteListBinding inflate(LayoutInflater inflater) {
        // Because there is no parent, the root's layout_ attributes are not applied; the caller
        // sets the size where it attaches the view.
        return new QuoteListBinding((RecyclerView) inflater.inflate(R.layout.quote_list, null, false));
    }

    @NonNull
    @Override
    public RecyclerView getRoot() {
        return recyclerView;
    }
}
