package org.linphone.activity.recharge;

import android.os.Bundle;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;

/** 扫码充电: the charging screen (home menu 扫码充电). */
public class RechargeHomeActivity extends BaseActivity {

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
