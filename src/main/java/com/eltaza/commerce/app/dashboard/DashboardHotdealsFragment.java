/*
 * Shows a 48-hour countdown as separate day, hour and minute digits in the hot-deals dashboard
 * section. onCreateView inflates the layout, binds the digit views and starts a CountDownTimer,
 * which onDestroyView cancels.
 * Every 10 seconds the timer passes the remaining milliseconds to three helpers. Each helper
 * formats one unit as two digits and splits it into single characters, one per TextView.
 */
package com.eltaza.commerce.app.dashboard;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseFragment;

import java.util.concurrent.TimeUnit;

public class DashboardHotdealsFragment extends BaseFragment {

    @BindView(R.id.hotdeals_days1)
    TextView days1;
    @BindView(R.id.hotdeals_days2)
    TextView days2;
    @BindView(R.id.hotdeals_hours1)
    TextView hours1;
    @BindView(R.id.hotdeals_hours2)
    TextView hours2;
    @BindView(R.id.hotdeals_minutes1)
    TextView minutes1;
    @BindView(R.id.hotdeals_minutes2)
    TextView minutes2;
    @BindView(R.id.hotdeals_product_recycler)
    RecyclerView hotdealsProductRecycler;

    /**
     * Pads a value to at least two digits, so 5 becomes "05" and 0 becomes "00"; 100 or more keeps
     * all its digits.
     */
    private final String DIGIT_FORMAT = "%02d";
    private CountDownTimer timer;

    public DashboardHotdealsFragment() {
        // Required empty public constructor
    }

    public static DashboardHotdealsFragment newInstance() {
        Bundle args = new Bundle();
        DashboardHotdealsFragment fragment = new DashboardHotdealsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dashboard_hot_deals, container, false);
        // Binding must come before initView, because the timer's onTick writes straight to the
        // bound TextViews.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }

    private void initView() {
        initHotdeals();
    }

    private void initHotdeals() {
        // Counts down 172,800,000 ms (48 hours) and refreshes the digits every 10,000 ms.
        timer = new CountDownTimer(172800000, 10000) {
            // At the start, 172,800,000 ms gives 2 days, 48 - 48 = 0 hours and 2880 - 2880 = 0
            // minutes, shown as 0,2 / 0,0 / 0,0.
            public void onTick(long millisUntilFinished) {
                days1.setText(getDaysString(millisUntilFinished)[0]);
                days2.setText(getDaysString(millisUntilFinished)[1]);
                hours1.setText(getHoursString(millisUntilFinished)[0]);
                hours2.setText(getHoursString(millisUntilFinished)[1]);
                minutes1.setText(getMinutesString(millisUntilFinished)[0]);
                minutes2.setText(getMinutesString(millisUntilFinished)[1]);
            }

            public void onFinish() {

            }
        }.start();
    }

    private String[] getDaysString(long millis) {
        // Whole days come from whole hours: 90,000,000 ms is 25 hours, which is 1 day, formatted
        // "01".
        String days = String.format(DIGIT_FORMAT, TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millis)));
        // The lookahead "(?!^)" splits between every pair of characters but not before the first,
        // so "01" becomes ["0", "1"].
        String[] daysString = days.split("(?!^)");
        return daysString;
    }

    private String[] getHoursString(long millis) {
        // Hours left after whole days: 90,000,000 ms is 25 hours minus 24, giving "01".
        String hours = String.format(DIGIT_FORMAT, TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(
                TimeUnit.MILLISECONDS.toDays(millis)));
        String[] hoursString = hours.split("(?!^)");
        return hoursString;
    }

    private String[] getMinutesString(long millis) {
        // Minutes left after whole hours: 5,400,000 ms is 90 minutes minus 60, giving "30".
        String minutes = String.format(DIGIT_FORMAT, TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millis)));
        String[] minutesString = minutes.split("(?!^)");
        return minutesString;
    }

    private String[] getSecondsString(long millis) {
        String seconds = String.format(DIGIT_FORMAT, TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millis)));
        String[] secondsString = seconds.split("(?!^)");
        return secondsString;
    }
}
