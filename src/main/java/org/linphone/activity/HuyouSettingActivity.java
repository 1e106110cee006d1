/*
 * Settings screen that routes taps to account settings, cache cleanup, the about page, the update
 * check, account switching, logout and a launcher shortcut. onCreate registers with EventBus, then
 * runs initView followed by initEvent. initEvent fills the cache-size label and the update badge.
 * Whether an update exists is decided by comparing the installed version name with the server
 * version held on the locally saved user. The update dialog downloads the APK link stored on that
 * same user. Logout posts an UpdateLoginEvent that this screen also receives, which closes it;
 * onDestroy undoes the registration.
 */
package org.linphone.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.example.ltlinphone.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.activity.unlocking.UnlockingActivity;
import org.linphone.base.BaseActivity;
import org.linphone.beans.LoginState;
import org.linphone.beans.UserBean;
import org.linphone.event.UpdateLoginEvent;
import org.linphone.mode.Globle_Mode;
import org.linphone.utils.AppUtils;
import org.linphone.utils.DataCleanUtils;
import org.linphone.utils.ToastUtils;

/**
 * One onClick handles all the rows and buttons and tells them apart by view id.
 */
public class HuyouSettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTextCacheSeze;
    private TextView mTextUpdate;

    private RelativeLayout mBtnAccountSetting;
    private RelativeLayout mLayoutCleanCache;
    private RelativeLayout mLayoutAbout;
    private RelativeLayout mLayoutUpdate;

    private TextView mBtnExit;
    private TextView mBtnSwitch;
    private TextView mBtnShortcut;

    @Override
    public int getLayoutId() {
        return R.layout.activity_huyou_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("用户设置");

        // Registration lets onEvent receive the LOGOUT this screen posts itself; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // initView must run first because initEvent writes into mTextCacheSeze and mTextUpdate,
        // which stay null until initView looks them up.
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        mTextCacheSeze = (TextView) findViewById(R.id.activity_huyou_setting_text_cache_size);
        mTextUpdate = (TextView) findViewById(R.id.activity_huyou_setting_text_update);

        mBtnAccountSetting = (RelativeLayout) findViewById(R.id.activity_huyou_setting_layout_clean_acount_settings);
        mBtnAccountSetting.setOnClickListener(this);
        mLayoutCleanCache = (RelativeLayout) findViewById(R.id.activity_huyou_setting_layout_clean_cache);
        mLayoutCleanCache.setOnClickListener(this);
        mLayoutAbout = (RelativeLayout) findViewById(R.id.activity_huyou_setting_layout_about);
        mLayoutAbout.setOnClickListener(this);
        mLayoutUpdate = (RelativeLayout) findViewById(R.id.activity_huyou_setting_layout_update);
        mLayoutUpdate.setOnClickListener(this);

        mBtnSwitch = (TextView) findViewById(R.id.activity_huyou_setting_btn_switch_account);
        mBtnSwitch.setOnClickListener(this);
        mBtnExit = (TextView) findViewById(R.id.activity_huyou_setting_btn_exit_account);
        mBtnExit.setOnClickListener(this);
        mBtnShortcut = (TextView) findViewById(R.id.activity_huyou_setting_btn_shortcut);
        mBtnShortcut.setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        // Any failure while measuring the cache is caught and logged, so the screen still opens
        // and the label keeps its layout text.
        try {
            mTextCacheSeze.setText(DataCleanUtils.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The badge needs both an available update and a server version other than "3.0.1". For
        // example, installed "3.0.0" with server "3.0.2" shows it, while server "3.0.1" hides it
        // even though isNeedUpdate is true.
        if (isNeedUpdate() && !"3.0.1".equals(getUser_2().getAndroidVer())) {
            mTextUpdate.setVisibility(View.VISIBLE);
        } else {
            mTextUpdate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_huyou_setting_layout_clean_acount_settings:
                startActivity(new Intent(this, AccountSettingActivity.class));
                break;
            case R.id.activity_huyou_setting_layout_clean_cache:
                // Internal and external cache are cleared and the saved file is deleted before the
                // size is measured again, so the label shows the size after cleanup.
                DataCleanUtils.cleanInternalCache(getApplicationContext());
                DataCleanUtils.cleanExternalCache(getApplicationContext());
                //移除接口缓存数据
                deleteFile("wy_sq_lst.txt");
                try {
                    mTextCacheSeze.setText(DataCleanUtils.getTotalCacheSize(getApplicationContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.activity_huyou_setting_layout_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.activity_huyou_setting_layout_update:
                // This check leaves out the "3.0.1" exclusion, so the dialog can open even while
                // the badge is hidden.
                if (isNeedUpdate()) {
                    showUpdateDialog();
                } else {
                    ToastUtils.showToast(getApplicationContext(), "已是最新版本");
                }
                break;
            case R.id.activity_huyou_setting_btn_switch_account:
                // Deletes the same saved file as cache cleanup, so the next account does not see
                // the previous account's data. Then the login screen is shown and this screen
                // closes.
                deleteFile("wy_sq_lst.txt");
                LinphoneActivity.instance().displayLogin();
                finish();
                break;
            case R.id.activity_huyou_setting_btn_exit_account:
                // Clears the stored login before posting LOGOUT. onEvent receives the event on the
                // main thread and finishes this activity, so there is no finish() call here.
                Globle_Mode.clearLogin(this);
                EventBus.getDefault().post(new UpdateLoginEvent(LoginState.LOGOUT));
                break;
            case R.id.activity_huyou_setting_btn_shortcut:
                // The install broadcast is sent only when the launcher query finds no shortcut
                // titled "开锁". "duplicate" set to false also asks the launcher not to add a second
                // one. The success toast appears right after the broadcast, whether or not the
                // launcher acts on it.
                if (!hasInstallShortcut("开锁")) {
                    Intent addShortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                    addShortcut.putExtra("duplicate", false);
                    addShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, "开锁");
                    addShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                            Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_key_white));
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.setClass(this, UnlockingActivity.class);
                    // CLEAR_TOP makes the shortcut reuse an UnlockingActivity already in the task
                    // and drop any activities above it, instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    addShortcut.putExtra("android.intent.extra.shortcut.INTENT", intent);
                    sendBroadcast(addShortcut);
                    ToastUtils.showToast(getApplicationContext(), "创建成功");
                }
                break;
            default:
                break;
        }
    }

    // 查询桌面启动器中是否已有同名快捷方式
    private boolean hasInstallShortcut(String shortcutName) {
        boolean hasInstall = false;
        // ContentResolver.query returns null when no provider answers this launcher authority.
        // hasInstall then stays false, so the shortcut broadcast is still sent; the cursor is
        // closed whenever one was returned.
        Uri CONTENT_URI = Uri.parse("content://" + "com.android.launcher2.settings" + "/favorites?notify=true");
        Cursor c = getContentResolver().query(CONTENT_URI, new String[]{"title", "iconResource"},
                "title=?", new String[]{shortcutName}, null);
        if (c != null && c.getCount() > 0) {
            hasInstall = true;
        }
        if (c != null) {
            c.close();
        }
        return hasInstall;
    }

    /**
     * 询问更新的对话框
     */
    private void showUpdateDialog() {
        // The positive button reads the saved user again and acts only when its APK link is
        // non-empty. It then disables the update row, which nothing in this class enables again,
        // so a second download cannot be started from this screen.
        new MaterialDialog.Builder(this)
                .title("有新版本")
                .content("是否下载并更新")
                .positiveText("是")
                .negativeText("否")
                .negativeColorRes(R.color.text_color_hint)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        UserBean user = Globle_Mode.getLocalUser(getApplicationContext());
                        if (user != null) {
                            String update = user.getAndroidApk();
                            if (!TextUtils.isEmpty(update)) {
                                ToastUtils.showToast(getApplicationContext(), "开始下载...");
                                mLayoutUpdate.setEnabled(false);
                                doUpdate(update);
                            }
                        }
                    }
                })
                .build().show();
    }

    /**
     * Only the download URL is set. A forced re-download fetches the file even if it already
     * exists, and direct download with no downloading dialog starts at once and runs silently.
     */
    private void doUpdate(String downloadUrl) {
        //设置了下载路径、下载的内容
        AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create()
                        .setDownloadUrl(downloadUrl))
                .setForceRedownload(true)
                .setDirectDownload(true)
                .setShowDownloadingDialog(false)
                .executeMission(this);
    }

    //判断是否需要更新
    private boolean isNeedUpdate() {
        // Returns true only when a user is saved, the installed version name is non-empty, and it
        // differs from the server version. Any difference counts, not just a newer one: installed
        // "3.0.2" against server "3.0.1" also gives true, and so does a null server version.
        UserBean user = Globle_Mode.getLocalUser(getApplicationContext());
        if (user != null) {
            String current_ver = AppUtils.getVersionName(getApplicationContext());
            String server_ver = user.getAndroidVer();
            if (TextUtils.isEmpty(current_ver) || current_ver.equals(server_ver)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //*************************************************************
    //          EventBus 传递过来的事件
    //*************************************************************

    //处理登录状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLoginEvent event) {
        // Only LOGOUT is handled, by closing the screen; every other state is ignored.
        switch (event.getState()) {
            case LOGOUT:
                finish();
                break;
            default:
                break;
        }
    }
}
