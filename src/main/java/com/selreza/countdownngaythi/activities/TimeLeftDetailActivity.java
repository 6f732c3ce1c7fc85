package com.selreza.countdownngaythi.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.layouts.DnntTextView;
import com.selreza.countdownngaythi.models.ExamTime;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.AdHelper;
import unnamed.ExamTimeRepository;

/**
 * An activity showing the big, nice fancy days left.
 */

public class TimeLeftDetailActivity extends BaseActivity {
    TextView dayLeftText, hourLeftText, minLeftText, secLeftText;
    TextView captionOne, captionTwo, captionThree, captionFour, captionFive, captionSix; // Captions for UI elements
    ImageView backButton;

    Bundle bundleData;

    CountDownTimer countDownTimer;
    long remainingMillis;

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void finish(){
        super.finish();
        // Stops further ticks once the screen is closing.
        countDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stops the ticks when the screen is destroyed without finish(), as on rotation.
        countDownTimer.cancel();
    }

    private void applyIconTint() {
        // Lấy màu hiện tại bạn muốn áp dụng cho icon.
        int tintColor = DnntTextView.getSavedTextColor();

        // Áp dụng màu cho icon
        backButton.setColorFilter(tintColor);
    }


    @Override
    public int getLayoutId(){
        return R.layout.activity_time_left_detail;
    }

    public void setupAds() {
        // The view behind this id must be an AdView, otherwise the cast throws ClassCastException.
        AdView adView = findViewById(R.id.lout_for_ad_time_left_detail);
        AdHelper.loadBanner(adView);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize views
        backButton = findViewById(R.id.imvButtonBack);
        dayLeftText = findViewById(R.id.tvDayLeft);
        hourLeftText = findViewById(R.id.tvHourLeft);
        minLeftText = findViewById(R.id.tvMinLeft);

        secLeftText = findViewById(R.id.tvSecLeft);
        captionOne = findViewById(R.id.textView);
        captionTwo = findViewById(R.id.textView5);
        captionThree = findViewById(R.id.textView10);
        captionFour = findViewById(R.id.textView2);
        captionFive = findViewById(R.id.textView16);
        captionSix = findViewById(R.id.textView12);

        bundleData = getIntent().getBundleExtra("BundleData");

        setupAds();
        applyIconTint();

        backButton.setOnClickListener(this::onBackClicked);

        // Exam time to count down to
        final ExamTime exam = ExamTimeRepository.getMainExamTime();
        // Fails here with NullPointerException when no exam time is set, instead of inside getTime
        // below.
        Objects.requireNonNull(exam);

        // Negative if the exam time has passed. A CountDownTimer with a non-positive duration
        // calls onFinish at start without ticking, so the fields keep their layout text.
        remainingMillis = exam.getTime() - System.currentTimeMillis();

        // Initialize and start the countdown timer
        // Initialize the CountDownTimer with a 1-second interval
        countDownTimer = new CountDownTimer(remainingMillis, DateUtils.SECOND_IN_MILLIS) {

            // The first tick fires as soon as start() is called, then about every 1000 ms. Ticks
            // run on the main thread that created the timer, so setText is called directly.
            @Override
            public void onTick(long millisUntilFinished) {
                // update UI every second
                long daysLeft = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                // Each unit is peeled off the remainder. For example, 90,061,000 ms gives 1 day, 1
                // hour, 1 minute, 1 second.
                long millisLeftAfterDays = millisUntilFinished - TimeUnit.DAYS.toMillis(daysLeft);
                dayLeftText.setText(String.valueOf(daysLeft));

                // Calculate the number of hours left and subtract it from the remaining time
                long hoursLeft = TimeUnit.MILLISECONDS.toHours(millisLeftAfterDays);
                long millisLeftAfterHours = millisLeftAfterDays - TimeUnit.HOURS.toMillis(hoursLeft);
                hourLeftText.setText(String.valueOf(hoursLeft));

                // Calculate the number of minutes left and subtract it from the remaining time
                long minutesLeft = TimeUnit.MILLISECONDS.toMinutes(millisLeftAfterHours);
                long millisLeftAfterMinutes = millisLeftAfterHours - TimeUnit.MINUTES.toMillis(minutesLeft);
                minLeftText.setText(String.valueOf(minutesLeft));

                // Calculate the number of seconds left and subtract it from the remaining time
                long secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millisLeftAfterMinutes);
                long millisLeftAfterSeconds = millisLeftAfterMinutes - TimeUnit.SECONDS.toMillis(secondsLeft);
                secLeftText.setText(String.valueOf(secondsLeft));


            }
            @Override
            public void onFinish() {
            }
        };

        // Start the countdown
        countDownTimer.start();
    }
}
