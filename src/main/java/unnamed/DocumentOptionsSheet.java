/*
 * Holds a document, a mode and five click listeners set before showing, and applies them all when
 * onCreateView inflates sheet_document_options. The title comes from the document, and the open,
 * share and copy rows always show. The mode chooses which of the add and delete rows is visible.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.models.DocumentForExamData;

/**
 * Bottom sheet of actions on one document: open, share, copy link, and either add to my
 * documents (mode "ifat") or delete from them (mode "my_ifat"). Callers dismiss it in their
 * handlers.
 */
public class DocumentOptionsSheet extends BottomSheetDialogFragment {
    private DocumentForExamData item;
    private String mode;
    private View.OnClickListener openListener;
    private View.OnClickListener shareListener;
    private View.OnClickListener addListener;
    private View.OnClickListener deleteListener;
    private View.OnClickListener copyListener;

    /**
     * Public and without arguments, as fragment recreation requires.
     */
    public DocumentOptionsSheet() {
    }

    /**
     * Call before show. The sheet inflates with its own context, so the context is not kept.
     */
    public void setup(Context context, DocumentForExamData item, String mode) {
        // Must run before the view is created, since onCreateView reads item's title.
        this.item = item;
        this.mode = mode;
    }

    public void setOnOpenClickListener(View.OnClickListener listener) {
        this.openListener = listener;
    }

    public void setOnShareClickListener(View.OnClickListener listener) {
        this.shareListener = listener;
    }

    public void setOnAddClickListener(View.OnClickListener listener) {
        this.addListener = listener;
    }

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        this.deleteListener = listener;
    }

    public void setOnCopyClickListener(View.OnClickListener listener) {
        this.copyListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_document_options, container, false);
        TextView title = view.findViewById(R.id.tv_sheet_doc_title);
        title.setText(item.getTitle());

        // Listeners are attached here, so setting one after the sheet is shown does not reach its
        // rows.
        view.findViewById(R.id.tv_sheet_open).setOnClickListener(openListener);
        view.findViewById(R.id.tv_sheet_share).setOnClickListener(shareListener);
        view.findViewById(R.id.tv_sheet_copy).setOnClickListener(copyListener);

        View addRow = view.findViewById(R.id.tv_sheet_add);
        addRow.setOnClickListener(addListener);
        // Only the exact mode "ifat" shows the add row. Any other mode, null included, hides it.
        addRow.setVisibility("ifat".equals(mode) ? View.VISIBLE : View.GONE);

        View deleteRow = view.findViewById(R.id.tv_sheet_delete);
        deleteRow.setOnClickListener(deleteListener);
        // Likewise, only "my_ifat" shows the delete row, so no mode shows both rows and an unknown
        // mode shows neither.
        deleteRow.setVisibility("my_ifat".equals(mode) ? View.VISIBLE : View.GONE);
        return view;
    }
}
