package org.linphone.activity.unlocking;

import org.linphone.base.PlainActivity;

/** 添加钥匙: the key application screen (door keys menu 添加钥匙). */
public class ApplyKeyActivity extends PlainActivity {
}
