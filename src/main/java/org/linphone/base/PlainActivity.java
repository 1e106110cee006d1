package org.linphone.base;

import android.os.Bundle;

import com.example.ltlinphone.R;

/**
 * A screen with nothing but the toolbar and one line of text (activity_core_plain, or the
 * layout a screen's getLayoutId() names); a screen that shows something fills it in initView().
 */
public abstract class PlainActivity extends BaseActivity {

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
