/*
 * Drives a phone-number sign-in screen in three network steps: an 11-character number fetches an
 * image captcha (random), the typed captcha plus number request an SMS code (sendYzm), and the
 * login button registers the number with that code (Regist) and then logs in with the credentials
 * the server returns (phoneLogin). An SMS broadcast receiver pulls the first 2–6 digit run out of
 * incoming messages and types it into the SMS-code field. Every network callback touches views
 * only through the shared handler, and each callback first re-enables whichever button its step
 * disabled. A successful login posts UpdateLoginEvent, starts LinphoneActivity and finishes the
 * host activity.
 */
package org.linphone.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ltlinphone.R;
import com.orhanobut.logger.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.activity.LinphoneActivity;
import org.linphone.activity.WebActivity;
import org.linphone.base.BaseFragmentV4;
import org.linphone.beans.LoginState;
import org.linphone.beans.UserBean;
import org.linphone.beans.YzmImgBean;
import org.linphone.event.UpdateLoginEvent;
import org.linphone.inteface.BaseDataCallbackListener;
import org.linphone.inteface.LoginCallBackListener;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.inteface.PhoneLoginCallbackListener;
import org.linphone.mode.Globle;
import org.linphone.mode.Globle_Mode;
import org.linphone.ui.ProbarDialog;
import org.linphone.ui.pop.StatusPopupWindow;
import org.linphone.utils.AppUtils;
import org.linphone.utils.HttpUtils;
import org.linphone.utils.NetUtils;
import org.linphone.utils.PhoneUtils;
import org.linphone.utils.ToastUtils;

/**
 * 手机登录
 */

public class PhoneLoginFragment extends BaseFragmentV4 implements View.OnClickListener {

    /**
     * Progress dialog for the final login call; phoneLogin's callbacks dismiss it and set it to
     * null, so later uses must recreate or null-check it.
     */
    private ProbarDialog mProDialog;
    private EditText mEditName;
    private EditText mEditYzm ,mEditCode;
    private ImageView mImgCode ,mBtnClearName ,mBtnClearCode;
    private TextView mBtnCode , mBtnYzm ,mTextAgreement;
    private Button mBtnLogin;
    /**
     * Created only after the server accepts an SMS request; onDestroy cancels it so no tick
     * touches views after the fragment is gone.
     */
    private CountDownTimer countDownTimer;
    private View view;
    /**
     * Built in onCreateView, so posted Runnables run on the main thread; every network callback
     * and the SMS receiver go through it before touching views.
     */
    private Handler handler;
    /**
     * Created once per fragment instance and registered on each onCreateView, balanced by the
     * unregister in onDestroyView.
     */
    private BroadcastReceiver smsReceiver;
    private IntentFilter filter;
    /**
     * Matches the first run of 2 to 6 digits with no digit directly before or after it. "code 4821
     * valid" gives "4821"; "1234567" gives nothing, because every 2–6 digit window in it touches
     * another digit.
     */
    private String patternCoder = "(?<!\\d)\\d{2,6}(?!\\d)";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus registration lasts the whole fragment lifetime and is undone in onDestroy, not
        // in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a repeated onCreateView returns it at once.
        // Creating the handler and wiring the listeners happen only on the first call; the
        // receiver is registered again on every call, matching the unregister in onDestroyView.
        if (view != null) {
            getActivity().registerReceiver(smsReceiver, filter);
            return view;
        }
        view = inflater.inflate(R.layout.zhuche, container, false);
        getSmsInPhone(getActivity());
        filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Highest allowed priority so this dynamically registered receiver is among the first to
        // see SMS_RECEIVED broadcasts.
        filter.setPriority(Integer.MAX_VALUE);

        smsReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Each PDU is decoded separately, so a code is searched for in every part of the
                // message; if several parts match, the last matching part's text wins in the
                // field.
                Object[] pdus = (Object[]) intent.getExtras().get("pdus");
                for (Object pdu : pdus) {
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
                    String smsBody = smsMessage.getMessageBody();
                    final String code = patternCode(smsBody);
                    if(code != null){
                        // The text is set through the handler so the view update runs on the main
                        // thread that created it.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mEditYzm.setText(code);
                            }
                        });

                    }
                }
            }
        };
        getActivity().registerReceiver(smsReceiver,filter);
        handler = new Handler();
        initView();
        initEvent();
        return view;
    }

    /**
     * Returns the first digit run matched by patternCoder, or null for empty input or when no run
     * qualifies; the pattern is recompiled on every call.
     */
    private String patternCode(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Pattern p = Pattern.compile(patternCoder);
        Matcher matcher = p.matcher(content);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }
    public static String getSmsInPhone(Context context) {
        StringBuilder smsBuilder = new StringBuilder();
        Uri uri = Uri.parse("content://sms/inbox");
        String[] projection = new String[]{"_id", "address", "person","body", "date", "type", };
        Cursor cursor = context.getContentResolver().query(uri, projection, null,null, "date desc");      // 获取手机内部短信
        if (cursor != null) {
            cursor.close();
        }

        return smsBuilder.toString();
    }


    /**
     * Binds the form widgets and routes their clicks to onClick, except the agreement text, which
     * opens WebActivity with the target address packed under "url" inside a "url_data" bundle.
     */
    private void initView() {
        mProDialog = new ProbarDialog(getActivity());
        mEditName = (EditText) view.findViewById(R.id.zhuce_phone);
        mEditYzm = (EditText) view.findViewById(R.id.zhuce_yzm);
        mEditCode = (EditText) view.findViewById(R.id.zhuce_code);
        mImgCode = (ImageView) view.findViewById(R.id.zhuce_img_code);
        mImgCode.setOnClickListener(this);
        mBtnCode = (TextView) view.findViewById(R.id.zhuce_btn_code);
        mBtnCode.setOnClickListener(this);
        mBtnYzm = (TextView) view.findViewById(R.id.zhuce_btn_yzm);
        mBtnYzm.setOnClickListener(this);
        mBtnLogin = (Button) view.findViewById(R.id.zhuce_bt_login);
        mBtnLogin.setOnClickListener(this);
        mBtnClearName = (ImageView) view.findViewById(R.id.fragment_phone_login_btn_username_clear);
        mBtnClearName.setOnClickListener(this);
        mBtnClearCode = (ImageView) view.findViewById(R.id.zhuce_btn_code_clear);
        mBtnClearCode.setOnClickListener(this);
        mTextAgreement = (TextView) view.findViewById(R.id.zhuce_text_agreement);
        mTextAgreement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.policy-site.example/policy/policy.html");
                intent.putExtra("url_data", bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Focus listeners swap each field's left icon between darkgrey (focused) and grey; text
     * watchers drive the clear buttons, the send-button colour and the automatic captcha fetch.
     */
    private void initEvent() {
        mEditCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // ContextCompat needs a context, so nothing is changed once the fragment has no
                // activity.
                if(getActivity()!=null){
                    if(hasFocus){
                        mEditCode.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_security_darkgrey), null, null, null);
                    }else{
                        mEditCode.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_security_grey), null, null, null);                    }
                }
            }
        });


        mEditName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(getActivity()!=null){
                    if(hasFocus){
                        mEditName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_phone_darkgrey), null, null, null);
                    }else{
                        mEditName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_phone_grey), null, null, null);                    }
                }
            }
        });
        mEditYzm.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(getActivity()!=null){
                    if(hasFocus){
                        mEditYzm.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_sms_darkgrey), null, null, null);
                    }else{
                        mEditYzm.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_sms_grey), null, null, null);                    }
                }
            }
        });
        //输入验证码时
        mEditCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(getActivity()!=null){
                    // Colours only; the send button stays clickable whatever the length. For
                    // example "ab3" leaves it hint-coloured, and "ab3d" turns it green.
                    if (mEditCode.getText().toString().trim().length() >= 4) {
                        mBtnYzm.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                    }else{
                        mBtnYzm.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_hint));
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) { }
        });
        // A second watcher on the same field; both run on each change, one for colour and one for
        // the clear button.
        mEditCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                String key = s.toString();
                if(key.length()>0){
                    mBtnClearCode.setVisibility(View.VISIBLE);
                }else{
                    mBtnClearCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) { }

            @Override
            public void afterTextChanged(Editable s) { }

        });
        mEditName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                String key = s.toString();
                if(key.length()>0){
                    mBtnClearName.setVisibility(View.VISIBLE);
                }else{
                    mBtnClearName.setVisibility(View.GONE);
                }
                // Reaching exactly 11 characters fetches a captcha right away; any other length
                // hides the captcha image and shows the fetch button again, so deleting one digit
                // resets that state.
                if (key.length() == 11) {//如果是手机号
                    random(key);

                } else {
                    mImgCode.setVisibility(View.GONE);
                    mBtnCode.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) { }

            @Override
            public void afterTextChanged(Editable s) { }

        });
    }

    /**
     * Clicking the captcha image and clicking the fetch button take the same path, so tapping the
     * image fetches a new one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_phone_login_btn_username_clear:
                mEditName.setText("");
                break;
            case R.id.zhuce_img_code://请求图片验证码
            case R.id.zhuce_btn_code:
                String mobile = mEditName.getText().toString();
                if (!TextUtils.isEmpty(mobile)) {
                    // Only the length is checked here, not the characters; "1380013800" (10
                    // characters) gets the format error instead of a request.
                    if(mobile.length()==11){
                        random(mobile);
                    }else{
                        showFailPromptView("手机号格式有误");
                    }
                }else{
                    showFailPromptView("请输入手机号");
                }
                break;
            case R.id.zhuce_btn_yzm://点击发送验证码
                String code = mEditCode.getText().toString();
                // The captcha is checked before the phone number, so an empty captcha field gets
                // focus and a prompt even when the number is also empty.
                if (!TextUtils.isEmpty(code)) {
                    String phone = mEditName.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone)) {
                        Logger.v("key:" + code + "  name:" + phone);
                        sendYzm(code, phone);
                    }else{
                        showFailPromptView("请输入手机号");
                    }
                } else {
                    mEditCode.requestFocus();
                    showFailPromptView("请输入验证码");
                }
                break;
            case R.id.zhuce_btn_code_clear:
                mEditCode.setText("");
                break;
            // The text of the SMS-code field is passed to Regist as both its second and third
            // argument.
            case R.id.zhuce_bt_login:
                if(isSubmitOk()){
                    String etyzm =mEditYzm.getText().toString();
                    Regist(mEditName.getText().toString(),etyzm, etyzm);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取图片验证码
     */
    private void random(final String t) {
        // Clearing the captcha field before the request also fires its text watchers, which hide
        // the clear button and grey the send button. In onSuccess the callback's t is the response
        // bean, hiding the phone-number parameter of the same name.
        if (getActivity() != null) {
            if (NetUtils.isConnected(getActivity())) {
                mEditCode.setText("");
                Globle_Mode.random(getActivity(), t, new NormalDataCallbackListener<YzmImgBean>() {

                    @Override
                    public void onSuccess(String message, final YzmImgBean t) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The bean carries the image as Base64 text, decoded here into a
                                // Bitmap.
                                Bitmap bitmap = HttpUtils.base64ToBitmap(t.getImg());
                                mImgCode.setImageBitmap(bitmap);
                                mImgCode.setVisibility(View.VISIBLE);
                                mBtnCode.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onError(final String msg) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                mImgCode.setVisibility(View.GONE);
                                mBtnCode.setVisibility(View.VISIBLE);
                                ToastUtils.showToast(getActivity(), msg);
                            }
                        });
                    }
                });
            }else{
                ToastUtils.showNetBreakToast(getActivity());
            }
        }
    }

    /**
     * 发送验证码
     */
    private void sendYzm(final String key, final String name) {

        if (getActivity() != null) {
            if (NetUtils.isConnected(getActivity())){
                mBtnYzm.setEnabled(false);
                Globle_Mode.senYzm(getActivity().getApplicationContext(),
                        key, name, new BaseDataCallbackListener() {

                            @Override
                            public void networkError() {
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        mBtnYzm.setEnabled(true);
                                        Toast.makeText(getActivity(), "IOException", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void networkConttionTimeOut() {
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        mBtnYzm.setEnabled(true);
                                        Toast.makeText(getActivity(), "转换异常", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }

                            @Override
                            public void callBack(boolean is, final String msg) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mProDialog != null) {
                                            mProDialog.dismiss();
                                        }
                                        if (is) {
                                            mBtnYzm.setEnabled(false);
                                            mBtnLogin.setEnabled(true);
                                            // Counts 120 seconds in one-second ticks. A tick at
                                            // 119500 ms shows "119" plus the waiting-suffix
                                            // string; when it ends, the send button returns to its
                                            // original label and is enabled, and login is disabled
                                            // again.
                                            countDownTimer = new CountDownTimer(120000, 1000) {
                                                public void onTick(long millisUntilFinished) {
                                                    // 倒计时
                                                    mBtnYzm.setText(millisUntilFinished / 1000 + getString(R.string.miaohouchongfa));
                                                }

                                                public void onFinish() {
                                                    // 倒计时完毕时被调用
                                                    mBtnYzm.setText(getString(R.string.fasongyanzhengma));
                                                    mBtnYzm.setEnabled(true);
                                                    mBtnLogin.setEnabled(false);
                                                }
                                            }.start();
                                        } else {
                                            mBtnYzm.setEnabled(true);
                                            mBtnLogin.setEnabled(false);
                                            // A timed-out captcha fetches a fresh image for the
                                            // same number, and random clears the captcha field
                                            // itself; any other failure clears the field here and
                                            // shows the server message.
                                            if (msg != null && msg.equals("验证码超时")) {
                                                showFailPromptView(msg + ",请重新输入");
                                                random(name);// 重新获取
                                            } else {
                                                mEditCode.setText("");
                                                showFailPromptView(msg);
                                            }

                                        }
                                    }
                                });
                            }
                        });
            }else{
                ToastUtils.showNetBreakToast(getActivity());
            }
        }
    }

    /**
     * 注册
     */
    private void Regist(String username, String yzm, String name) {

        if (getActivity() != null) {
            if (NetUtils.isConnected(getActivity())){
                mBtnLogin.setEnabled(false);
                Globle_Mode.registerUser(getActivity(), username, yzm,
                        name, PhoneUtils.getDeviceId(getActivity()),
                        new PhoneLoginCallbackListener() {

                            @Override
                            public void networkError() {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mBtnLogin.setEnabled(true);
                                        Toast.makeText(getActivity(), getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void networkConttionTimeOut() {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mBtnLogin.setEnabled(true);
                                        Toast.makeText(getActivity(), getString(R.string.contiontimeout), Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }

                            @Override
                            public void callBack(boolean is, final String username,
                                                 final String password, final String msg) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Logging in uses the username and password from this
                                        // callback, not the ones typed into the form.
                                        if (is) {
                                            phoneLogin(username, password);
                                        } else {
                                            mBtnLogin.setEnabled(true);
                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                            }
                        });
            }else{
                ToastUtils.showNetBreakToast(getActivity());
            }
        }

    }
    /**
     * 显示 异常提示框
     */
    private void showFailPromptView(String failText) {
        if(getActivity()!=null){
            StatusPopupWindow statusPopupWindow = new StatusPopupWindow(getActivity());
            statusPopupWindow
                    .setType(StatusPopupWindow.Type.POP_TYPE_FAIL)
                    .setContentText(failText)
                    .showPopupWindow();
        }
    }
    /**
     * 检查输入是否可以提交
     */
    public boolean isSubmitOk() {
        if (mEditName.getText().toString().trim().length() < 2) {
            ToastUtils.showToast(getActivity(),getString(R.string.mimabunengweikong));
            return false;
        }
        return true;
    }

    /**
     * 手机登录
     */
    public void phoneLogin(String username, String password) {
        if(getActivity()!=null){
            // 登录失败后对话框已被置空，重新创建
            if (mProDialog == null) {
                mProDialog = new ProbarDialog(getActivity());
            }
            mProDialog.setText("登录中...");
            mProDialog.show();
            Globle_Mode.login(username,
                    password, "Android", "",
                    PhoneUtils.getDeviceId(getActivity()), "",
                    AppUtils.getTargetSdkVersion(getActivity()), AppUtils.getVersionCode(getActivity()), new LoginCallBackListener() {

                        @Override
                        public void networkError() {

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mProDialog != null) {
                                        mProDialog.dismiss();
                                        // Setting it to null is what makes the recreation at the
                                        // start of phoneLogin necessary on the next attempt.
                                        mProDialog = null;
                                    }
                                    mBtnLogin.setEnabled(true);
                                    Toast.makeText(getActivity(), R.string.networkerror, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void networkConttionTimeOut() {
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    if (mProDialog != null) {
                                        mProDialog.dismiss();
                                        mProDialog = null;
                                    }
                                    mBtnLogin.setEnabled(true);
                                    Toast.makeText(getActivity(), R.string.contiontimeout, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                        @Override
                        public void isLogin(boolean is, final UserBean userbean, final String msg) {

                            handler.post(new Runnable() {

                                @Override
                                public void run() {

                                    if (mProDialog != null) {
                                        mProDialog.dismiss();
                                        mProDialog = null;
                                    }
                                    // Order matters: the API base URL and the stored and static
                                    // user data are set from the bean before success() leaves this
                                    // screen, so the next activity can read them.
                                    if (is) {
                                        Logger.v("phone login msg:" + msg);
                                        FriendsListFragment.isAllowNetLoad = true;
                                        Globle.setApiUrl(userbean);
                                        Globle_Mode.saveUserInfoToLocal(getActivity().getApplicationContext(), userbean);
                                        Globle_Mode.userBean = userbean;
                                        success();
                                    } else {
                                        ToastUtils.showToast(getContext(),msg);
                                    }

                                }
                            });


                        }

                    });
        }
    }

    /**
     * 登录成功
     */
    public void success(){
        if(getActivity()!=null){
            EventBus.getDefault().post(new UpdateLoginEvent(LoginState.LOGGED));
            startActivity(new Intent(getActivity(), LinphoneActivity.class));
            getActivity().finish();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLoginEvent event) { }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
       if(getActivity()!=null){
           getActivity().unregisterReceiver(smsReceiver);
       }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Null when no SMS request has succeeded yet, so the check avoids cancelling a timer that
        // was never made.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }
}
