/*
 * Hosts the main screen, where a bottom navigation bar switches among five tab fragments that
 * share one container, and a login-state event sends the user to VisitorActivity. onCreate sets up
 * the window, registers with EventBus, shows the home tab on a fresh start, asks the server
 * whether a newer build exists, and redirects when no local user is stored. Tabs are created on
 * first use and then kept, so changeCurrentFragment hides every existing one and then adds or
 * shows the target. The static mInstance lets other code reach the current activity.
 */
package org.linphone.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.OrientationEventListener;
import android.view.Window;
import android.view.WindowManager;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.example.ltlinphone.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.beans.FragmentsAvailable;
import org.linphone.beans.LoginState;
import org.linphone.beans.UpdateBean;
import org.linphone.beans.UserBean;
import org.linphone.event.UpdateLoginEvent;
import org.linphone.event.UpdateTabEvent;
import org.linphone.fragment.FcwHomeFragment;
import org.linphone.fragment.tab.HomeFragment;
import org.linphone.fragment.tab.MineFragment;
import org.linphone.fragment.tab.RcwHomeFragment;
import org.linphone.fragment.tab.UnlockingFragment;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Mode;
import org.linphone.utils.AppUtils;
import org.linphone.utils.NetUtils;
import org.linphone.utils.PhoneUtils;
import org.linphone.utils.SPUtils;

public class LinphoneActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Reports whether onCreate has stored an instance in mInstance.
     */
    public static boolean isInstanciated() {
        return mInstance != null;
    }

    /**
     * Returns the activity stored by the latest onCreate, or null before any has run.
     */
    public static LinphoneActivity instance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The portrait lock comes from a boolean resource, so it can differ per resource
        // configuration without code changes.
        if (getResources().getBoolean(R.bool.orientation_portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Colouring the status bar needs API 21; the translucent flag must be cleared and the
        // bar-background flag set, or setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorA));
        }

        // Set early so that instance() returns this activity while the rest of onCreate runs.
        mInstance = this;

        setContentView(R.layout.main);

        // Registration must come before displayLogin and any tab tap, because those post
        // UpdateLoginEvent, and onEvent only receives it while registered; onDestroy undoes this.
        EventBus.getDefault().register(this);

        // Turns off automatic per-activity duration tracking, so MobclickAgent gets the session
        // from onResume and onPause instead.
        MobclickAgent.openActivityDurationTrack(false);

        initView();
        initEvent();

        // Runs only on a fresh start; after recreation the FragmentManager restores the fragments
        // it had, and adding HOME again would put a second copy in the container.
        if (savedInstanceState == null) {
            changeCurrentFragment(FragmentsAvailable.HOME, getIntent().getExtras());
        }

        update();

        // With no stored user, displayLogin posts LOGIN_PAGE, and onEvent then starts
        // VisitorActivity and finishes this activity.
        if (Globle_Mode.getLocalUser(this) == null) {
            displayLogin();
        }
    }

    /**
     * Wires the bottom bar; returning false from the listener leaves the previous item
     * highlighted, so a blocked tap does not change the selection.
     */
    private void initView() {

        mBottomNavigationView = findViewById(R.id.main_navigation);

        mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Every tab but home requires a logged-in user
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // The user is read from Globle_Mode again on every tap, so a login or logout made
            // elsewhere takes effect without rebuilding the listener.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    changeCurrentFragment(FragmentsAvailable.HOME, null);
                    return true;
                case R.id.navigation_rcw:
                    if (Globle_Mode.getLocalUser(getApplicationContext()) != null) {
                        changeCurrentFragment(FragmentsAvailable.RCW, null);
                        return true;
                    }
                    // Instead of switching tabs, this asks for the login screen, and onEvent then
                    // leaves this activity.
                    EventBus.getDefault().post(new UpdateLoginEvent(LoginState.LOGIN_PAGE));
                    return false;
                case R.id.navigation_fcw:
                    if (Globle_Mode.getLocalUser(getApplicationContext()) != null) {
                        changeCurrentFragment(FragmentsAvailable.FCW, null);
                        return true;
                    }
                    EventBus.getDefault().post(new UpdateLoginEvent(LoginState.LOGIN_PAGE));
                    return false;
                case R.id.navigation_key:
                    if (Globle_Mode.getLocalUser(getApplicationContext()) != null) {
                        changeCurrentFragment(FragmentsAvailable.KEY, null);
                        return true;
                    }
                    EventBus.getDefault().post(new UpdateLoginEvent(LoginState.LOGIN_PAGE));
                    return false;
                case R.id.navigation_mine:
                    if (Globle_Mode.getLocalUser(getApplicationContext()) != null) {
                        changeCurrentFragment(FragmentsAvailable.MINE, null);
                        return true;
                    }
                    EventBus.getDefault().post(new UpdateLoginEvent(LoginState.LOGIN_PAGE));
                    return false;
            }
            // Item ids not listed above are not selected.
            return false;
        });
    }

    /**
     * Opens PolicyActivity while the "policy" flag read through SPUtils is not true, and only when
     * the app's version code is at least 27; the flag defaults to false when absent, so the first
     * launch of such a build shows it.
     */
    private void initEvent() {
        if (!(Boolean) SPUtils.get(this.getApplicationContext(), "policy", false)
                && AppUtils.getVersionCode(this.getApplicationContext()) >= 27) {
            Intent policyIntent = new Intent(this, PolicyActivity.class);
            startActivity(policyIntent);
        }
    }

    /**
     * Checks for an update only when a user is stored and the network is connected, because the
     * request sends that user's name and password along with the device id, target SDK and version
     * code.
     */
    private void update() {
        UserBean localUser = Globle_Mode.getLocalUser(getApplicationContext());
        if (localUser != null && NetUtils.isConnected(getApplicationContext())) {
            Globle_Mode.update(localUser.getUsername(),
                    localUser.getPassword(),
                    "Android",
                    "",
                    PhoneUtils.getDeviceId(getApplicationContext()),
                    "",
                    AppUtils.getTargetSdkVersion(getApplicationContext()),
                    AppUtils.getVersionCode(getApplicationContext()),
                    new NormalDataCallbackListener<UpdateBean>() {
                        @Override
                        public void onSuccess(String state, UpdateBean data) {
                            if (data != null) {
                                // isUpdate is compared as a string: "1" starts an optional update,
                                // "2" a forced one, and "0" or any other value does nothing, as
                                // does a response with no data.
                                switch (data.getIsUpdate()) {
                                    case "1":
                                        doUpdate(data.getAndroidApk(), false);
                                        break;
                                    case "2":
                                        doUpdate(data.getAndroidApk(), true);
                                        break;
                                    case "0":
                                    default:
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {

                        }
                    });
        }
    }

    /**
     * Builds a download-only task for the given URL with a fixed title and message; it always
     * downloads again rather than reusing an earlier file, and shows no notification. The isForce
     * flag only decides whether the downloading and download-failure dialogs appear.
     */
    private void doUpdate(String downloadUrl, boolean isForce) {
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create()
                                .setDownloadUrl(downloadUrl)
                                .setTitle("\u7248\u672c\u66f4\u65b0")
                                .setContent("\u53d1\u73b0\u65b0\u7248\u672c\uff0c\u8bf7\u53ca\u65f6\u66f4\u65b0")
                )
                .setForceRedownload(true)
                .setShowNotification(false);
        if (isForce) {
            builder.setShowDownloadingDialog(true)
                    .setShowDownloadFailDialog(true)
                    .setForceUpdateListener(new ForceUpdateListener() {
                        @Override
                        public void onShouldForceUpdate() {
                        }
                    });
        } else {
            builder.setShowDownloadingDialog(false)
                    .setShowDownloadFailDialog(false);
        }
        // Starts the task for this activity; onDestroy cancels all pending missions so none
        // outlives it.
        builder.executeMission(this);
    }

    /**
     * Public static handle to the most recently created activity; onCreate sets it and instance()
     * reads it.
     */
    public static LinphoneActivity mInstance;

    private BottomNavigationView mBottomNavigationView;
    private OrientationEventListener mOrientationHelper;
    /**
     * Each tab fragment is created the first time it is shown and then kept, so its state survives
     * tab switches; null means it has not been added yet.
     */
    private Fragment mHomeFragment;
    private Fragment mRcwFragment;
    private Fragment mFcwFragment;
    private Fragment mMineFragment;
    private Fragment mUnlockingFragment;

    /**
     * Hides every tab already added, then shows the requested one or adds it to fragmentContainer
     * on first use, all in one transaction committed once. For example, the first switch from HOME
     * to MINE hides mHomeFragment and adds a new MineFragment; switching back hides both and shows
     * mHomeFragment again.
     */
    public void changeCurrentFragment(FragmentsAvailable newFragmentType, Bundle extras) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mRcwFragment != null) {
            transaction.hide(mRcwFragment);
        }
        if (mFcwFragment != null) {
            transaction.hide(mFcwFragment);
        }
        if (mUnlockingFragment != null) {
            transaction.hide(mUnlockingFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
        switch (newFragmentType) {
            case HOME:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.fragmentContainer, mHomeFragment);
                } else {
                    transaction.show(mHomeFragment);
                }
                transaction.commit();
                break;
            case RCW:
                if (mRcwFragment == null) {
                    mRcwFragment = new RcwHomeFragment();
                    transaction.add(R.id.fragmentContainer, mRcwFragment);
                } else {
                    transaction.show(mRcwFragment);
                }
                transaction.commit();
                break;
            case FCW:
                if (mFcwFragment == null) {
                    mFcwFragment = new FcwHomeFragment();
                    transaction.add(R.id.fragmentContainer, mFcwFragment);
                } else {
                    transaction.show(mFcwFragment);
                }
                transaction.commit();
                break;
            case KEY:
                if (mUnlockingFragment == null) {
                    mUnlockingFragment = new UnlockingFragment();
                    transaction.add(R.id.fragmentContainer, mUnlockingFragment);
                } else {
                    transaction.show(mUnlockingFragment);
                }
                transaction.commit();
                break;
            case MINE:
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.fragmentContainer, mMineFragment);
                } else {
                    transaction.show(mMineFragment);
                }
                transaction.commit();
                break;
            // Nothing is committed in this branch, so the current tab stays visible until onEvent
            // finishes the activity.
            case LOGIN:
                EventBus.getDefault().post(new UpdateLoginEvent(LoginState.LOGIN_PAGE));
                break;
            default:
                break;
        }
    }

    public void displayLogin() {
        changeCurrentFragment(FragmentsAvailable.LOGIN, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to UMShareAPI so that flows it started through this activity can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Starts LinphoneService on each resume while it reports not ready; once it is ready, no
        // further start is sent.
        if (!LinphoneService.isReady()) {
            startService(new Intent(Intent.ACTION_MAIN).setClass(this, LinphoneService.class));
        }
    }

    @Override
    protected void onDestroy() {
        if (mOrientationHelper != null) {
            mOrientationHelper.disable();
            mOrientationHelper = null;
        }

        // Unregistering stops EventBus from holding this activity and delivering events to it
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        AllenVersionChecker.getInstance().cancelAllMission();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLoginEvent event) {
        switch (event.getState()) {
            case LOGIN_PAGE:
                startActivity(new Intent(LinphoneActivity.this, VisitorActivity.class));
                LinphoneActivity.this.finish();
                break;
            case LOGOUT:
                startActivity(new Intent(LinphoneActivity.this, VisitorActivity.class));
                LinphoneActivity.this.finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateTabEvent event) {
        switch (event.getPosition()) {
            case 0:
                changeCurrentFragment(FragmentsAvailable.HOME, null);
                mBottomNavigationView.setSelectedItemId(R.id.navigation_home);
                break;
            case 1:
                changeCurrentFragment(FragmentsAvailable.RCW, null);
                mBottomNavigationView.setSelectedItemId(R.id.navigation_rcw);
                break;
            case 2:
                changeCurrentFragment(FragmentsAvailable.FCW, null);
                mBottomNavigationView.setSelectedItemId(R.id.navigation_fcw);
                break;
            case 3:
                changeCurrentFragment(FragmentsAvailable.KEY, null);
                mBottomNavigationView.setSelectedItemId(R.id.navigation_key);
                break;
            case 4:
                changeCurrentFragment(FragmentsAvailable.MINE, null);
                mBottomNavigationView.setSelectedItemId(R.id.navigation_mine);
                break;
        }
    }
}
