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
import org.linphone.beans.UserBean;
import org.linphone.event.UpdateLoginEvent;
import org.linphone.inteface.LoginCallBackListener;
import org.linphone.mode.Globle;
import org.linphone.mode.Globle_Mode;
import org.linphone.utils.AppUtils;
import org.linphone.utils.PhoneUtils;
import org.linphone.utils.ToastUtils;

/**
 * The visitor's landing page, shown instead of the main screen when a feature needs a signed-in
 * user or after logout, and at a start with nobody stored: sign in (LoginActivity), or browse as the
 * visitor "tempuser" (the session Globle_Mode.isLogin and the phone login's picture code expect).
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
        // The phone login's picture code is asked as the stored user, so the visitor session comes first.
        login.setOnClickListener(v -> visitorSession(login, () -> startActivity(new Intent(this, LoginActivity.class))));
        Button browse = findViewById(R.id.core_choice_btn_no);
        browse.setText("随便看看");
        browse.setOnClickListener(v -> visitorSession(browse, () -> {
            startActivity(new Intent(this, LinphoneActivity.class));
            finish();
        }));
    }

    /** Signs in as the visitor "tempuser" (no password), stored like a member login, then runs next on the UI thread. */
    private void visitorSession(Button button, Runnable next) {
        button.setEnabled(false);
        Globle_Mode.login("tempuser", "", "Android", "", PhoneUtils.getDeviceId(this), "",
                AppUtils.getTargetSdkVersion(this), AppUtils.getVersionCode(this), new LoginCallBackListener() {
                    @Override
                    public void networkError() {
                        failed(button, getString(R.string.networkerror));
                    }

                    @Override
                    public void networkConttionTimeOut() {
                        failed(button, getString(R.string.contiontimeout));
                    }

                    @Override
                    public void isLogin(boolean isOk, UserBean userbean, String msg) {
                        if (!isOk) {
                            failed(button, msg);
                            return;
                        }
                        runOnUiThread(() -> {
                            Globle.setApiUrl(userbean);
                            Globle_Mode.saveUserInfoToLocal(getApplicationContext(), userbean);
                            Globle_Mode.userBean = userbean;
                            button.setEnabled(true);
                            next.run();
                        });
                    }
                });
    }

    private void failed(Button button, String msg) {
        runOnUiThread(() -> button.setEnabled(true));
        ToastUtils.showToast(this, msg);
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
