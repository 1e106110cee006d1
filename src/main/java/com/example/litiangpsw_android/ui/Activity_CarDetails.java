package com.example.litiangpsw_android.ui;

import com.example.litiangpsw_android.bean.BaseCarBean;
import com.example.litiangpsw_android.base.BasePlainActivity;

/** More functions of one car (car list long-press, live monitoring); CARDATEKEY holds the car. */
public class Activity_CarDetails extends BasePlainActivity {
    public static final String CARDATEKEY = Activity_CarDetails.class.getName() + "cardatekey";

    @Override
    protected CharSequence getPlainTitle() {
        return "更多功能";
    }

    @Override
    protected CharSequence getPlainText() {
        BaseCarBean car = getIntent().getParcelableExtra(CARDATEKEY);
        return car == null ? null : car.getCarNO();
    }
}
