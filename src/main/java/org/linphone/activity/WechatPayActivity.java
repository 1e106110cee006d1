/*
 * Runs an account top-up screen where the user enters an amount, picks their own account or
 * another account, and chooses WeChat Pay or Alipay. The pay button goes through pay to WxOrder or
 * ZfbOrder. Each asks Globle_Mode for an order with an attach JSON naming the target account, then
 * hands the returned data to the matching payment SDK. The shared fields isSelf and isWxPay carry
 * the radio and item selections into onClick, while mProbarDialog and the pay button's enabled
 * state guard each order request. An UpdateWxpayCallbackEvent with code 0 on EventBus, posted here
 * after an Alipay success, makes onEvent return the amount to the caller and finish; userinfo
 * separately loads and shows the current balance.
 */
package org.linphone.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.ltlinphone.R;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.base.BaseActivity;
import org.linphone.beans.PayResult;
import org.linphone.beans.UserBean;
import org.linphone.beans.WpBean;
import org.linphone.event.UpdateWxpayCallbackEvent;
import org.linphone.inteface.BaseDataCallbackListener;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Mode;
import org.linphone.ui.ProbarDialog;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class WechatPayActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTextYe;
    private EditText mEditAccount, mEditMoney;
    private ProgressBar mProbar;
    private TextView mBtnPay;
    private RadioButton mRadioButton1;
    private IWXAPI api;
    /**
     * True when the top-up goes to the logged-in user's own account; set only by the radio group
     * listener, which fires once during initView when the first button is checked.
     */
    private boolean isSelf;
    private RadioGroup mRadioGroup;
    /**
     * Selects the channel for the next pay click, true for WeChat and false for Alipay; toggled by
     * the two item layouts in onClick.
     */
    private boolean isWxPay = true;
    private ImageButton mImgWx;
    private ImageButton mImgZfb;
    private RelativeLayout mLayoutItemWx;
    private RelativeLayout mLayoutItemZfb;
    /**
     * Modal progress shown while an order request is in flight; every callback path of both order
     * methods dismisses it.
     */
    private ProbarDialog mProbarDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("账户充值");
        // Registration is undone in onDestroy; without it onEvent never receives the result event
        // and the screen stays open after a successful payment.
        EventBus.getDefault().register(this);
        // The same app id string goes to createWXAPI and registerApp; api is later used by WxOrder
        // to launch the WeChat payment.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_pay;
    }

    @Override
    public void initView() {
        mProbarDialog = new ProbarDialog(this);
        mProbar = findViewById(R.id.activity_wechat_pay_probar);
        mTextYe = findViewById(R.id.activity_wechat_pay_text_ye);
        mEditAccount = findViewById(R.id.activity_wechat_pay_edit_account);
        mBtnPay = findViewById(R.id.activity_wechat_pay_btn_pay);
        mBtnPay.setOnClickListener(this);
        mEditMoney = findViewById(R.id.activity_wechat_pay_edit_money);
        mEditMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tmp = s.toString();
                // The caret is moved to the end first, so after each cleanup below it still sits
                // after the last typed character.
                mEditMoney.setSelection(tmp.length());
                // Calling setText inside this callback re-enters onTextChanged with the new text,
                // so each branch makes one correction and the next pass checks the result again; a
                // lone dot is cleared to empty.
                if (tmp.equals(".")) {
                    mEditMoney.setText("");
                }
                else if (tmp.length() == 2 && tmp.substring(0, 1).equals("0") && !tmp.endsWith(".")) {
                    // Blocks a leading zero followed by a digit: typing 05 or 00 resets the field
                    // to 0, while 0. is kept because it ends with a dot.
                    mEditMoney.setText("0");
                }
                else {
                    // split drops trailing empty pieces, so 12. gives one piece and stays
                    // unchanged; 12.345 gives [12, 345] and is cut to 12.34; a second dot as in
                    // 1.2.3 gives three pieces and the text becomes 12, joining only the first
                    // two.
                    String[] strings = tmp.split("\\.");
                    if (strings.length > 2) {
                        mEditMoney.setText(strings[0] + strings[1]);
                    }
                    else if (strings.length >= 2 && strings[1].length() > 2) {
                        mEditMoney.setText(strings[0] + "." + strings[1].substring(0, 2));
                    }
                }
                // The pay button is enabled only when the cleaned amount is non-blank; onClick
                // does not check the amount again before sending it.
                if (mEditMoney.getText().toString().trim().length() == 0) {
                    mBtnPay.setEnabled(false);
                }
                else {
                    mBtnPay.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRadioButton1 = findViewById(R.id.activity_wechat_pay_radio_button_1);
        mRadioGroup = findViewById(R.id.activity_wechat_pay_radio_group);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Own account hides the account field because onClick then uses getUsername;
                // another account shows the field and moves focus there for typing.
                switch (checkedId) {
                    case R.id.activity_wechat_pay_radio_button_1:
                        isSelf = true;
                        mEditAccount.setVisibility(View.GONE);
                        mRadioGroup.requestFocus();
                        break;
                    case R.id.activity_wechat_pay_radio_button_2:
                        isSelf = false;
                        mEditAccount.setVisibility(View.VISIBLE);
                        mEditAccount.requestFocus();
                        break;
                }
            }
        });
        // Checked after the listener is attached so the listener runs, sets isSelf to true and
        // hides the account field; checking first would leave isSelf false with the field in its
        // layout state.
        mRadioButton1.setChecked(true);
        mImgWx = findViewById(R.id.wx_bt);
        mImgZfb = findViewById(R.id.zfb_bt);
        mLayoutItemWx = findViewById(R.id.wx_pay_result_layout_item);
        // The two item layouts act as the payment-method toggle handled in onClick.
        mLayoutItemWx.setOnClickListener(this);
        mLayoutItemZfb = findViewById(R.id.wx_pay_result_layout_item2);
        mLayoutItemZfb.setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        // Loading the balance is the only startup request.
        userinfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_wechat_pay_btn_pay:
                // The amount is passed on exactly as typed, e.g. 12.34; the text watcher is what
                // limits it to two decimals.
                String money = mEditMoney.getText().toString();
                String account = "";
                // With isSelf the account comes from getUsername; otherwise an empty typed account
                // stops here with a toast and no request is made.
                if (isSelf) {
                    account = getUsername();
                }
                else {
                    account = mEditAccount.getText().toString();
                    if (TextUtils.isEmpty(account)) {
                        ToastUtils.showToast(getApplicationContext(), "充值帐号不能为空");
                        return;
                    }
                }
                pay(isWxPay, account, money);
                break;
            case R.id.wx_pay_result_layout_item:
                // Only the flag and the check images change; the payment starts when the pay
                // button is next pressed.
                isWxPay = true;
                mImgWx.setImageResource(R.drawable.select_true);
                mImgZfb.setImageResource(R.drawable.select_false);
                break;
            case R.id.wx_pay_result_layout_item2:
                isWxPay = false;
                mImgWx.setImageResource(R.drawable.select_false);
                mImgZfb.setImageResource(R.drawable.select_true);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on b, which onClick takes from isWxPay; both branches receive the same account
     * and amount.
     */
    private void pay(boolean b, String account, String money) {
        if (b) {
            //wx
            WxOrder(account, money);
        }
        else {
            //zfb
            ZfbOrder(account, money);
        }
    }

    private void WxOrder(String account, String money) {
        // Without a connection a network toast is shown; with a connection but a null getUser_2
        // the method returns with no feedback and no request.
        if (NetUtils.isConnected(getApplicationContext())) {
            if (getUser_2() != null) {
                // Showing the dialog and disabling the button before the request keeps a second
                // tap from starting a parallel order; each of the three callback outcomes reverses
                // both.
                mProbarDialog.show();
                mBtnPay.setEnabled(false);
                // account is JSON-escaped so it cannot alter the other fields
                String attach = "{\"hylx\":\"HUYOU\",\"hyh\":" + new Gson().toJson(account) + ",\"action\":\"充值\"}";
                Globle_Mode.WxOrder(getApplicationContext(), money, "会员充值", attach, new BaseDataCallbackListener() {
                    @Override
                    public void callBack(boolean isSucess, String result) {
                        if (isSucess) {
                            Logger.v(result);
                            Gson gson = new Gson();
                            // The server result is parsed into WpBean and its fields are copied
                            // one to one into the PayReq the WeChat SDK expects.
                            WpBean wpBean = gson.fromJson(result, WpBean.class);
                            final PayReq req = new PayReq();
                            req.appId = wpBean.getAppid();
                            req.partnerId = wpBean.getPartnerid();
                            req.prepayId = wpBean.getPrepayid();
                            req.packageValue = wpBean.getPackageX();
                            req.nonceStr = wpBean.getNoncestr();
                            req.timeStamp = wpBean.getTimestamp();
                            req.sign = wpBean.getSign();
                            // UI work is posted with runOnUiThread so it runs on the main thread
                            // whatever thread delivers the callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProbarDialog.dismiss();
                                    mBtnPay.setEnabled(true);
                                    // sendReq only hands the request to WeChat; this method learns
                                    // nothing of the outcome, and the screen closes only if an
                                    // UpdateWxpayCallbackEvent with code 0 later arrives.
                                    api.sendReq(req);
                                }
                            });
                        }
                        else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProbarDialog.dismiss();
                                    mBtnPay.setEnabled(true);
                                    ToastUtils.showToast(getApplicationContext(), "微信支付失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void networkError() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProbarDialog.dismiss();
                                mBtnPay.setEnabled(true);
                                ToastUtils.showToast(getApplicationContext(), "微信统一下单出错，请重试");
                            }
                        });
                    }

                    // A timeout is handled exactly like a network error, with the same retry
                    // toast.
                    @Override
                    public void networkConttionTimeOut() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProbarDialog.dismiss();
                                mBtnPay.setEnabled(true);
                                ToastUtils.showToast(getApplicationContext(), "微信统一下单出错，请重试");
                            }
                        });
                    }
                });
            }
        }
        else ToastUtils.showNetBreakToast(getApplicationContext());
    }

    private void ZfbOrder(String account, String money) {
        if (NetUtils.isConnected(getApplicationContext())) {
            if (getUser_2() != null) {
                mProbarDialog.show();
                mBtnPay.setEnabled(false);
                // account is JSON-escaped so it cannot alter the other fields
                String attach = "{\"hylx\":\"HUYOU\",\"hyh\":" + new Gson().toJson(account) + ",\"action\":\"充值\"}";
                Globle_Mode.ZfbOrder(getApplicationContext(), money, "会员充值", attach, new BaseDataCallbackListener() {
                    @Override
                    public void callBack(boolean isSucess, String result) {
                        if (isSucess) {
                            // PayTask.payV2 runs the Alipay flow with the order string returned by
                            // the server and returns its result map synchronously, so the status
                            // is known before the UI runnable is posted.
                            PayTask task = new PayTask(WechatPayActivity.this);
                            Map<String, String> stringMap = task.payV2(result, true);
                            final PayResult payResult = new PayResult(stringMap);
                            final String resultStatus = payResult.getResultStatus();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only status 9000 counts as success: it shows a toast and
                                    // posts UpdateWxpayCallbackEvent with code 0, which onEvent
                                    // handles by finishing this activity; any other status shows a
                                    // dialog with the PayResult text.
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        ToastUtils.showLongToast(WechatPayActivity.this, "支付成功");
                                        UpdateWxpayCallbackEvent event = new UpdateWxpayCallbackEvent();
                                        event.setResultCode(0);
                                        EventBus.getDefault().post(event);
                                    }
                                    else {
                                        showAlert(WechatPayActivity.this, "支付失败:" + payResult);
                                    }
                                    // Dismissal and re-enabling run after either branch, so the
                                    // button comes back even when a success is about to close the
                                    // screen.
                                    mProbarDialog.dismiss();
                                    mBtnPay.setEnabled(true);
                                }
                            });
                        }
                        else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProbarDialog.dismiss();
                                    mBtnPay.setEnabled(true);
                                    ToastUtils.showToast(getApplicationContext(), "支付宝支付失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void networkError() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProbarDialog.dismiss();
                                mBtnPay.setEnabled(true);
                                ToastUtils.showToast(getApplicationContext(), "支付宝统一下单出错，请重试");
                            }
                        });
                    }

                    @Override
                    public void networkConttionTimeOut() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProbarDialog.dismiss();
                                mBtnPay.setEnabled(true);
                                ToastUtils.showToast(getApplicationContext(), "支付宝统一下单出错，请重试");
                            }
                        });
                    }
                });
            }
        }
        else ToastUtils.showNetBreakToast(getApplicationContext());
    }

    private void userinfo() {
        if (NetUtils.isConnected(getApplicationContext())) {
            // The inline progress bar, not mProbarDialog, marks the balance load, so the pay
            // button stays usable meanwhile.
            mProbar.setVisibility(View.VISIBLE);
            Globle_Mode.userinfo(getApplicationContext(), new NormalDataCallbackListener<UserBean>() {
                @Override
                public void onSuccess(String msg, final UserBean userBean) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbar.setVisibility(View.GONE);
                            // A null bean leaves the balance row hidden; otherwise the row is
                            // revealed and dqye is shown through String.valueOf.
                            if (userBean != null) {
                                findViewById(R.id.wx_pay_result_layout_ye).setVisibility(View.VISIBLE);
                                mTextYe.setText(String.valueOf(userBean.getDqye()));
                            }
                        }
                    });
                }

                @Override
                public void onError(final String err) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbar.setVisibility(View.GONE);
                            // The error text from the callback is shown as given.
                            ToastUtils.showToast(getApplicationContext(), err);
                        }
                    });
                }
            });
        }
        else ToastUtils.showNetBreakToast(getApplicationContext());
    }

    private void showAlert(Context ctx, String msg) {
        // The positive button has no listener, so it only closes the dialog; the dismiss listener
        // does nothing.
        new AlertDialog.Builder(ctx).setMessage(msg).setPositiveButton(R.string.confirm, null).setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so EventBus drops its reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so reading mEditMoney and calling finish here need no posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateWxpayCallbackEvent event) {
        // Only code 0 finishes; the launching intent is reused to carry the typed amount back as
        // the money extra with RESULT_OK.
        if (event.getResultCode() == 0) {
            setResult(RESULT_OK, getIntent().putExtra("money", mEditMoney.getText().toString()));
            finish();
        }
    }
}
