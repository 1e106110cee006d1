/*
 * Displays one web page in a WebView and reloads it whenever an UpdateWebViewEvent arrives on the
 * main thread. onCreate registers with EventBus before building the view and loading the address.
 * onDestroy unregisters before destroying the WebView, so no later event reaches a destroyed view.
 */
package org.linphone.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.ltlinphone.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.base.BaseActivity;
import org.linphone.event.UpdateWebViewEvent;

/**
 * Shows the web page of the extra "url_data" (a Bundle with "url"); links open in the same view.
 * An UpdateWebViewEvent (e.g. after goods were added) reloads the page.
 */
public class WebActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        mWebView = findViewById(R.id.activity_web_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initEvent() {
        Bundle data = getIntent().getBundleExtra("url_data");
        // A missing bundle or a missing "url" key leaves the view empty instead of throwing.
        String url = data == null ? null : data.getString("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's own page history first and leaves the screen only when
        // no earlier page is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps a late event from calling reload on the WebView destroyed just
        // below.
        EventBus.getDefault().unregister(this);
        mWebView.destroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateWebViewEvent event) {
        mWebView.reload();
    }
}
