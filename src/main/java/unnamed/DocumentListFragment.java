/*
 * Shows a scrolling list of exam documents of one type, fetched 15 at a time and optionally
 * limited to a parent id. onCreateView binds the views, builds a ConcatAdapter from the document
 * adapter, and requests the first page. The scroll listener asks for later pages once the loading
 * footer comes into view. Each request sends the last loaded document's id as its cursor. The
 * callbacks append the results, add or remove the footer, and switch the empty, loading and
 * failure views.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.layouts.DnntTextView;
import com.selreza.countdownngaythi.models.DocumentForExamData;
import com.selreza.countdownngaythi.models.response.DocumentForExamResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentListFragment extends Fragment {
    private RecyclerView recyclerView;
    private LoadingFooterAdapter loadingAdapter;
    /**
     * Set true after a non-empty page. Set false after an empty page and when scrolling starts a
     * request, so only one scroll-triggered request runs at a time.
     */
    private boolean hasMore = false;
    private LinearLayoutManager layoutManager;
    private ConcatAdapter concatAdapter;
    private RelativeLayout loadingLayout;
    private RelativeLayout noDataLayout;
    private ProgressBar progressBar;
    private View loadFailedView;
    private Button retryButton;
    private String documentType;
    private String parentId;
    /**
     * Holds the documents from all pages so far. The last element's id is the next cursor, and the
     * list is cleared when a load fails.
     */
    private ArrayList documents;
    private DocumentAdapter documentAdapter;
    private DocumentClickListener itemClickListener;

    /**
     * Leaves type and parent unset; onCreate fills them from the arguments.
     */
    public DocumentListFragment() {
        this.documents = new ArrayList();
    }

    /**
     * "de_thi_thu" selects the mock exam endpoint and "tai_lieu_on_thi" the exam document
     * endpoint. Any other type sends no request. An empty list sends an empty cursor, so the first
     * page starts from the beginning.
     */
    private void loadNextPage(final String type) {
        Call call = null;
        if (type.equals("de_thi_thu")) {
            call = ApiClient.getApi().getMockExams(15, this.documents.isEmpty() ? "" : ((DocumentForExamData) this.documents.get(this.documents.size() - 1)).getId());
        } else if (type.equals("tai_lieu_on_thi")) {
            call = ApiClient.getApi().getExamDocuments(15, this.documents.isEmpty() ? "" : ((DocumentForExamData) this.documents.get(this.documents.size() - 1)).getId());
        }
        if (call != null) {
            // A transport failure and a response that is unsuccessful or has no body both lead to
            // the failure view.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable throwable) {
                    showLoadFailed();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // A non-empty page keeps paging open and adds loadingAdapter to
                        // concatAdapter as a footer; an empty page ends paging and removes
                        // it instead.
                        if (!((DocumentForExamResponse) response.body()).getData().isEmpty()) {
                            hasMore = true;
                            documents.addAll(((DocumentForExamResponse) response.body()).getData());
                            documentAdapter.setDocuments(documents);
                            // ConcatAdapter.addAdapter returns false for an adapter it already
                            // holds, so later pages still keep a single footer.
                            concatAdapter.addAdapter(loadingAdapter);
                        } else {
                            hasMore = false;
                            concatAdapter.removeAdapter(loadingAdapter);
                        }
                        loadingLayout.setVisibility(View.GONE);
                        updateEmptyState();
                    } else {
                        showLoadFailed();
                    }
                }
            });
        }
    }

    /**
     * Pages the same way as loadNextPage, but calls the parent-scoped endpoints with parentid as
     * well as the page size and cursor.
     */
    private void loadNextPageForParent(final String type, String parentid) {
        Call call = null;
        if (type.equals("de_thi_thu")) {
            call = ApiClient.getApi().getMockExamsByParent(15, parentid, this.documents.isEmpty() ? "" : ((DocumentForExamData) this.documents.get(this.documents.size() - 1)).getId());
        } else if (type.equals("tai_lieu_on_thi")) {
            call = ApiClient.getApi().getExamDocumentsByParent(15, parentid, this.documents.isEmpty() ? "" : ((DocumentForExamData) this.documents.get(this.documents.size() - 1)).getId());
        }
        if (call != null) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable throwable) {
                    showLoadFailed();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (!((DocumentForExamResponse) response.body()).getData().isEmpty()) {
                            hasMore = true;
                            documents.addAll(((DocumentForExamResponse) response.body()).getData());
                            documentAdapter.setDocuments(documents);
                            concatAdapter.addAdapter(loadingAdapter);
                        } else {
                            hasMore = false;
                            concatAdapter.removeAdapter(loadingAdapter);
                        }
                        updateEmptyState();
                        loadingLayout.setVisibility(View.GONE);
                    } else {
                        showLoadFailed();
                    }
                }
            });
        }
    }

    private void bindRetryListener() {
        this.retryButton.setOnClickListener(this::onRetryClick);
    }

    /**
     * Must run before setupRecyclerView and applyProgressColor, which use the recycler view,
     * layout manager and progress bar set here. The retry button is looked up inside the failure
     * view.
     */
    private void bindViews(Context context, View view) {
        this.recyclerView = view.findViewById(R.id.rcvListInforAndTips);
        this.loadingLayout = view.findViewById(R.id.progLoading);
        this.noDataLayout = view.findViewById(R.id.layoutNoIFATData);
        this.progressBar = view.findViewById(R.id.prgLoading);
        this.loadFailedView = view.findViewById(R.id.lout_load_failed);
        this.retryButton = this.loadFailedView.findViewById(R.id.btn_retry);
        this.layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        bindRetryListener();
    }

    /**
     * Restarts from the first page, because showLoadFailed emptied the documents and the cursor is
     * therefore empty.
     */
    private void onRetryClick(View view) {
        this.loadFailedView.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        if (!this.parentId.equals("")) {
            loadNextPageForParent(this.documentType, parentId);
        } else {
            loadNextPage(this.documentType);
        }
    }

    /**
     * The adapter's payload is cast to DocumentForExamData. Clicks are dropped while no listener
     * is set.
     */
    private void dispatchItemClick(View view, int position, Object payload) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onDocumentClick((DocumentForExamData) payload);
        }
    }

    private void applyProgressColor() {
        // SRC_IN tints the spinner with the text color saved by DnntTextView and keeps the
        // drawable's shape.
        this.progressBar.getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(DnntTextView.getSavedTextColor(), PorterDuff.Mode.SRC_IN));
    }

    /**
     * Resets paging. Clearing the documents makes the next request start from an empty cursor.
     * Removing the footer leaves no row at position documents.size(), so scrolling cannot trigger
     * a load.
     */
    private void showLoadFailed() {
        this.loadingLayout.setVisibility(View.GONE);
        this.loadFailedView.setVisibility(View.VISIBLE);
        this.documents.clear();
        this.concatAdapter.removeAdapter(this.loadingAdapter);
        this.documentAdapter.notifyDataSetChanged();
    }

    /**
     * The ConcatAdapter starts with the document rows only; the footer is added after the first
     * non-empty page.
     */
    private void setupRecyclerView() {
        this.loadingAdapter = new LoadingFooterAdapter(requireContext());
        this.documentAdapter = new DocumentAdapter(requireContext(), this.documents);
        this.documentAdapter.setOnItemClickListener(this::dispatchItemClick);
        this.concatAdapter = new ConcatAdapter(documentAdapter);
        this.recyclerView.setAdapter(concatAdapter);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page once the footer row is reached
                if (layoutManager.findLastVisibleItemPosition() == documents.size() && hasMore) {
                    hasMore = false;
                    if (!parentId.equals("")) {
                        loadNextPageForParent(documentType, parentId);
                    } else {
                        loadNextPage(documentType);
                    }
                }
            }
        });
    }

    /**
     * Runs after each successful response and shows the no-data layout only while the list is
     * empty.
     */
    public void updateEmptyState() {
        this.noDataLayout.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void setItemClickListener(DocumentClickListener documentClickListener) {
        this.itemClickListener = documentClickListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Replaces any values from the constructor with the argument values; requireArguments
        // throws if no arguments were set.
        documentType = requireArguments().getString("documentType");
        parentId = requireArguments().getString("parentId");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_list_document_for_exam, viewGroup, false);
        bindViews(requireContext(), view);
        setupRecyclerView();
        applyProgressColor();
        // An empty parentId selects the unscoped endpoints. Any other value limits the first
        // request to that parent.
        if (!this.parentId.equals("")) {
            loadNextPageForParent(this.documentType, parentId);
        } else {
            loadNextPage(this.documentType);
        }
        return view;
    }

    /**
     * Receives the document of a tapped row.
     */
    public interface DocumentClickListener {
        void onDocumentClick(DocumentForExamData documentForExamData);
    }

    /**
     * Type and parent are also kept in the arguments, from which onCreate restores them when the
     * system recreates the fragment. Documents starts empty, so the first request sends an empty
     * cursor.
     */
    public DocumentListFragment(String documentType, String parentId) {
        this.documentType = documentType;
        this.parentId = parentId;
        this.documents = new ArrayList();
        Bundle args = new Bundle();
        args.putString("documentType", documentType);
        args.putString("parentId", parentId);
        setArguments(args);
    }
}
