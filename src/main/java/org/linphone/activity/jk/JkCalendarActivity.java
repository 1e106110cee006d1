package org.linphone.activity.jk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CalendarView;

import com.example.ltlinphone.R;

import java.util.Calendar;

import org.linphone.base.BaseActivity;

/**
 * Picks a day among the last "lxts" days (today included; any day up to today when absent) and
 * returns it as the result extras "year", "month" (1-based) and "day".
 */
public class JkCalendarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jk_calendar;
    }

    @Override
    public void initView() {
        CalendarView calendarView = findViewById(R.id.activity_jk_calendar_view);
        long today = System.currentTimeMillis();
        int days = getIntent().getIntExtra("lxts", 0);
        if (days > 0) {
            Calendar first = Calendar.getInstance();
            first.add(Calendar.DATE, 1 - days);
            calendarView.setMinDate(first.getTimeInMillis());
        }
        calendarView.setMaxDate(today);
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Intent data = new Intent();
            data.putExtra("year", year);
            data.putExtra("month", month + 1);
            data.putExtra("day", dayOfMonth);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void initEvent() {
    }
}
