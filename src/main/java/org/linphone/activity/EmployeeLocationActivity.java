package org.linphone.activity;

import org.linphone.base.PlainActivity;

/** 员工位置: the staff locations screen (home menu 员工位置). */
public class EmployeeLocationActivity extends PlainActivity {
}
