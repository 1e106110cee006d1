/*
 * Builds an LtDatePicker in a Robolectric activity and sets it to 1 March 2026. It presses the two
 * step buttons and checks the label and every reported day, then presses the calendar button and
 * checks the activity it starts for a result.
 */
package org.linphone.ui.date;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.activity.jk.JkCalendarActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LtDatePickerTest {

    @Test
    public void stepsOneDayAndOpensTheCalendarForADay() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LtDatePicker picker = new LtDatePicker(activity);
        picker.init(activity);
        List<Integer> days = new ArrayList<>();
        picker.setOnDateChangeListener(c -> days.add(c.get(Calendar.DAY_OF_MONTH)));
        // The month is 1-based here (3 is March), and the listener fires for this call too, which
        // gives the leading 1 in the recorded days.
        picker.setDate(2026, 3, 1);
        TextView date = picker.findViewById(R.id.sub_scroll_layout);

        // 2026 is not a leap year, so one day back from 1 March lands on 28 February.
        picker.findViewById(R.id.bottom_status).performClick();
        assertEquals("2月28日", date.getText().toString());
        picker.findViewById(R.id.bnavi_rg_hw_service_panel_subscript_icon).performClick();
        assertEquals("3月1日", date.getText().toString());
        assertEquals("[1, 28, 1]", days.toString());

        picker.findViewById(R.id.kd_task_recycler_item_btn_repair).performClick();
        // Robolectric records the startActivityForResult call rather than running it, so its
        // intent and request code can be read back.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(JkCalendarActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.intent.getIntExtra("lxts", 0));
        assertEquals(LtDatePicker.REQUEST_CODE_DATE, started.requestCode);
    }
}
