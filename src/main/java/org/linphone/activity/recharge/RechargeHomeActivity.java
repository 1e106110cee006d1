package org.linphone.activity.recharge;

import org.linphone.base.PlainActivity;

/** 扫码充电: the charging screen (home menu 扫码充电). */
public class RechargeHomeActivity extends PlainActivity {
}
