package org.linphone.activity;

import org.linphone.base.PlainActivity;

/** 通知: the notices screen (home menu 通知, door-key notice ticker). */
public class MessageActivity extends PlainActivity {
}
