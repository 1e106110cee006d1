package org.linphone.activity;

import android.os.Bundle;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;

/** 通知: the notices screen (home menu 通知, door-key notice ticker). */
public class MessageActivity extends BaseActivity {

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
