/*
 * Shows a live countdown to targetTime in one chosen unit, with a fixed label text for that unit,
 * and opens TimeLeftDetailActivity when the number is tapped. The unit and target travel in the
 * fragment arguments, so a fragment recreated through the empty constructor reads them back in
 * onCreate. onCreateView sets the label, then starts a CountDownTimer that rewrites the number
 * once a second, and onDestroyView cancels it, so each view has its own timer.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.activities.TimeLeftDetailActivity;
import com.selreza.countdownngaythi.application.DnntApplication;

import java.util.concurrent.TimeUnit;

public class TimeLeftFragment extends Fragment {

    /**
     * unit starts as an empty string, which both unit checks treat as days; onCreate overwrites
     * both fields from the arguments.
     */
    long targetTime; String unit = "";
    DnntApplication app;
    CountDownTimer countDownTimer;
    /**
     * Used when the system recreates the fragment; unit and targetTime then come back from the
     * arguments in onCreate.
     */
    public TimeLeftFragment() {
    }
    /**
     * The values are written to both the fields and the arguments, and only the arguments survive
     * recreation.
     */
    public TimeLeftFragment(String unit, long targetTime) {
        this.unit = unit;
        this.targetTime = targetTime;
        Bundle args = new Bundle();
        args.putString("unit", unit);
        args.putLong("targetTime", targetTime);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, as happens if
        // the empty constructor is used directly.
        unit = requireArguments().getString("unit");
        targetTime = requireArguments().getLong("targetTime");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView starts a new timer for the next view.
        countDownTimer.cancel();
    }

    private void openTimeLeftDetail(View view){

        // Starts the detail activity with no extras, so it receives neither the unit nor the
        // target from here.
        Intent intent = new Intent(getContext(), TimeLeftDetailActivity.class);
        this.startActivity(intent);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_countdown_time_left, container, false);

        TextView daysLeftText;

        app = DnntApplication.getInstance();
        daysLeftText = rootView.findViewById(R.id.tvDaysLeft);

        TextView unitLabel = rootView.findViewById(R.id.tv_blablabla_left);

        // An unknown unit falls back to the days label, matching the fallback in onTick.
        if(unit.equals("Days")){
            unitLabel.setText("ngày");
        } else if(unit.equals("Hours")){
            unitLabel.setText("giờ");
        } else if(unit.equals("Minutes")){
            unitLabel.setText("phút");
        } else if(unit.equals("Seconds")){
            unitLabel.setText("giây");
        } else if(unit.equals("Months")){
            unitLabel.setText("tháng");
        } else if(unit.equals("Weeks")){
            unitLabel.setText("tuần");
        } else{
            unitLabel.setText("ngày");
        }

        daysLeftText.setOnClickListener(v -> openTimeLeftDetail(v));

        // The timer's length is the time left when the view is created, and it ticks every second;
        // a target already past gives zero or less, and the timer then finishes without a tick, so
        // the number keeps its layout value.
        countDownTimer = new CountDownTimer(targetTime-System.currentTimeMillis(),DateUtils.SECOND_IN_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {

                long displayedValue = 0;
                if(unit.equals("Days")){
                    // toDays truncates, so 1 day and 23 hours left shows 1.
                    displayedValue = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                    TimeUnit.DAYS.toMillis(displayedValue);
                } else if(unit.equals("Hours")){
                    displayedValue = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    TimeUnit.HOURS.toMillis(displayedValue);
                } else if(unit.equals("Minutes")){
                    displayedValue = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                    TimeUnit.MINUTES.toMillis(displayedValue);
                } else if(unit.equals("Seconds")){
                    displayedValue = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                    TimeUnit.SECONDS.toMillis(displayedValue);
                } else if(unit.equals("Months")){
                    // Months are rounded and use 30-day months: 45 days is 3,888,000 s / 2,592,000
                    // = 1.5, shown as 2.
                    displayedValue = Math.round(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)/(double)(30*24*60*60));
                } else if(unit.equals("Weeks")){
                    // Weeks are rounded: 10 days is 864,000 s / 604,800 ≈ 1.43, shown as 1.
                    displayedValue = Math.round(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)/(double)(7*24*60*60));
                } else{
                    displayedValue = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                    TimeUnit.DAYS.toMillis(displayedValue);
                }

                daysLeftText.setText(String.valueOf(displayedValue));

            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();

        return rootView;
    }
}
