package com.example.litiangpsw_android.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.bean.ListCarBean;
import com.example.ltlinphone.R;

import java.util.List;

/** Multi-car monitoring of the cars picked in the car list (CARLISTKEY, put as an
 * ArrayList, so it comes back as a parcelled list). */
public class Activity_DuoCheJianKong extends BaseActivity {
    public static final String CARLISTKEY = Activity_DuoCheJianKong.class.getName() + "carlistkey";

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_plain);
        ((TextView) findViewById(R.id.activity_gps_plain_title)).setText("多车监控");
        List<ListCarBean> cars = (List<ListCarBean>) getIntent().getExtras().get(CARLISTKEY);
        if (cars != null) {
            StringBuilder plates = new StringBuilder();
            for (ListCarBean car : cars) {
                plates.append(car.getCarNO()).append('\n');
            }
            ((TextView) findViewById(R.id.activity_gps_plain_text)).setText(plates);
        }
    }
}
