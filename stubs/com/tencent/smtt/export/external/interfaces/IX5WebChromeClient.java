// Stand-in for Tencent X5's IX5WebChromeClient: its CustomViewCallback, which ends a full-screen view.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
