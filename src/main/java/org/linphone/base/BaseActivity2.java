package org.linphone.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

/** Like BaseActivity but without a toolbar: the layout of getLayoutId() fills the screen. */
public abstract class BaseActivity2 extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }
}
