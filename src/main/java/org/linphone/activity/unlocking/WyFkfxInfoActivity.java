/*
 * Collects a visitor's name, visit time and purpose, sends them with the door id from the intent
 * to Globle_Wy.fkfx_add2, and shares the returned message and link through the Umeng share board.
 * The purpose is the radio category, which isConfirmOk can extend with free text just before the
 * request. SMS shares plain text made from the message and the link, while WeChat and QQ share a
 * web card built from the link and message. Only a web share that reports success closes the
 * screen.
 */
package org.linphone.activity.unlocking;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.ltlinphone.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.activity.LinphoneActivity;
import org.linphone.base.BaseActivity;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Wy;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * 访客分享链接：集成友盟的分享功能
 */
public class WyFkfxInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEditFkxm;
    private EditText mEditFksj;
    private EditText mEditFksx;
    private TextView mBtnShare;

    private RadioGroup mRg;
    private RadioButton mRb1;

    /**
     * Door id from the intent extra "mdid"; -1 marks it as missing.
     */
    private int mMdid;
    private String mFkxm = "";
    private String mFksj = "";
    /**
     * Category label from the radio group, changed by isConfirmOk into "category:detail" when
     * detail text is entered; the default matches the radio button checked in initView.
     */
    private String mFksx = "公事";

    @Override
    public int getLayoutId() {
        return R.layout.activity_wy_fkfx_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("访客分享");
        mMdid = getIntent().getIntExtra("mdid", -1);
        // The return stops initView from running on a screen that is already finishing.
        if(mMdid == -1){
            ToastUtils.showToast(getApplicationContext(), "门道ID异常");
            finish();
            return;
        }
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        mBtnShare = findViewById(R.id.activity_wy_fkfx_info_btn_share);
        mBtnShare.setOnClickListener(this);
        mEditFkxm = findViewById(R.id.activity_wy_fkfx_info_edit_fkxm);
        mEditFksj = findViewById(R.id.activity_wy_fkfx_info_edit_fksj);
        mEditFksx = findViewById(R.id.activity_wy_fkfx_info_edit_fksx);
        mRg = findViewById(R.id.activity_wy_fkfx_rg);
        mRb1 = findViewById(R.id.activity_wy_fkfx_rb_1);
        // Checked before the listener is attached, so mFksx keeps its matching default without a
        // callback.
        mRb1.setChecked(true);
        mRg.setOnCheckedChangeListener((group, id) -> {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.activity_wy_fkfx_rb_1://默认公事
                    mFksx = "公事";
                    break;
                case R.id.activity_wy_fkfx_rb_2:
                    mFksx = "私事";
                    break;
                case R.id.activity_wy_fkfx_rb_3:
                    mFksx = "快递/外卖";
                    break;
            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_wy_fkfx_info_btn_share:
                if (isConfirmOk()) {
                    // isConfirmOk only reads the fields and returns true, so each tap sends a
                    // request; the visitor type is the fixed "1".
                    fkfx_add2(mMdid, mFksj, mFkxm, mFksx,"1");
                }
                break;
        }
    }

    @Override
    public void initEvent() {

    }

    private void fkfx_add2(int mdid, String fksj, String fkxm, String fksx, String fktype) {
        if (NetUtils.isConnected(getApplicationContext())) {
            // The door id is sent as its decimal string, for example 12 becomes "12".
            Globle_Wy.fkfx_add2(getApplicationContext(), String.valueOf(mdid), fksj, fkxm, fksx, fktype, new NormalDataCallbackListener<JSONObject>() {
                @Override
                public void onSuccess(String message, JSONObject data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The response must contain "ms" and "url"; if either is missing,
                                // JSONException is caught and printed, and no share board opens.
                                String ms = data.getString("ms");
                                String url = data.getString("url");
                                // With ms "A" and url "B", the SMS text becomes "A\r\nB", while
                                // web shares use "B" as the link and "A" as the description.
                                openShare(ms+"\r\n"+url,data.getString("url"),data.getString("ms"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onError(String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), message);
                        }
                    });
                }
            });
        } else {
            // The offline toast takes its context from LinphoneActivity.instance(), so that
            // instance must exist here.
            ToastUtils.showNetBreakToast(LinphoneActivity.instance().getApplicationContext());
        }
    }

    /**
     * 显示分享面板
     */
    private void openShare(final String text, final String shareurl, final String description) {
        // The board shows three platforms, and the click callback builds different content for SMS
        // and for the others.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if(share_media == SHARE_MEDIA.SMS){
                            // SMS shares plain text with no callback, so the button stays enabled
                            // and the screen stays open.
                            new ShareAction(WyFkfxInfoActivity.this).withText(text).setPlatform(share_media).share();
                        }else{
                            UMWeb web = new UMWeb(shareurl);
                            web.setTitle("访客开门链接");
                            web.setThumb(new UMImage(WyFkfxInfoActivity.this, R.mipmap.ic_launcher));
                            web.setDescription(description);
                            new ShareAction(WyFkfxInfoActivity.this).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {
                                            // Disabling the button at share start blocks a second
                                            // share while one is in progress.
                                            mBtnShare.setEnabled(false);
                                            mBtnShare.setText("已分享");
                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            ToastUtils.showToast(getApplicationContext(),"分享成功");
                                            // The screen closes only when the platform reports
                                            // success.
                                            finish();
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            mBtnShare.setEnabled(true);
                                            ToastUtils.showToast(getApplicationContext(),"分享失败");
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                            mBtnShare.setEnabled(true);
                                            ToastUtils.showToast(getApplicationContext(),"取消分享");
                                        }
                                    }).share();
                        }
                    }
                }).open();
    }

    public boolean isConfirmOk(){

        mFkxm = mEditFkxm.getText().toString();
        mFksj = mEditFksj.getText().toString();

        String fksx = mEditFksx.getText().toString();
        // Splitting on ":" removes the detail added by an earlier tap, so suffixes do not pile up;
        // for example, "私事:abc" becomes "私事", and with input "def" it becomes "私事:def".
        mFksx = mFksx.split(":")[0];
        if(!TextUtils.isEmpty(fksx)){
            mFksx = mFksx+":"+fksx;
        }
        return true;
    }

    /**
     * 触摸其他地方收起输入框
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If a focused EditText exists and the touch falls outside its visible rectangle, focus is
        // cleared and the keyboard is hidden; the event is still passed to super, so the touched
        // view gets it.
        View v = getCurrentFocus();
        if (v != null) {
            if (v instanceof EditText) {
                Rect r = new Rect();
                v.getGlobalVisibleRect(r);
                if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im != null) {
                        im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
