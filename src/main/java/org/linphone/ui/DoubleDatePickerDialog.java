/*
 * Wraps two DatePickers from one inflated layout in an AlertDialog with confirm, reset and cancel
 * buttons. The constructor seeds both pickers and can hide their day field. onClick turns a button
 * press into one listener call. No state is shared beyond the two pickers and the listener.
 */
package org.linphone.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.example.ltlinphone.R;

/**
 * Picks a date range: a start and an end date picker, both starting at the given date (month
 * 0-based, as DatePicker has it). "确定" reports both dates, "重置" asks to drop the range.
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
                       DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth);

        void onRestore();
    }

    private final DatePicker mStart;
    private final DatePicker mEnd;
    private final OnDateSetListener mListener;

    public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener listener,
                                  int year, int monthOfYear, int dayOfMonth, boolean isDayVisible) {
        super(context, theme);
        mListener = listener;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.double_date_picker_dialog, null);
        setView(view);
        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEUTRAL, "重置", this);
        setButton(BUTTON_NEGATIVE, "取消", this);
        mStart = view.findViewById(R.id.double_date_picker_start);
        mEnd = view.findViewById(R.id.double_date_picker_end);
        // A null change listener means the picked values are read only when the positive button is
        // pressed.
        mStart.init(year, monthOfYear, dayOfMonth, null);
        mEnd.init(year, monthOfYear, dayOfMonth, null);
        if (!isDayVisible) {
            // Looks up the platform's internal id of a DatePicker's day field. getIdentifier
            // returns 0 when no such id exists, and then nothing is hidden. A picker without a
            // child of that id also keeps its day shown, so year and month alone are chosen only
            // where the platform layout has that child.
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            for (DatePicker picker : new DatePicker[]{mStart, mEnd}) {
                View day = dayId != 0 ? picker.findViewById(dayId) : null;
                if (day != null) {
                    day.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener every button only closes the dialog.
        if (mListener == null) {
            return;
        }
        if (which == BUTTON_POSITIVE) {
            // Clearing focus first lets a value still being typed in a picker field reach the
            // picker before its getters are read.
            mStart.clearFocus();
            mEnd.clearFocus();
            // Months are passed through as DatePicker gives them, 0-based, so March arrives as 2.
            mListener.onDateSet(mStart, mStart.getYear(), mStart.getMonth(), mStart.getDayOfMonth(),
                    mEnd, mEnd.getYear(), mEnd.getMonth(), mEnd.getDayOfMonth());
        } else if (which == BUTTON_NEUTRAL) {
            mListener.onRestore();
        }
    }
}
