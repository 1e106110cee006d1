/*
 * Only sets the plain base screen's title to 系统消息; nothing else is overridden.
 */
package com.example.litiangpsw_android.ui;

import com.example.litiangpsw_android.base.BasePlainActivity;

/** System messages (car list drawer). */
public class Activity_SysMessage extends BasePlainActivity {
    @Override
    protected CharSequence getPlainTitle() {
        return "系统消息";
    }
}
