package org.linphone.activity.unlocking;

import org.linphone.base.PlainActivity;

/** 开锁: the target of the 开锁 launcher shortcut (HuyouSettingActivity). */
public class UnlockingActivity extends PlainActivity {
}
