/*
 * Builds the documents home page. onCreateView inflates the layout, keeps its section container,
 * progress bar and failure text, and starts one asynchronous request. When the response arrives,
 * each category in it becomes a section with its own vertical list, appended to the container in
 * the server's order. Taps on "see all" or on a document go to the listener given through
 * setListener, which has to be set before the user can tap.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.models.DocumentForExamData;
import com.selreza.countdownngaythi.models.DocumentsForExamHomeCategoryWithList;
import com.selreza.countdownngaythi.models.response.DocumentsForExamHomeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home page of the documents screen: each category from the server as its title, a "see all"
 * link and its documents. Clicks go to the listener.
 */
public class HomeFragment extends Fragment {
    /**
     * Set by the host through setListener; every click in every section is passed to this object.
     */
    private Listener listener;
    private LinearLayout sectionsLayout;
    private ProgressBar loadingBar;
    private TextView loadFailedText;

    public interface Listener {
        void onDocumentClick(DocumentForExamData item);

        void onCategoryClick(String category, String subject);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_document, container, false);
        sectionsLayout = view.findViewById(R.id.lout_home_sections);
        loadingBar = view.findViewById(R.id.prg_home_loading);
        loadFailedText = view.findViewById(R.id.tv_home_load_failed);
        // The request starts on every view creation, so a recreated view loads the page again and
        // fills its new container.
        loadHome();
        return view;
    }

    private void loadHome() {
        ApiClient.getApi().getDocumentsHome().enqueue(new Callback<DocumentsForExamHomeResponse>() {
            @Override
            public void onResponse(Call<DocumentsForExamHomeResponse> call, Response<DocumentsForExamHomeResponse> response) {
                // The progress bar is hidden on every outcome. An error status or an empty body
                // shows the failure text, while a successful body adds one section per category
                // and adds none, with no failure text, when the category list is empty.
                loadingBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    for (DocumentsForExamHomeCategoryWithList category : response.body().getData()) {
                        addSection(category);
                    }
                } else {
                    loadFailedText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<DocumentsForExamHomeResponse> call, Throwable throwable) {
                // A network or parsing failure ends the same way as an error response.
                loadingBar.setVisibility(View.GONE);
                loadFailedText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Uses the view's context rather than requireContext, so a response that arrives after the
     * fragment was replaced does no harm.
     */
    private void addSection(DocumentsForExamHomeCategoryWithList category) {
        Context context = sectionsLayout.getContext();
        View section = LayoutInflater.from(context).inflate(R.layout.item_home_category, sectionsLayout, false);

        TextView title = section.findViewById(R.id.tv_category_title);
        title.setText(category.getTitle());
        section.findViewById(R.id.tv_category_see_all)
                .setOnClickListener(view -> listener.onCategoryClick(category.getType(), ""));

        DocumentAdapter adapter = new DocumentAdapter(context, category.getData());
        // The adapter hands items over as Object, so each one is cast back to DocumentForExamData
        // before it reaches the listener.
        adapter.setOnItemClickListener((view, position, item) -> listener.onDocumentClick((DocumentForExamData) item));
        RecyclerView recyclerView = section.findViewById(R.id.rcv_category_documents);
        // Each section needs its own LinearLayoutManager, because a layout manager can be attached
        // to only one RecyclerView at a time.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Each section goes after those already added, so the page keeps the order of the
        // response's list.
        sectionsLayout.addView(section);
    }
}
