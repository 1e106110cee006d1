package org.linphone.activity;

import android.os.Bundle;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;

/** 拜访客户: the client visits screen (home menu 拜访客户). */
public class VisitingClientsActivity extends BaseActivity {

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
