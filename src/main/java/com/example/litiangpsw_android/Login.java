/*
 * Runs the login screen: on creation it clears the Fresco image caches, fills the fields from
 * saved preferences, builds a progress dialog and, if no server config is cached yet, fetches it,
 * which leads to a version check that may start a background update. A login attempt checks the
 * fields, shows a progress dialog and calls User_mode.login. Every network callback is posted to a
 * main-thread handler before it touches views. The isCancelable flag is shared between the
 * dialog's cancel listener and those callbacks, so a result that arrives after the user cancelled
 * is dropped. A successful login saves or clears the credentials, stores the user through Globle,
 * opens Home_Activity and finishes this screen.
 */
package com.example.litiangpsw_android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.bean.ConfigBean;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litiangpsw_android.mode.Globle_Mode;
import com.example.litiangpsw_android.mode.User_mode;
import com.example.litianlibray.LiTianUtil;
import com.example.litianlibray.service.UpdataService;
import com.example.ltlinphone.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

public class Login extends BaseActivity {
	private EditText ed_User, ed_Psw;
	private CheckBox isSaveUserInfo;
	public static final String PREFS_NAME = "MyUserInfo";
	private SweetAlertDialog dialog;
	/**
	 * Set true by a progress dialog's cancel listener and reset to false at the start of each
	 * login attempt; the login result callback returns early while it is true, so a cancelled
	 * attempt never navigates or shows a toast.
	 */
	private boolean isCancelable = false;
	private Handler handler;
	/**
	 * Static, so it outlives this activity; either button of the update dialog sets it, and
	 * onResume then calls Globle_Mode.upConfig.
	 */
	public static boolean isShowUpdate = false;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_login_1);
		/**
		 * 清除fresco图片缓存
		 */
		ImagePipeline imagePipeline = Fresco.getImagePipeline();
		imagePipeline.clearDiskCaches();
		imagePipeline.clearCaches();

		// When this activity is not the task root and was started by the launcher's MAIN intent,
		// the app already has a running task, so finishing here brings the user back to it instead
		// of stacking a second login screen; the return also skips creating the handler and
		// dialog.
		if (!isTaskRoot()) {
			final Intent intent = getIntent();
			final String intentAction = intent.getAction();
			Log.e(Log.class.getName(), "login!不在栈底");
			if (!TextUtils.isEmpty(intentAction) && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}
		// initView must run before initData, because initData writes into the EditText and
		// CheckBox fields that initView looks up.
		initView();
		initData();
		// Bound to the main looper so that the config and login callbacks can post their view
		// updates from whatever thread they arrive on.
		handler = new Handler(Looper.getMainLooper());

		dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
		dialog.getProgressHelper().setBarColor(LiTianUtil.getContentColor(this, R.color.zhu));
		dialog.setTitleText(getString(R.string.jiazaizhongqingshaohou));
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				findViewById(R.id.activity_login_bt).setEnabled(true);
				isCancelable = true;
			}
		});
		// The config is fetched only while the static Globle_Mode.configBean is still null, so it
		// is normally requested once per process rather than on each screen creation.
		if (Globle_Mode.configBean == null) {
			getConfig();
		}
	}

	/**
	 * 获取服务器config配置
	 */
	public void getConfig() {
		Globle_Mode.getConfig(new Globle_Mode.onGetConfigListener() {
			@Override
			public void onGetConfig(boolean isOk, final ConfigBean configBean, final String msg) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Only a success with a non-null bean stores the config and starts the
						// version check; on failure just the message is kept, configBean stays
						// null, and onResume will call upConfig.
						if (isOk && configBean != null) {
							Globle_Mode.configBean = configBean;
							getServiceVersion();
						} else {
							Globle_Mode.config_msg = msg;
						}
					}
				});
			}

			@Override
			public void netWorkErr() {
				handler.post(new Runnable() {
					@Override
					public void run() {
					}
				});
			}

			@Override
			public void netConnectTimeOut() {
				handler.post(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void initData() {
		final SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// isSave defaults to true, but the fields are filled only when both the saved name and
		// password are non-empty; after a login with the box unchecked both were saved as "", so
		// the fields stay blank.
		final boolean isCheck = settings.getBoolean("isSave", true);
		if (isCheck) {
			String username = settings.getString("name", "");
			String password = settings.getString("password", "");
			if ("".equals(username) || "".equals(password)) {
				return;
			}
			ed_User.setText(username);
			ed_Psw.setText(password);
			isSaveUserInfo.setChecked(true);
		}
	}

	private void initView() {
		ed_User = (EditText) findViewById(R.id.activity_login_ed_user);
		ed_Psw = (EditText) findViewById(R.id.activity_login_ed_psw);
		isSaveUserInfo = (CheckBox) findViewById(R.id.activity_login_checkBox);
		// 获取包管理器
		final PackageManager pm = getPackageManager();
		try {
			final PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			final String versionName = info.versionName;
			final TextView tv_Version = (TextView) findViewById(R.id.activity_login_version);
			// Shows the installed version with a "V" prefix, for example versionName "2.1" becomes
			// "V2.1"; if the package lookup fails, the layout's own text stays.
			tv_Version.setText("V" + versionName);
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void loginonClick(final View v) {
		// The button is disabled to block repeated taps; it is enabled again on empty input, on
		// dialog cancel, and in every login callback.
		v.setEnabled(false);
		isCancelable = false;
		// A fresh dialog is built for each attempt and stored in the field, so the callbacks below
		// dismiss the dialog of the current attempt.
		dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
		dialog.getProgressHelper().setBarColor(LiTianUtil.getContentColor(this, R.color.zhu));
		dialog.setTitleText(getString(R.string.zhengzaidenglu));
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				findViewById(R.id.activity_login_bt).setEnabled(true);
				isCancelable = true;
			}
		});

		final String userName = ed_User.getText().toString();
		final String password = ed_Psw.getText().toString();
		// Empty input shows a toast and returns before the dialog is shown, so no network request
		// is made.
		if (userName.equals("") || password.equals("")) {
			LiTianUtil.showToast(getApplication(), getString(R.string.usinfonotnull), Toast.LENGTH_SHORT);
			findViewById(R.id.activity_login_bt).setEnabled(true);
			return;
		}

		dialog.show();

		login(userName, password);
	}

	public void login(final String userName, final String password) {
		User_mode.login(getApplication(), userName, password, new User_mode.LoginListener() {
			@Override
			public void onLogin(final boolean isLogin, final UserBean userBeanLogin, final String msg) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The button is enabled again before the cancel check, so it is usable
						// even when a cancelled result is ignored.
						findViewById(R.id.activity_login_bt).setEnabled(true);
						if (isCancelable) {
							return;
						}
						if (isLogin) {
							// 记住用户名和密码
							final SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
							SharedPreferences.Editor editor = settings.edit();
							// The checkbox decides whether the current field text is stored or
							// whether the entry is overwritten with empty strings and isSave
							// false, which initData later treats as nothing saved.
							if (isSaveUserInfo.isChecked()) {
								editor.putBoolean("isSave", true);
								editor.putString("name", ed_User.getText().toString());
								editor.putString("password", ed_Psw.getText().toString());
							} else {
								editor.putBoolean("isSave", false);
								editor.putString("name", "");
								editor.putString("password", "");
							}
							editor.commit();
							Globle.setUserInfo(getApplicationContext(), userBeanLogin);
							if (dialog != null) {
								dialog.dismiss();
							}
							final Intent intent = new Intent(Login.this, Home_Activity.class);
							startActivity(intent);
							// Finishing removes the login screen, so pressing back in
							// Home_Activity does not return here.
							finish();
						} else {
							LiTianUtil.showToast(getApplication(), msg, Toast.LENGTH_SHORT);
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					}
				});
			}

			@Override
			public void netWorkErr() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						findViewById(R.id.activity_login_bt).setEnabled(true);
						LiTianUtil.showToast(getApplication(), getString(R.string.networderror), Toast.LENGTH_SHORT);
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
			}

			@Override
			public void netConnectTimeOut() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						findViewById(R.id.activity_login_bt).setEnabled(true);
						LiTianUtil.showToast(getApplication(), getString(R.string.conntionout), Toast.LENGTH_SHORT);
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
			}
		});
	}

	/**
	 * 关闭输入法
	 * 
	 * @param v
	 */
	public void onCloseShuRuFa(final View v) {
		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	/**
	 * 返回按钮
	 * 
	 * @param v
	 */
	public void onClickBack(final View v) {
		finish();
	}

	/**
	 * 核对版本版本更新
	 */
	public void getServiceVersion() {
		try {
			final PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			final String oldVer = packageInfo.versionName;
			String newVer = Globle_Mode.configBean.getVerName();
			// Any difference between the two version strings shows the prompt, not only a newer
			// one: installed "1.2" against server "1.3" or "1.1" both prompt. Any exception, such
			// as a missing package or config, is printed and nothing is shown.
			if (!oldVer.equals(newVer)) {
				new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.faxianxinbanben)).setContentText(getString(R.string.xinbanben) + newVer).setCancelText(getString(R.string.xiacitixing)).setConfirmText(getString(R.string.houtaifengxin)).showCancelButton(true).showContentText(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

					@Override
					public void onClick(final SweetAlertDialog sDialog) {
						sDialog.dismiss();
						isShowUpdate = true;
					}
				}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

					@Override
					public void onClick(final SweetAlertDialog sDialog) {
						isShowUpdate = true;
						LiTianUtil.showToast(getApplication(), getString(R.string.houtaigengxin), Toast.LENGTH_SHORT);
						sDialog.dismiss();
						// 启动服务更新
						final Intent intent = new Intent(getApplicationContext(), UpdataService.class);
						// The APK URL from the server config is handed to UpdataService under the
						// "appDownUrlKey" extra.
						intent.putExtra("appDownUrlKey", Globle_Mode.configBean.getApk());
						startService(intent);
					}
				}).show();
			}
		} catch (final Exception e) {
			e.printStackTrace();
			return;
		}
	}

	// 登陆委外体验帐号
	public void onWyty(final View v) {
		// Follows the same flow as loginonClick but with a fixed account, without disabling the
		// button and without the empty-field check; on success the credentials saved are the text
		// currently in the fields, not this account.
		isCancelable = false;
		dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
		dialog.getProgressHelper().setBarColor(LiTianUtil.getContentColor(this, R.color.zhu));
		dialog.setTitleText(getString(R.string.zhengzaidenglu));
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				findViewById(R.id.activity_login_bt).setEnabled(true);
				isCancelable = true;
			}
		});
		dialog.show();
		login("1060", "123456");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the config after the user has answered the update dialog, or while no config
		// has been loaded yet.
		if (isShowUpdate || Globle_Mode.configBean == null) {
			Globle_Mode.upConfig();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
