package org.linphone.activity.qr;

import android.os.Bundle;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;

/** 二维码销售 (opened from QrMainActivity). */
public class QrSellActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("二维码销售");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_misc_plain;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initEvent() {
    }
}
