/*
 * Shows the result of a WX payment request and reports it to the rest of the app over EventBus.
 * onCreate binds the views, registers with EventBus and hands the launching intent to an IWXAPI,
 * which calls back onResp. onResp records resultCode and updates the icon and prompt. The back
 * button posts an UpdateWxpayCallbackEvent carrying that code and closes the screen, and onDestroy
 * unregisters from EventBus.
 */
package com.example.ltlinphone.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ltlinphone.R;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.event.UpdateWxpayCallbackEvent;
import org.linphone.utils.ToastUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, View.OnClickListener {

    private IWXAPI api;
    private TextView mTextPrompt;
    private ImageView mImgIcon;
    private TextView mBtnBack;

    /**
     * Result passed back through the event: 0 after a successful payment, otherwise -1, which also
     * covers the case where no response has arrived.
     */
    private int resultCode = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wx_pay_result);

        EventBus.getDefault().register(this);
        // Views are bound before the intent is handed to the API, because a pay response writes to
        // mImgIcon and mTextPrompt.
        initView();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    private void initView() {
        mTextPrompt = (TextView) findViewById(R.id.wx_pay_result_text_prompt);
        mImgIcon = (ImageView) findViewById(R.id.wx_pay_result_icon);
        mBtnBack = (TextView) findViewById(R.id.wx_pay_result_btn_back);

        mBtnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Posts the current resultCode to EventBus subscribers, then finishes the activity.
            case R.id.wx_pay_result_btn_back: {
                UpdateWxpayCallbackEvent event = new UpdateWxpayCallbackEvent();
                event.setResultCode(resultCode);
                EventBus.getDefault().post(event);
                finish();
            }
            break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one and is handled the same way, so a result
        // delivered to an existing instance is still processed.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        Logger.v("type:" + resp.getType() + "  code:" + resp.errCode);
        // Only pay responses change resultCode: ERR_OK maps to 0, and ERR_COMM maps to -1 with the
        // SDK's error string shown in red.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                resultCode = 0;
                mImgIcon.setImageResource(R.drawable.ic_wx_success);
                mTextPrompt.setText("支付成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                resultCode = -1;
                mImgIcon.setImageResource(R.drawable.ic_wx_fail);
                mTextPrompt.setTextColor(Color.RED);
                mTextPrompt.setText("支付失败:" + resp.errStr);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showToast(getApplicationContext(), "支付取消");
                finish();
            }

        } else if (resp.getType() == 18) {
            ToastUtils.showToast(getApplicationContext(), "yyyyyyyyy");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateWxpayCallbackEvent event) {

    }
}
