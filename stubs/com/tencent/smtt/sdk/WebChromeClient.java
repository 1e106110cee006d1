// Stand-in for Tencent X5's WebChromeClient: the callbacks the screens override, handed on from the
// android.webkit.WebChromeClient that com.tencent.smtt.sdk.WebView installs. By default permission
// requests are denied and full-screen views ignored, as in android.webkit.
package com.tencent.smtt.sdk;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;

public class WebChromeClient {
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }
}
