/*
 * Shows a username and password form, sends the credentials to Globle_Mode.login, and on success
 * stores the returned user and opens LinphoneActivity. onCreateView inflates the layout once and
 * wires the listeners through initView and initEvent. The two text watchers keep the login button
 * enabled only while both fields hold text. A button click checks the fields with userInfoIsOk,
 * disables the button, shows a progress dialog and starts the login. Each login callback posts its
 * work through handler, where the dialog is dismissed and the button re-enabled before the result
 * is handled.
 */
package org.linphone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.activity.LinphoneActivity;
import org.linphone.activity.WebActivity;
import org.linphone.base.BaseFragmentV4;
import org.linphone.beans.LoginState;
import org.linphone.beans.UserBean;
import org.linphone.event.UpdateLoginEvent;
import org.linphone.inteface.LoginCallBackListener;
import org.linphone.mode.Globle;
import org.linphone.mode.Globle_Mode;
import org.linphone.ui.ProbarDialog;
import org.linphone.utils.AppUtils;
import org.linphone.utils.PhoneUtils;
import org.linphone.utils.ToastUtils;

public class VipLoginFragment extends BaseFragmentV4 {
    private EditText ed_User, ed_Password;
    private ImageView mBtnUsernameClear;
    private TextView mTextAgreement;
    private View view;
    /**
     * Created in onCreateView on the main thread, so every runnable the login callbacks post runs
     * on the UI thread; it stays null until the first onCreateView.
     */
    private Handler handler;
    private Button mBtnLogin;
    /**
     * Non-null only while a login request is outstanding; each callback dismisses it and resets it
     * to null, so a second callback would find null and skip the dismiss.
     */
    private ProbarDialog mProbarDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lasts from onCreate to onDestroy. EventBus rejects a registered class with
        // no @Subscribe method, and the empty onEvent at the end of the class supplies one.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a re-created fragment view returns the same
        // widgets with their listeners and typed text, and initView, initEvent and the handler are
        // not set up a second time.
        if (view != null) return view;
        view = inflater.inflate(R.layout.activity_viplogin, container, false);

        initView();
        initEvent();

        handler = new Handler();
        return view;
    }

    private void initView() {
        ed_User = view.findViewById(R.id.login_user);
        ed_Password = view.findViewById(R.id.login_password);
        mBtnLogin = view.findViewById(R.id.login_bt);
        mBtnUsernameClear = view.findViewById(R.id.fragment_vip_login_btn_username_clear);

        mTextAgreement = view.findViewById(R.id.activity_viplogin_text_agreement);
        mTextAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy address is nested: it goes into a Bundle under "url", and that Bundle
                // is the "url_data" extra of the WebActivity intent.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.appvendor.example/policy/policy.html");
                intent.putExtra("url_data", bundle);
                startActivity(intent);
            }
        });

        // 用户名和密码输入框的输入监听，用于控制登录按钮是否可用
        TextWatcherImpl mTextWatcherImpl = new TextWatcherImpl();
        // Two watchers are needed because only the username one also toggles the clear button;
        // both recompute the enabled state from both fields, so editing either field re-checks the
        // pair.
        ed_User.addTextChangedListener(mTextWatcherImpl);
        TextWatcherImpl2 mTextWatcherImpl2 = new TextWatcherImpl2();
        ed_Password.addTextChangedListener(mTextWatcherImpl2);

        // Focus swaps the left icon between the dark grey and grey variants; the getActivity check
        // skips the swap when the fragment is detached, since ContextCompat.getDrawable needs a
        // context.
        ed_User.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (getActivity() != null) {
                    if (hasFocus) {
                        ed_User.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_user_darkgrey), null, null, null);
                    } else {
                        ed_User.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_user_grey), null, null, null);
                    }
                }
            }
        });

        ed_Password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (getActivity() != null) {
                    if (hasFocus) {
                        ed_Password.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_lock_darkgrey), null, null, null);
                    } else {
                        ed_Password.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_lock_grey), null, null, null);
                    }
                }
            }
        });

        // 清除用户名输入框文本按钮
        mBtnUsernameClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the username watcher, which disables the login button
                // and hides this clear button again.
                ed_User.setText("");
            }
        });
    }

    private class TextWatcherImpl implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Example: username "abc" with an empty password gives false and disables the button;
            // one typed password character makes both lengths at least 1 and enables it. Lengths
            // are not trimmed here, so spaces-only input enables the button and is rejected later
            // by userInfoIsOk.
            if (ed_User.getText().toString().length() > 0 && ed_Password.getText().toString().length() > 0) {
                mBtnLogin.setEnabled(true);
            } else {
                mBtnLogin.setEnabled(false);
            }

            // 控制清除用户名输入框文本按钮的显示
            if (s.toString().length() > 0) {
                mBtnUsernameClear.setVisibility(View.VISIBLE);
            } else {
                mBtnUsernameClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class TextWatcherImpl2 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Same rule as the username watcher, but the password field has no clear button to
            // toggle.
            if (ed_User.getText().toString().length() > 0 && ed_Password.getText().toString().length() > 0) {
                mBtnLogin.setEnabled(true);
            } else {
                mBtnLogin.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void initEvent() {

        mBtnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A detached fragment returns at once, since the dialog, device id and version
                // lookups below all need the activity.
                if (getActivity() == null) {
                    return;
                }

                // userInfoIsOk compares trimmed text, so a whitespace-only field is rejected with
                // a toast even though the button was enabled.
                if (userInfoIsOk()) {
                    final String username = ed_User.getText().toString();
                    final String password = ed_Password.getText().toString();
                    // Disabling the button blocks a second request while this one runs; each of
                    // the three callbacks re-enables it.
                    view.findViewById(R.id.login_bt).setEnabled(false);

                    // 显示登录中的Dialog
                    mProbarDialog = new ProbarDialog(getActivity(), "登录中...");
                    mProbarDialog.show();

                    // The credentials go with a platform label, the device id, the target SDK
                    // version and the app version code. Each listener method posts its work
                    // through handler, so view changes run on the main thread whichever thread
                    // calls the listener.
                    Globle_Mode.login(username, password, "Android", "", PhoneUtils.getDeviceId(getActivity()),
                            "", AppUtils.getTargetSdkVersion(getActivity()), AppUtils.getVersionCode(getActivity()), new LoginCallBackListener() {
                                @Override
                                public void networkError() {
                                    // Network error and timeout take the same steps and differ
                                    // only in the toast message.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mProbarDialog != null) {
                                                mProbarDialog.dismiss();
                                                mProbarDialog = null;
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
                                            if (mProbarDialog != null) {
                                                mProbarDialog.dismiss();
                                                mProbarDialog = null;
                                            }
                                            mBtnLogin.setEnabled(true);

                                            Toast.makeText(getActivity(), R.string.contiontimeout, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                @Override
                                public void isLogin(final boolean isOk, final UserBean userbean, final String msg) {
                                    handler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            // The button is re-enabled first, even on success,
                                            // before the result is looked at.
                                            mBtnLogin.setEnabled(true);

                                            if (mProbarDialog != null) {
                                                mProbarDialog.dismiss();
                                                mProbarDialog = null;
                                            }

                                            if (isOk) {
                                                // On success the user is applied in order: the
                                                // net-load flag, the API URL from the bean, the
                                                // local copy and the in-memory Globle_Mode.userBean.
                                                // This all happens before success() posts LOGGED, so
                                                // HomeFragment's handler, which reads the local
                                                // user, sees the new account.
                                                FriendsListFragment.isAllowNetLoad = true;

                                                Logger.v("vip login msg:" + msg);
                                                Globle.setApiUrl(userbean);
                                                Globle_Mode.saveUserInfoToLocal(view.getContext().getApplicationContext(), userbean);
                                                Globle_Mode.userBean = userbean;

                                                success();

                                            } else {
                                                // On failure the server's message is shown and the
                                                // fragment stays on the form.
                                                ToastUtils.showToast(getContext(), msg);
                                            }
                                        }
                                    });
                                }
                            });
                }
            }
        });
    }

    /**
     * Checks the username before the password and returns false with a toast for the first blank
     * one. Text is trimmed, so "  " counts as blank.
     */
    public boolean userInfoIsOk() {
        String username = ed_User.getText().toString();
        String password = ed_Password.getText().toString();
        if (username.trim().equals("")) {
            Toast.makeText(getActivity(), "用户名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (password.trim().equals("")) {
            Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void success() {
        // Posts LOGGED, which HomeFragment answers by reloading its menu for the stored user. It
        // then starts LinphoneActivity and finishes the host activity; all of this is skipped if
        // the fragment is already detached.
        if (getActivity() != null) {
            EventBus.getDefault().post(new UpdateLoginEvent(LoginState.LOGGED));

            startActivity(new Intent(getActivity(), LinphoneActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    // Event *******************************************************************************************************************
    // 登录状态的EventBus监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLoginEvent event) {

    }
}
