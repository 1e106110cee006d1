package org.linphone.ui.lt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.ltlinphone.R;

/**
 * The day stepper of org.linphone.ui.date, where the screen itself decides what a tap on the
 * date opens (Jk2HistoryActivity opens its calendar for a result) instead of init(activity).
 */
public class LtDatePicker extends org.linphone.ui.date.LtDatePicker {

    public LtDatePicker(Context context) {
        super(context);
    }

    public LtDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDateClickListener(View.OnClickListener listener) {
        // The date area of layout_basepickerview (its id is the name the ui.date class uses).
        findViewById(R.id.kd_task_recycler_item_btn_repair).setOnClickListener(listener);
    }
}
