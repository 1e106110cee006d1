/*
 * A compound view that shows a month-and-day label between next-day and previous-day buttons,
 * backed by one Calendar that starts at the current date. The buttons shift the Calendar by one
 * day and setDate sets it directly. Each of these paths calls showDateView, which refreshes the
 * label, hides the next-day button on today's date and notifies the listener. Tapping the date
 * opens JkCalendarActivity for a result, but only after init(AppCompatActivity) has supplied the
 * host. The picked date reaches this view only when the host passes it to setDate.
 */
package org.linphone.ui.date;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ltlinphone.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.linphone.activity.jk.JkCalendarActivity;

public class LtDatePicker extends LinearLayout {

    private View mView;

    private ImageView mBtnAdd;

    private ImageView mBtnReduce;

    private LinearLayout mLayoutDate;

    private TextView mTextDate;

    private AppCompatActivity mActivity;

    /**
     * The host checks this request code to tell the calendar screen's result apart from other
     * results.
     */
    public static final int REQUEST_CODE_DATE = 0X28;

    private Calendar mCalendar;

    private OnDateChangeListener mListener;

    public LtDatePicker(Context context) {
        super(context);
        init();
    }

    public LtDatePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LtDatePicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Without this activity, tapping the date does nothing.
     */
    public void init(AppCompatActivity appCompatActivity) {
        mActivity = appCompatActivity;
    }

    private void init() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_basepickerview, this, false);
        mBtnAdd = mView.findViewById(R.id.bnavi_rg_hw_service_panel_subscript_icon);
        mBtnReduce = mView.findViewById(R.id.bottom_status);
        mLayoutDate = mView.findViewById(R.id.kd_task_recycler_item_btn_repair);
        mTextDate = mView.findViewById(R.id.sub_scroll_layout);
        addView(mView);
        mBtnAdd.setOnClickListener(v -> {
            mCalendar.add(Calendar.DATE, 1);
            showDateView();

        });
        mBtnReduce.setOnClickListener(v -> {
            mCalendar.add(Calendar.DATE, -1);
            showDateView();
        });

        mLayoutDate.setOnClickListener(v -> {
            if (mActivity != null) {
                Intent intent = new Intent(mActivity, JkCalendarActivity.class);
                intent.putExtra("lxts", 7);
                mActivity.startActivityForResult(intent, REQUEST_CODE_DATE);
            }
        });
        // Must exist before the first showDateView, which reads it. The listener is still null
        // here, so it is not told about this initial date.
        mCalendar = Calendar.getInstance(Locale.CHINA);
        showDateView();
    }

    private void showDateView() {
        showDateText();
        showDateBtn();
        onDateChange();
    }

    private void onDateChange() {
        if (mListener != null) {
            mListener.onChange(mCalendar);
        }
    }

    private void showDateText() {
        // MONTH is zero-based and the two ints are added before the text is joined, so MONTH 2,
        // day 5 gives "3月5日". The year is not shown.
        String dateStr = mCalendar.get(Calendar.MONTH) + 1 + "月" + mCalendar.get(Calendar.DAY_OF_MONTH) + "日";
        mTextDate.setText(dateStr);
    }

    /**
     * Comparing yyyyMMdd strings ignores the time of day. Hiding the button on today's date stops
     * forward steps there.
     */
    private void showDateBtn() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String todayStr = sdf.format(System.currentTimeMillis());
        String calStr = sdf.format(mCalendar.getTimeInMillis());
        if (todayStr.equals(calStr)) {
            mBtnAdd.setVisibility(INVISIBLE);
        } else {
            mBtnAdd.setVisibility(VISIBLE);
        }
    }

    /**
     * month is 1-based, so setDate(y, 3, 5) stores Calendar MONTH 2. Out-of-range days roll over
     * under the lenient Calendar.
     */
    public void setDate(int year, int month, int day) {
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month - 1);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        showDateView();
    }

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        mListener = onDateChangeListener;
    }

    public interface OnDateChangeListener {

        void onChange(Calendar calendar);

    }

}
