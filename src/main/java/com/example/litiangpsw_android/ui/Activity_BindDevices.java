package com.example.litiangpsw_android.ui;

import com.example.litiangpsw_android.base.BasePlainActivity;

/** Binds a tracker to the account (car list drawer). */
public class Activity_BindDevices extends BasePlainActivity {
    @Override
    protected CharSequence getPlainTitle() {
        return "绑定设备";
    }
}
