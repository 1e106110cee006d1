package org.linphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.base.BaseActivity;
import org.linphone.beans.LoginState;
import org.linphone.event.UpdateLoginEvent;

/**
 * The visitor's landing page, shown instead of the main screen when a feature needs a signed-in
 * user or after logout: sign in (LoginActivity), or go back to the home page as a visitor.
 */
public class VisitorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_core_choice;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.core_choice_text)).setText("登录后可使用全部功能");
        Button login = findViewById(R.id.core_choice_btn_yes);
        login.setText(R.string.denglu);
        login.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        Button browse = findViewById(R.id.core_choice_btn_no);
        browse.setText("随便看看");
        browse.setOnClickListener(v -> {
            startActivity(new Intent(this, LinphoneActivity.class));
            finish();
        });
    }

    @Override
    public void initEvent() {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A login from this page opens a new main screen, so this page closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLoginEvent event) {
        if (event.getState() == LoginState.LOGGED) {
            finish();
        }
    }
}
