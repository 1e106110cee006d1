package org.linphone.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;
import org.linphone.utils.SPUtils;

/**
 * The privacy consent, shown by the main screen until accepted: "同意" stores SP "policy" = true
 * (read by LinphoneActivity); "不同意" closes it, and it is shown again at the next start.
 */
public class PolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_core_choice;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.core_choice_text)).setText("欢迎使用！请阅读《用户协议》和《隐私政策》。"
                + "为提供登录、门禁、定位等服务，我们会按协议收集和使用必要的信息。点击“同意”即表示您已阅读并同意上述协议。");
        Button agree = findViewById(R.id.core_choice_btn_yes);
        agree.setText("同意");
        agree.setOnClickListener(v -> {
            SPUtils.put(getApplicationContext(), "policy", true);
            finish();
        });
        Button refuse = findViewById(R.id.core_choice_btn_no);
        refuse.setText("不同意");
        refuse.setOnClickListener(v -> finish());
    }

    @Override
    public void initEvent() {
    }
}
