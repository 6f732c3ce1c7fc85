package com.selreza.countdownngaythi.activities;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.models.ToDoListData;

import io.realm.Realm;

import unnamed.TaskDialog;

class AddTaskListener implements TaskDialog.OnAddListener {
    final ToDoListActivity activity;
    final TaskDialog dialog;
    AddTaskListener(ToDoListActivity activity, TaskDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSave(final ToDoListData todo) {
        // lưu đối tượng vào realm và sau đó xóa dialog
        activity.realm.executeTransaction((Realm r) -> {
            // copyToRealmOrUpdate replaces a stored row that has the same primary key instead of
            // adding a second one.
            AddTaskListener.saveTask(todo, r);
        });
        dialog.dismiss();
        // bắn tin nhắn cho người dùng
        activity.refreshTasks();
        activity.showSnackbar(activity.getString(R.string.task_complete));
    }

    @Override
    public void onCancel() {
        //hủy dialog.
        dialog.dismiss();
    }
    private static void saveTask(ToDoListData todo, Realm r) {
        r.copyToRealmOrUpdate(todo);
    }
}
