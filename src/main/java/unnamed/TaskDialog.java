/*
 * Inflates the sheet, fills the inputs from the given task and draws one swatch per palette entry.
 * The chosen pair of colours lives in headerColor and color. It starts as the task's own pair or
 * the first palette entry, and swatch taps change it. Save builds the task from the inputs and
 * that pair; save, cancel and delete each go to the listener of the current mode, and dismissing
 * is left to that listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.models.ToDoListData;

/**
 * Bottom sheet to add a to-do task or edit one: title, message and the card colours chosen from a
 * small palette. Saving hands a new unmanaged ToDoListData to the listener; an edited task keeps
 * its idTime, so storing it replaces the old one.
 */
public class TaskDialog extends BottomSheetDialogFragment {
    public static final int MODE_ADD = 0;
    public static final int MODE_EDIT = 1;

    /** Header and body colour of each palette choice. */
    private static final String[][] PALETTE = {
            {"#FFB74D", "#FFE0B2"},
            {"#81C784", "#C8E6C9"},
            {"#64B5F6", "#BBDEFB"},
            {"#F06292", "#F8BBD0"},
            {"#BA68C8", "#E1BEE7"}
    };

    public interface OnAddListener {
        void onSave(ToDoListData todo);

        void onCancel();
    }

    public interface OnEditListener {
        void onSave(ToDoListData todo);

        void onCancel();

        void onDelete(ToDoListData todo);
    }

    private final Context context;
    private final int mode;
    private final ToDoListData data;
    private OnAddListener onAddListener;
    private OnEditListener onEditListener;
    /**
     * Replaced by the task's colours when one is given, and by a tapped swatch's pair afterwards.
     */
    private String headerColor = PALETTE[0][0];
    private String color = PALETTE[0][1];

    public TaskDialog(Context context, int mode) {
        this(context, mode, null);
    }

    public TaskDialog(Context context, int mode, ToDoListData data) {
        this.context = context;
        this.mode = mode;
        this.data = data;
        // A task's colours may be outside the palette. Then no swatch gets a ring, and saving
        // keeps the task's colours until a swatch is tapped.
        if (data != null) {
            headerColor = data.getHeaderColor();
            color = data.getColor();
        }
    }

    public void setOnAddListener(OnAddListener listener) {
        onAddListener = listener;
    }

    public void setOnEditListener(OnEditListener listener) {
        onEditListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_task, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText titleInput = view.findViewById(R.id.edt_task_title);
        EditText messageInput = view.findViewById(R.id.edt_task_message);
        if (data != null) {
            titleInput.setText(data.getTitle());
            messageInput.setText(data.getMessage());
        }
        bindPalette(view.findViewById(R.id.lout_task_colors));

        view.findViewById(R.id.btn_task_save).setOnClickListener(v -> {
            // A new task takes its creation time as idTime; an edited one keeps its own.
            long idTime = mode == MODE_EDIT ? data.getIdTime() : System.currentTimeMillis();
            // The inputs are read when Save is tapped, so empty fields give empty strings.
            ToDoListData todo = new ToDoListData(idTime, titleInput.getText().toString(),
                    messageInput.getText().toString(), headerColor, color);
            // Any mode other than MODE_EDIT, including MODE_ADD, goes to the add listener.
            if (mode == MODE_EDIT) {
                onEditListener.onSave(todo);
            } else {
                onAddListener.onSave(todo);
            }
        });
        view.findViewById(R.id.btn_task_cancel).setOnClickListener(v -> {
            if (mode == MODE_EDIT) {
                onEditListener.onCancel();
            } else {
                onAddListener.onCancel();
            }
        });
        View deleteButton = view.findViewById(R.id.btn_task_delete);
        // The delete button is hidden when adding, so its click, which sends the original task to
        // the edit listener, can only happen in edit mode.
        deleteButton.setVisibility(mode == MODE_EDIT ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(v -> onEditListener.onDelete(data));
    }

    /**
     * One round swatch per palette choice; the chosen one gets a dark ring.
     */
    private void bindPalette(LinearLayout palette) {
        // 36 dp in pixels. At density 2.0 a swatch is 72 px across with 18 px margins on each
        // side.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        for (String[] choice : PALETTE) {
            View swatch = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 4, 0, size / 4, 0);
            swatch.setLayoutParams(params);
            // Each lambda captures its own palette entry, so a tap stores that entry's pair and
            // then redraws every swatch.
            swatch.setOnClickListener(v -> {
                headerColor = choice[0];
                color = choice[1];
                markChosen(palette);
            });
            palette.addView(swatch);
        }
        // Drawn once after all swatches exist, so the ring shows before any tap. markChosen finds
        // swatches by child index, so the container has to hold only these swatches, in palette
        // order.
        markChosen(palette);
    }

    private void markChosen(LinearLayout palette) {
        for (int i = 0; i < PALETTE.length; i++) {
            // A fresh oval is built for every swatch on each call, so the ring drawn on the
            // previous choice is gone.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor(PALETTE[i][0]));
            // Only the header colour is compared, and equals is case-sensitive, so a stored colour
            // that differs only in letter case gets no ring. At density 2.0 the ring is 6 px wide.
            if (PALETTE[i][0].equals(headerColor)) {
                circle.setStroke((int) (3 * context.getResources().getDisplayMetrics().density), Color.DKGRAY);
            }
            palette.getChildAt(i).setBackground(circle);
        }
    }
}
