package org.linphone.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;
import org.linphone.utils.AppUtils;

/** 关于: the app's name and version (HuyouSettingActivity). */
public class AboutActivity extends BaseActivity {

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
        ((TextView) findViewById(R.id.core_plain_text)).setText(getString(R.string.app_name)
                + " " + AppUtils.getVersionName(getApplicationContext()));
    }

    @Override
    public void initEvent() {
    }
}
