package com.example.litiangpsw_android.mode;

/** The two failures every GPS server call can report besides its own result. */
public interface networkModeBasefa {
    void netWorkErr();

    void netConnectTimeOut();
}
