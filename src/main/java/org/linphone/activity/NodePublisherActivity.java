package org.linphone.activity;

import org.linphone.base.PlainActivity;

/** 直播: the live streaming screen (home menu 直播). */
public class NodePublisherActivity extends PlainActivity {
}
