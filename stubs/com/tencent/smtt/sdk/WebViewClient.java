// Stand-in for Tencent X5's WebViewClient: setting one keeps link navigation inside the WebView.
package com.tencent.smtt.sdk;

public class WebViewClient {
}
