/*
 * Plays a stream in a WebView for the item whose id comes in the "id" extra. SxtCmd asks Globle_Jk
 * for a command result that carries a URL. It runs first from initEvent and then on each cycle of
 * a 20-second CountDownTimer, and it loads the URL only when it differs from mUrl. The
 * WebChromeClient passes full-screen video views to showCustomView and hideCustomView. These swap
 * the WebView for mLayoutContainer, hide or show the toolbar and flip the orientation, while
 * customView and mCustomViewCallback record what is shown. Web permission requests are granted
 * only for mUrl's origin. The WebView's state and timers follow onResume, onPause and onDestroy.
 */
package org.linphone.activity.jk2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.example.ltlinphone.R;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.linphone.base.BaseActivity;
import org.linphone.beans.jk.JkCmdResultBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Jk;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class JkTestActivity extends BaseActivity {


    private WebView mWebView;
    private FrameLayout mLayoutContainer;

    private int mId;
    /**
     * Command type passed on every SxtCmd call; nothing in this class changes it.
     */
    private String mCmdlx = "play";

    /**
     * The URL last loaded; it is empty until the first successful reply, and isCurrentOrigin
     * denies every request while it is empty.
     */
    private String mUrl = "";


    private CountDownTimer mTimer;

    /**
     * Non-null exactly while a full-screen view is attached to mLayoutContainer; hideCustomView
     * and the back key both test it.
     */
    private View customView;

    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jk_test;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("监控测试");

        mId = getIntent().getIntExtra("id", -1);
        if(mId == -1){
            ToastUtils.showToast(getApplicationContext(), "数据异常");
            finish();
            return;
        }

        initView();
        initEvent();

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {

        mLayoutContainer = (FrameLayout) findViewById(R.id.activity_jk_test_layout_container);
        mWebView = (WebView) findViewById(R.id.activity_jk_test_webview);

        ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Fits a 16:9 box to the screen width; for example, 1080 px wide gives 607.5, which the
        // int cast cuts to 607.
        float height = (float) (outMetrics.widthPixels * 9) / 16;

        layoutParams.height = (int) height;

        mWebView.setLayoutParams(layoutParams);

        WebSettings webSettings = mWebView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true); //允许使用js
            webSettings.setPluginsEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAppCacheEnabled(false);
        }

        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // The view and its callback are stored so the back key can close the full-screen
                // view later.
                showCustomView(view, customViewCallback);
                super.onShowCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
                super.onHideCustomView();
            }

            @Override
            public void onPermissionRequest(PermissionRequest permissionRequest) {
                // Only the page's own origin gets the requested resources; any other origin, or
                // any request arriving before mUrl is set, is denied.
                if (isCurrentOrigin(permissionRequest.getOrigin())) {
                    permissionRequest.grant(permissionRequest.getResources());
                } else {
                    permissionRequest.deny();
                }
            }
        });

        // onFinish restarts the timer, so the command keeps being resent on a 20-second cycle
        // until onDestroy cancels it.
        mTimer = new CountDownTimer(20*1000, 20*1000) {

            @Override
            public void onTick(long l) {
                SxtCmd(mId, mCmdlx);
            }

            @Override
            public void onFinish() {
                mTimer.start();
            }

        }.start();

    }


    @Override
    public void initEvent() {
        // First request, sent straight away rather than waiting for the timer.
        SxtCmd(mId, mCmdlx);
    }


    private void SxtCmd(int id, String cmdlx){
        if(NetUtils.isConnected(getApplicationContext())){

            Globle_Jk.SxtCmd(getApplicationContext(), String.valueOf(id), cmdlx, new NormalDataCallbackListener<JkCmdResultBean>() {

                @Override
                public void onSuccess(String msg, JkCmdResultBean data) {

                    // The URL is read on the callback's thread; mUrl and the WebView are only
                    // updated on the UI thread.
                    String url = data.getUrl();
                    runOnUiThread(()->{
                        // Both branches load the new URL; an identical URL from a later poll
                        // leaves the page playing without a reload.
                        if(TextUtils.isEmpty(mUrl)){
                            mUrl = url;
                            mWebView.loadUrl(mUrl);
                        } else if(!mUrl.equals(url)){
                            mUrl = url;
                            mWebView.loadUrl(mUrl);
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    runOnUiThread(()->{
                        ToastUtils.showToast(getApplicationContext(), msg);
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * Scheme and host are compared ignoring case, and ports must match exactly. An origin with the
     * same scheme and host in different case and the same explicit port matches. An origin that
     * omits the port gets -1 from getPort, so it fails against an explicit 8080 in mUrl.
     */
    private boolean isCurrentOrigin(Uri origin) {
        if (origin == null || TextUtils.isEmpty(mUrl)) {
            return false;
        }
        Uri current = Uri.parse(mUrl);
        String scheme = origin.getScheme();
        String host = origin.getHost();
        return scheme != null && scheme.equalsIgnoreCase(current.getScheme())
                && host != null && host.equalsIgnoreCase(current.getHost())
                && origin.getPort() == current.getPort();
    }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        fullScreen();
        //打开新界面
        getToolBar().hide();
        mWebView.setVisibility(View.GONE);
        mLayoutContainer.setVisibility(View.VISIBLE);
        // The full-screen view is shown inside mLayoutContainer while the WebView is set to GONE.
        mLayoutContainer.addView(view);

        customView = view;
        mCustomViewCallback = customViewCallback;
    }

    private void hideCustomView() {
        // Returns early when nothing is shown, so a repeated hide does not flip the orientation
        // again.
        if (customView == null) {
            return;
        }
        fullScreen();
        getToolBar().show();

        mWebView.setVisibility(View.VISIBLE);
        mLayoutContainer.setVisibility(View.GONE);
        mLayoutContainer.removeAllViews();
        // Clearing both fields ends the full-screen state that onKeyUp checks.
        customView = null;
        mCustomViewCallback = null;
    }

    /**
     * Toggles orientation based on the current configuration: portrait requests landscape, and
     * anything else, including undefined, requests portrait.
     */
    private void fullScreen() {
        //切换横竖屏
        int orientation = this.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape sets the full-screen window flag and portrait clears it, each removing the
        // opposite flag first; other orientation values leave the flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mWebView stays null when onCreate finished early because the id was missing, hence the
        // null check.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }

        // mTimer is also null on that early-finish path.
        if(mTimer != null){
            mTimer.cancel();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    // The callback is copied first because hideCustomView clears
                    // mCustomViewCallback; afterwards the WebView is told that the view is gone.
                    IX5WebChromeClient.CustomViewCallback callback = mCustomViewCallback;
                    hideCustomView();
                    if (callback != null) {
                        callback.onCustomViewHidden();
                    }
                } else if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                // Back is always consumed here, whether it closed the full-screen view, went back
                // in history or finished the activity.
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }


    /**
     * Black FrameLayout that consumes every touch event it receives.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }

    }
}
