package org.linphone.activity.broadband.auth;

import android.os.Bundle;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;

/**
 * 身份认证 (KdTaskFragment, request 1045): the customer's ID-card check, in its plainest form. It
 * shows whom the order is for; with no ID reader or check service here it returns no result.
 */
public class AuthIDCardActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("身份认证");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.kd_simple_text;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.kd_simple_text_text)).setText("联系电话：" + getIntent().getStringExtra("lxdh"));
    }

    @Override
    public void initEvent() {
    }
}
