package org.linphone.activity.iot;

import org.linphone.base.PlainActivity;

/** 智能设备: the smart devices screen (home menu 智能设备). */
public class IotMainActivity extends PlainActivity {
}
