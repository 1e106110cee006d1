package com.example.litiangpsw_android.ui;

import com.example.litiangpsw_android.bean.BaseCarBean;
import com.example.litiangpsw_android.base.BasePlainActivity;

/** Settings of one car (long-press menu of the car list); CARBEANKET holds the ListCarBean. */
public class Activity_CarSetting extends BasePlainActivity {
    public static final String CARBEANKET = Activity_CarSetting.class.getName() + "carbeanket";

    @Override
    protected CharSequence getPlainTitle() {
        return "车辆设置";
    }

    @Override
    protected CharSequence getPlainText() {
        BaseCarBean car = getIntent().getParcelableExtra(CARBEANKET);
        return car == null ? null : car.getCarNO();
    }
}
