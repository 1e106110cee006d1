package org.linphone.activity.iot;

import android.os.Bundle;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;

/** 智能设备: the smart devices screen (home menu 智能设备). */
public class IotMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_core_plain;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initEvent() {
    }
}
