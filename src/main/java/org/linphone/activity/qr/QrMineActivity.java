/*
 * Uses the plain layout from getLayoutId, and initView sets the toolbar title to 我的二维码; nothing
 * else is loaded or handled.
 */
package org.linphone.activity.qr;

import com.example.ltlinphone.R;

import org.linphone.base.PlainActivity;

/** 我的二维码 (opened from QrMainActivity). */
public class QrMineActivity extends PlainActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_misc_plain;
    }

    @Override
    public void initView() {
        getToolBar().setTitle("我的二维码");
    }
}
