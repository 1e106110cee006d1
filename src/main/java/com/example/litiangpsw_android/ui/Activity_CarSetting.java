package com.example.litiangpsw_android.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.example.litiangpsw_android.bean.BaseCarBean;
import com.example.litiangpsw_android.base.BaseActivity;
import com.example.ltlinphone.R;

/** Settings of one car (long-press menu of the car list); CARBEANKET holds the ListCarBean. */
public class Activity_CarSetting extends BaseActivity {
    public static final String CARBEANKET = Activity_CarSetting.class.getName() + "carbeanket";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_plain);
        ((TextView) findViewById(R.id.activity_gps_plain_title)).setText("车辆设置");
        BaseCarBean car = getIntent().getParcelableExtra(CARBEANKET);
        if (car != null) {
            ((TextView) findViewById(R.id.activity_gps_plain_text)).setText(car.getCarNO());
        }
    }
}
