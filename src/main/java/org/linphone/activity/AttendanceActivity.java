package org.linphone.activity;

import org.linphone.base.PlainActivity;

/** 考勤: the attendance screen (home menu 考勤). */
public class AttendanceActivity extends PlainActivity {
}
