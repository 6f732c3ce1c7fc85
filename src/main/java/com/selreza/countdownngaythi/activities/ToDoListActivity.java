package com.selreza.countdownngaythi.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.layouts.DnntSwitch;
import com.selreza.countdownngaythi.layouts.DnntTextView;
import com.selreza.countdownngaythi.models.ToDoListData;

import io.realm.Realm;

import java.util.Calendar;
import java.util.List;

import unnamed.AdHelper;
import unnamed.ConfirmDialog;
import unnamed.DnntRealmManager;
import unnamed.NotificationScheduler;
import unnamed.TaskDialog;
import unnamed.TimeUtils;
import unnamed.ToDoListAdapter;

public class ToDoListActivity extends BaseActivity {
    ImageView backButton;

    List<ToDoListData> tasks;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    FloatingActionButton fab;

    DnntSwitch remindMeEverydaySwitch;
    /**
     * Guards applyAdBottomMargin so the ad height is added to the button margin once; a repeated
     * height callback would otherwise stack it again.
     */
    private boolean isAdBottomMarginPending = true;

    /**
     * Stays null until onAdLoaded assigns it; a failed load leaves it null, so finish then shows
     * nothing.
     */
    InterstitialAd mInterstitialAd; // reference to the full screen add

    ToDoListAdapter arrayAdapter;
    RecyclerView recyclerView;
    TextView screenTitle;


    RelativeLayout emptyView;



    /**
     * Opened in onCreate before setupRecyclerView; the add and edit listeners write through this
     * same instance.
     */
    Realm realm;

    @Override
    public int getLayoutId(){
        return R.layout.activity_to_do_list;
    }

    @Override
    public void finish(){
        super.finish();

        if ( mInterstitialAd != null) {
            mInterstitialAd.show(this);
            Toast.makeText(getApplicationContext(),
                    R.string.ad_sorry,
                    Toast.LENGTH_LONG).show();
        }

    }

    TextView emptyText;

    // PHẦN SETUP

    private void bindViews() {
        remindMeEverydaySwitch = findViewById(R.id.sw_remind_view_to_do_list_everyday);
        emptyView = findViewById(R.id.lout_no_to_do_task);
        recyclerView = findViewById(R.id.rcv_to_do_list);
        backButton = findViewById(R.id.imvBtnBack);
        fab = findViewById(R.id.fab_add_to_do_task);
        screenTitle = findViewById(R.id.tv_screen_title);
        emptyText = findViewById(R.id.textView3);
    }

    private void setupBackButton() {
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void setupAddButton() {
        fab.setOnClickListener(this::onAddTaskClicked);
    }

    private void setupRecyclerView() {
        // tasks must be filled before the adapter is built, because the adapter takes this list.
        loadTasks();
        arrayAdapter = new ToDoListAdapter(this, tasks);
        // Two columns, scrolling vertically.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        arrayAdapter.setOnItemClickListener(this::onTaskItemClicked);
        recyclerView.setAdapter(arrayAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
    }

    /**
     * Turning on only opens the time picker; nothing is saved until a time is chosen in
     * onReminderTimeSet. Turning off clears the flag and stores 0 as the time right away.
     */
    private void onReminderToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.dailyNotiSetDailyTime),
                    Toast.LENGTH_LONG).show();
            // Mở dialog
            final com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment radialTimePickerDialogFragment =
                    new com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment()
                            .setForced24hFormat()
                            .setCancelText("Thoát")
                            .setDoneText("Đặt giờ")
                            .setThemeLight();
            radialTimePickerDialogFragment.setOnTimeSetListener((dialog, hourOfDay, minute) -> {
                onReminderTimeSet(dialog, hourOfDay, minute);
            });
            // If the picker closes without a time, onReminderTimeCancelled redraws from
            // preferences, which still say off, so the switch flips back to unchecked.
            radialTimePickerDialogFragment.setOnDismissListener(this::onReminderTimeCancelled);
            radialTimePickerDialogFragment.show(getSupportFragmentManager(), "FRAG_TAG_TIME_PICKER");

        } else {
            //Lưu giá trị mới.
            prefsEditor.putBoolean("enableRemindToViewToDoListEveryday", false);
            prefsEditor.putLong("timeToRemindViewToDoList", 0);
            prefsEditor.commit();
//            vẽ lại khung đăt lịch.
            updateReminderSwitch();
            // updateReminderSwitch just above leaves the switch off, which is already its state,
            // so no second callback fires before rescheduling.
            NotificationScheduler.scheduleNotifications(this);
            return;
        }
    }

    private void setupReminderSwitch() {
        remindMeEverydaySwitch.setOnCheckedChangeListener(this::onReminderToggled);
    }

    private void applyIconTint() {
        // Lấy màu hiện tại bạn muốn áp dụng cho icon.
        int tintColor = DnntTextView.getSavedTextColor();

        // Áp dụng màu cho icon
        backButton.setColorFilter(tintColor);
    }


    //    CÁC HÀM LIÊN QUAN ĐẾN DATABASE

    private void loadTasks() {
        // All tasks with no sort order. tasks is replaced on every call.
        tasks = realm.where(ToDoListData.class).findAll();
        // Needs emptyView bound and realm open, which is why bindViews and openRealm come before
        // setupRecyclerView in onCreate.
        updateEmptyView();
    }

    private void openRealm() {
        realm = DnntRealmManager.getInstance().getRealm("dnnt_user_to_do_list.realm");
    }

    /**
     * Example: a 150 px ad over a 48 px margin gives 198 px. A height of 0 is ignored and keeps
     * the flag set, so a later real height still applies.
     */
    private void applyAdBottomMargin(int adHeightPx) {
        if (adHeightPx > 0 && isAdBottomMarginPending) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) fab.getLayoutParams();
            params.bottomMargin += adHeightPx;
            isAdBottomMarginPending = false;
        }
    }

    private void setupAds() {
        AdView adSlotView = findViewById(R.id.lout_for_to_do_list_ads);
        AdHelper.loadBanner(adSlotView);
        AdHelper.setHeightListener(adSlotView, this::applyAdBottomMargin);
    }

    private void loadFullScreenAd() {
        // Loads asynchronously; the ad only arrives through the callback below, possibly after
        // onCreate has returned.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                Log.w("FullScrAd: ", "Loaded");
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
    }
//    LIFE CYCLE

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupBackButton();
        setupAddButton();
        openRealm();
        setupRecyclerView();
        setupAds();
        // Drawn from preferences before the listener is attached in setupReminderSwitch, so the
        // initial setChecked does not open the time picker or reschedule.
        updateReminderSwitch();
        setupReminderSwitch();
        loadFullScreenAd();
        applyIconTint();
    }


//    -----------------///----------------------/////

    private void onAddTaskClicked(View v) {
        // MODE_ADD paired with AddTaskListener; the listener also gets the dialog so it can
        // dismiss it after saving.
        final TaskDialog addTaskDialog = new TaskDialog(this, TaskDialog.MODE_ADD);
        addTaskDialog.setOnAddListener(new AddTaskListener(this, addTaskDialog));
        addTaskDialog.setCancelable(false);
        addTaskDialog.show(getSupportFragmentManager(), addTaskDialog.getTag());
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onTaskItemClicked(View view, int position, Object object) {
        // position indexes tasks, so the adapter must be showing this same list.
        ToDoListData itemData = tasks.get(position);
        TaskDialog editTaskDialog =
                new TaskDialog(this, TaskDialog.MODE_EDIT, itemData);
        editTaskDialog.setOnEditListener(new EditTaskListener(this, editTaskDialog));
        editTaskDialog.setCancelable(false);
        editTaskDialog.show(getSupportFragmentManager(), editTaskDialog.getTag());
    }

    /**
     * Builds today's date at the picked time with seconds and milliseconds zeroed; if that moment
     * is already past it moves one day on. Example: at 21:00, picking 08:30 gives tomorrow at
     * 08:30, while picking 22:15 stays today.
     */
    private void onReminderTimeSet(com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            // If the selected time is in the past, move to the next day
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        //Lưu giá trị mới.
        prefsEditor.putBoolean("enableRemindToViewToDoListEveryday", true);
        // Stored as an absolute time in milliseconds, so updateReminderSwitch can format it for
        // the label.
        prefsEditor.putLong("timeToRemindViewToDoList", calendar.getTimeInMillis());
        prefsEditor.commit();
        // tạo hiển thị.
        updateReminderSwitch();
        NotificationScheduler.scheduleNotifications(this);
    }
    private void onReminderTimeCancelled(DialogInterface dialogInterface) {
        // Xử lý khi dialog bị hủy
        updateReminderSwitch();
        NotificationScheduler.scheduleNotifications(this);
    }

    /**
     * Redraws the switch from preferences: the checked state comes from the flag, and when on, the
     * label gains ' (Lúc ' plus the formatted time. Once setupReminderSwitch has run, setChecked
     * fires onReminderToggled whenever the state actually changes.
     */
    private void updateReminderSwitch() {

        String savedRemindTimeSwitchText = getString(R.string.remind_to_do_list_everyday);
        boolean remindTimeToDoListEveryDaySwitchState = prefs.getBoolean("enableRemindToViewToDoListEveryday", false);
        long timeToRemindViewToDoList = prefs.getLong("timeToRemindViewToDoList", 0);

        remindMeEverydaySwitch.setChecked(remindTimeToDoListEveryDaySwitchState);
        if (remindTimeToDoListEveryDaySwitchState) {

            // Chuyển đổi thời gian thành chuỗi có định dạng
            String formattedTime = TimeUtils.formatTime(timeToRemindViewToDoList);
            savedRemindTimeSwitchText += " (Lúc " + formattedTime + ")";
        }
        // Nếu switch chưa được bật, giữ nguyên savedRemindTimeSwitchText mặc định

        remindMeEverydaySwitch.setText(savedRemindTimeSwitchText);

    }

    /**
     * tasks must be loaded first; called from loadTasks and again from refreshTasks.
     */
    private void updateEmptyView() {
        if (tasks.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void deleteTaskInTransaction(final ToDoListData data, ConfirmDialog confirmDeleteDialog) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                deleteTask(data, confirmDeleteDialog, realm);
            }
        });
    }

    /**
     * Matches on idTime, so every stored row sharing that value is removed; with no match nothing
     * is deleted, but the list is still reloaded and the snackbar shown. Runs inside the
     * transaction callback and dismisses the confirmation dialog last.
     */
    private void deleteTask(ToDoListData data, ConfirmDialog confirmDeleteDialog, Realm realm) {
        realm.where(ToDoListData.class)
                .equalTo("idTime", data.getIdTime())
                .findAll()
                .deleteAllFromRealm();

        refreshTasks();
        showSnackbar(getString(R.string.delete_complete));
        confirmDeleteDialog.dismiss();
    }

    /**
     * Called after each save by the add and edit listeners and after each delete; reloads tasks
     * from Realm and asks the adapter to redraw.
     */
    final void refreshTasks() {
        loadTasks(); // Cập nhật task từ db vào array tasks
        arrayAdapter.refresh();

        updateEmptyView();
    }

    final void confirmDeleteTask(final ToDoListData data) {

        ConfirmDialog confirmDeleteDialog = new ConfirmDialog(ToDoListActivity.this);
        confirmDeleteDialog.setTitle(R.string.dialog_confirm_delete_to_do_task_title);
        // The message is the task title in single quotes followed by the resource text.
        confirmDeleteDialog.setMessage("'" + data.getTitle() + "' " + getString(R.string.dialog_confirm_delete_to_do_task_message));
        confirmDeleteDialog.setCancelable(false);
        confirmDeleteDialog.setCancelableOnTouchOutside(false);
        // No just dismisses; Yes deletes in a transaction and passes the dialog along so
        // deleteTask can dismiss it afterwards.
        confirmDeleteDialog.setNegativeButton(R.string.no, BottomSheetDialogFragment::dismiss);
        confirmDeleteDialog.setPositiveButton(R.string.yes, (dialog) -> {
            deleteTaskInTransaction(data, dialog);
        });
        confirmDeleteDialog.showDialog();
    }

    final void showSnackbar(String text) {
        View container = findViewById(R.id.to_do_list_main_view);
        // Anchored to the to_do_list_main_view container and shown for Snackbar.LENGTH_LONG.
        Snackbar.make(container, text, Snackbar.LENGTH_LONG).show();
        // Hiển thị Snackbar
    }
}
