/*
 * Uses the plain layout from getLayoutId, and initView sets the toolbar title to 二维码销售; nothing
 * else is loaded or handled.
 */
package org.linphone.activity.qr;

import com.example.ltlinphone.R;

import org.linphone.base.PlainActivity;

/** 二维码销售 (opened from QrMainActivity). */
public class QrSellActivity extends PlainActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_misc_plain;
    }

    @Override
    public void initView() {
        getToolBar().setTitle("二维码销售");
    }
}
