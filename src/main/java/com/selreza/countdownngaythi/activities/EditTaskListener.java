package com.selreza.countdownngaythi.activities;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.models.ToDoListData;

import io.realm.Realm;

import unnamed.TaskDialog;

/**
 * Callbacks for the edit dialog. Save upserts the task. Delete closes this dialog first, then
 * opens the confirmation dialog.
 */
class EditTaskListener implements TaskDialog.OnEditListener {
    final ToDoListActivity activity;
    final TaskDialog dialog;
    EditTaskListener(ToDoListActivity activity, TaskDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        //hủy dialog.
        dialog.dismiss();
    }

    @Override
    public void onSave(ToDoListData todo) {
        // lưu đối tượng vào realm và sau đó xóa dialog
        activity.realm.executeTransaction((Realm r) -> {
            EditTaskListener.saveTask(todo, r);
        });
        // Dismissed only after the transaction has committed.
        dialog.dismiss();
        activity.refreshTasks();
        activity.showSnackbar(activity.getString(R.string.task_complete));
    }

    @Override
    public void onDelete(ToDoListData todo) {
        dialog.dismiss();
        activity.confirmDeleteTask(todo);
    }
    private static void saveTask(ToDoListData todo, Realm r) {
        r.copyToRealmOrUpdate(todo);
    }

}
