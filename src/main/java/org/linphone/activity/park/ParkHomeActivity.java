package org.linphone.activity.park;

import org.linphone.base.PlainActivity;

/** 停车: the parking screen (home menu 停车). */
public class ParkHomeActivity extends PlainActivity {
}
