/*
 * Runs the launcher screen. onCreate wires the buttons and shows the saved quote and main exam at
 * once, then asks the server for the exam list. When the list arrives, and only if no exam is
 * saved, the server's default exam goes through chooseExam. chooseExam stores it, updates
 * notifications and widgets, and rebuilds the countdown pager in showExam. Returning from Settings
 * with RESULT_OK reloads the quote.
 */
package com.selreza.countdownngaythi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.models.ExamTime;
import com.selreza.countdownngaythi.models.response.AllTimeCounterResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ActivityMainBinding;
import unnamed.AdHelper;
import unnamed.ApiClient;
import unnamed.ExamTimeAdapter;
import unnamed.ExamTimeRepository;
import unnamed.LayoutExamTimePickerDialogBindingImpl;
import unnamed.NotificationHelper;
import unnamed.NotificationScheduler;
import unnamed.QuotePickerSheet;
import unnamed.QuoteRepository;
import unnamed.TimeLeftFragment;
import unnamed.WidgetUpdater;

/**
 * The launcher screen: counts down to the main exam, shows a quote, lets the user choose the exam
 * and a quote, and opens the other screens from the FAB menu.
 */
public class MainActivity extends BaseActivity {
    /**
     * Page order of the countdown pager: getCount is this array's length and position n shows
     * TIME_UNITS[n], so position 3 counts in "Hours". Adding a unit here adds a page.
     */
    private static final String[] TIME_UNITS = {"Days", "Weeks", "Months", "Hours", "Minutes", "Seconds"};

    private ActivityMainBinding binding;
    /**
     * Starts empty and is replaced as a whole when the server list arrives, so the exam picker
     * lists nothing until then.
     */
    private ArrayList<ExamTime> exams = new ArrayList<>();
    // Settings returns RESULT_OK when the quote source may have changed.
    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The launcher is registered while the activity is constructed, because
                // registerForActivityResult must be called before the activity starts. Any other
                // result code leaves the quote as it is.
                if (result.getResultCode() == RESULT_OK) {
                    showQuote();
                }
            });

    @Override
    public ActivityMainBinding getBinding() {
        if (binding == null) {
            binding = ActivityMainBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first, because the binding fields read below exist only after BaseActivity has set
        // up the content view from getBinding.
        super.onCreate(savedInstanceState);
        // The key defaults to true, so an install that never stored it opens the introduction on
        // top of this screen, which stays underneath.
        if (prefs.getBoolean("isFirstStart", true)) {
            startActivity(new Intent(this, DnntIntroductionActivity.class));
        }
        NotificationHelper.requestPermission(this);
        AdHelper.loadBanner(binding.adView);
        QuoteRepository.getInstance().fetchQuotes();

        binding.leftButton.setOnClickListener(v -> showExamPicker());
        binding.rightButton.setOnClickListener(v -> showQuotePicker());
        binding.fabItem1.setOnClickListener(v -> startActivity(new Intent(this, ToDoListActivity.class)));
        binding.fabItem2.setOnClickListener(v -> startActivity(new Intent(this, DocumentForExamActivity.class)));
        binding.fabItem3.setOnClickListener(v -> startActivity(new Intent(this, DocumentMarkedActivity.class)));
        binding.fabItem4.setOnClickListener(v -> settingsLauncher.launch(new Intent(this, SettingsActivity.class)));
        binding.fabItem5.setOnClickListener(v -> startActivity(new Intent(this, TimeLeftDetailActivity.class)));

        showQuote();
        showExam();
        loadExams();
    }

    private void loadExams() {
        ApiClient.getApi().getExamTimes().enqueue(new Callback<AllTimeCounterResponse>() {
            @Override
            public void onResponse(Call<AllTimeCounterResponse> call, Response<AllTimeCounterResponse> response) {
                // Hidden in both callbacks, including for an empty body, so the spinner never
                // stays up after the call ends.
                binding.progressBar.setVisibility(View.GONE);
                // Retrofit gives a null body for a non-2xx reply. That, or a body without data,
                // keeps the previous exams list.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                exams = response.body().getData();
                // With no exam chosen yet, the server's default exam becomes the main one.
                if (ExamTimeRepository.getMainExamTime() == null) {
                    // Only the first default exam is chosen. If none is marked default, nothing is
                    // chosen and the pager stays empty.
                    for (ExamTime exam : exams) {
                        if (exam.isDefault()) {
                            chooseExam(exam);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AllTimeCounterResponse> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void showExam() {
        ExamTime exam = ExamTimeRepository.getMainExamTime();
        if (exam == null) {
            return;
        }
        binding.titleText.setText(exam.getName());
        // A fresh adapter on every call, so choosing another exam rebuilds all six pages with the
        // new time. Only the visible page is resumed.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return TIME_UNITS.length;
            }

            @Override
            public Fragment getItem(int position) {
                return new TimeLeftFragment(TIME_UNITS[position], exam.getTime());
            }
        });
    }

    private void showQuote() {
        binding.labelText1.setText(QuoteRepository.getInstance().getQuote());
    }

    private void showQuotePicker() {
        QuotePickerSheet sheet = new QuotePickerSheet(this);
        // The picked quote only changes the label here. A later showQuote reads the repository and
        // puts the repository's quote back.
        sheet.setOnQuoteSelectedListener(quote -> {
            binding.labelText1.setText(quote.getContent());
            sheet.dismiss();
        });
        sheet.showInActivity();
    }

    private void showExamPicker() {
        LayoutExamTimePickerDialogBindingImpl pickerBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.layout_exam_time_picker_dialog, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.main_choose_exam)
                .setView(pickerBinding.getRoot())
                .create();
        // Gets the live exams field and the current main exam. A choice goes through chooseExam
        // before the dialog closes.
        ExamTimeAdapter adapter = new ExamTimeAdapter(this, exams, ExamTimeRepository.getMainExamTime());
        adapter.setOnItemClickListener(exam -> {
            chooseExam(exam);
            dialog.dismiss();
        });
        pickerBinding.recyclerView.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Makes the exam the main one and brings everything that follows it up to date.
     */
    private void chooseExam(ExamTime exam) {
        // Stored first, because showExam at the end reads the exam back from the repository.
        ExamTimeRepository.setMainExamTime(exam);
        NotificationHelper.subscribeToTopic(exam.getNotiTopic());
        WidgetUpdater.updateWidgets(getApplication());
        NotificationScheduler.scheduleNotifications(this);
        showExam();
    }
}
