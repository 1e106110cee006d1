package org.linphone.activity.qr;

import android.os.Bundle;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;

/** 我的二维码 (opened from QrMainActivity). */
public class QrMineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("我的二维码");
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
