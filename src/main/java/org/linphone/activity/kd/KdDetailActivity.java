/*
 * Shows account details for the username given in the launching intent. initView binds eight text
 * views and the progress dialog, then initEvent requests the record through
 * Globle_Kd.kd_user_info. On success, each KdDetailBean field is copied into its view on the main
 * thread. On error, the message is shown and the screen closes.
 */
package org.linphone.activity.kd;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;
import org.linphone.beans.kd.KdDetailBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Kd;
import org.linphone.ui.ProbarDialog;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class KdDetailActivity extends BaseActivity {

    /**
     * Username from the extra "username". When it is null or empty, the screen finishes before any
     * views are bound or a request is made.
     */
    private String mUsername;

    private TextView mTextUid;
    private TextView mTextUsername;
    private TextView mTextGs;
    private TextView mTextReply;
    private TextView mTextAplx;
    private TextView mTextTime;
    private TextView mTextZt;
    private TextView mTextBq;

    private ProbarDialog mProbarDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("详情");
        // 获取用户名
        mUsername = getIntent().getStringExtra("username");
        if (!TextUtils.isEmpty(mUsername)) {
            initView();
            initEvent();
        } else {
            ToastUtils.showToast(getApplicationContext(), "数据出错");
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kd_detail;
    }

    @Override
    public void initView() {
        mProbarDialog = new ProbarDialog(this);
        mTextUid = findViewById(R.id.activity_kd_detail_text_uid);
        mTextUsername = findViewById(R.id.activity_kd_detail_text_username);
        mTextGs = findViewById(R.id.activity_kd_detail_text_gs);
        mTextReply = findViewById(R.id.activity_kd_detail_text_reply);
        mTextAplx = findViewById(R.id.activity_kd_detail_text_aplx);
        mTextTime = findViewById(R.id.activity_kd_detail_text_disable_time);
        mTextZt = findViewById(R.id.activity_kd_detail_text_zt);
        mTextBq = findViewById(R.id.activity_kd_detail_text_bq);
    }

    @Override
    public void initEvent() {
        kd_user_info(mUsername);
    }

    /**
     * Shows the progress dialog only when online. Without a network it shows a toast only, so the
     * views stay empty and the screen stays open.
     */
    private void kd_user_info(String username) {
        if (NetUtils.isConnected(this.getApplicationContext())) {
            mProbarDialog.show();
            Globle_Kd.kd_user_info(getApplicationContext(), username, new NormalDataCallbackListener<KdDetailBean>() {
                @Override
                public void onSuccess(String successCode, final KdDetailBean o) {
                    // Views are updated through runOnUiThread, so they are touched on the main
                    // thread whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbarDialog.dismiss();
                            mTextUid.setText(o.getUid());
                            mTextUsername.setText(o.getUsername());
                            mTextGs.setText(o.getGs());
                            mTextReply.setText(o.getReply());
                            mTextAplx.setText(o.getAplx());
                            mTextTime.setText(o.getDisable_time());
                            // The zt view is filled from the bean's lck value.
                            mTextZt.setText(o.getLck());
                            mTextBq.setText(o.getBq());
                        }
                    });
                }

                @Override
                public void onError(final String errorCode) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbarDialog.dismiss();
                            ToastUtils.showToast(getApplicationContext(), errorCode);
                            // Unlike the no-network case, a failed request closes the screen after
                            // the toast.
                            finish();
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }
}
