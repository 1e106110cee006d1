package com.example.litiangpsw_android.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.example.litiangpsw_android.bean.BaseCarBean;
import com.example.litiangpsw_android.base.BaseActivity;
import com.example.ltlinphone.R;

/** More functions of one car (car list long-press, live monitoring); CARDATEKEY holds the car. */
public class Activity_CarDetails extends BaseActivity {
    public static final String CARDATEKEY = Activity_CarDetails.class.getName() + "cardatekey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_plain);
        ((TextView) findViewById(R.id.activity_gps_plain_title)).setText("更多功能");
        BaseCarBean car = getIntent().getParcelableExtra(CARDATEKEY);
        if (car != null) {
            ((TextView) findViewById(R.id.activity_gps_plain_text)).setText(car.getCarNO());
        }
    }
}
