/*
 * Collects a username and a permission checkbox, then sends one share request for the camera id
 * passed in. onCreate rejects a missing "jkid" before any view is built. The submit button checks
 * input and network, stays disabled while the request runs and is re-enabled only on error. On
 * success the event is posted before the screen closes.
 */
package org.linphone.activity.jk2;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ltlinphone.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.linphone.base.BaseActivity;
import org.linphone.event.UpdateJkAddShareEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Jk;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * Shares camera "jkid" with a user (jk_fx_add, dated now; hf "1" when recordings may be watched),
 * then posts UpdateJkAddShareEvent so Jk2ShareActivity reloads, and closes.
 */
public class Jk2AddShareActivity extends BaseActivity {

    /**
     * -1 is the default of getIntExtra and marks an absent "jkid"; any other value is sent as a
     * string.
     */
    private int mJkid;
    private EditText mEditUsername;
    private CheckBox mCbHf;
    private TextView mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("添加分享");
        mJkid = getIntent().getIntExtra("jkid", -1);
        if (mJkid == -1) {
            ToastUtils.showToast(getApplicationContext(), "数据异常");
            finish();
            // Returning here keeps initView and initEvent from running on an activity that is
            // already finishing.
            return;
        }
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jk2_add_share;
    }

    @Override
    public void initView() {
        mEditUsername = findViewById(R.id.activity_jk2_add_share_edit_username);
        mCbHf = findViewById(R.id.activity_jk2_add_share_cb_hf);
        mBtnSubmit = findViewById(R.id.activity_jk2_add_share_btn_submit);
    }

    @Override
    public void initEvent() {
        mBtnSubmit.setOnClickListener(v -> {
            // Trimming makes input of spaces alone count as empty.
            String username = mEditUsername.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                ToastUtils.showToast(getApplicationContext(), "请输入分享的用户");
            } else if (NetUtils.isConnected(getApplicationContext())) {
                jk_fx_add(username);
            } else {
                ToastUtils.showNetBreakToast(getApplicationContext());
            }
        });
    }

    private void jk_fx_add(String username) {
        // Disabled until a callback arrives, so repeated taps cannot send duplicate share
        // requests.
        mBtnSubmit.setEnabled(false);
        // The current local time, formatted to the second as yyyy-MM-dd HH:mm:ss.
        String adddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        Globle_Jk.jk_fx_add(getApplicationContext(), String.valueOf(mJkid), username, adddate,
                mCbHf.isChecked() ? "1" : "0", new NormalDataCallbackListener<Object>() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        // UI work goes through runOnUiThread; the event is posted before finish so
                        // subscribers see it while this screen still exists.
                        runOnUiThread(() -> {
                            ToastUtils.showToast(getApplicationContext(), msg);
                            EventBus.getDefault().post(new UpdateJkAddShareEvent());
                            finish();
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        runOnUiThread(() -> {
                            // Only a failure re-enables the button so the user can retry with the
                            // same input.
                            mBtnSubmit.setEnabled(true);
                            ToastUtils.showToast(getApplicationContext(), msg);
                        });
                    }
                });
    }
}
