package org.linphone.activity.park;

import android.os.Bundle;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;

/** 停车: the parking screen (home menu 停车). */
public class ParkHomeActivity extends BaseActivity {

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
