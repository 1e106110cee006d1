package org.linphone.activity;

import org.linphone.base.PlainActivity;

/** 账号设置: the account settings screen (HuyouSettingActivity). */
public class AccountSettingActivity extends PlainActivity {
}
