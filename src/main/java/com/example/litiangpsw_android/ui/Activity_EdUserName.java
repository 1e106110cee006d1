package com.example.litiangpsw_android.ui;

import com.example.litiangpsw_android.base.BasePlainActivity;

/** Edits the account's display name (car list drawer). */
public class Activity_EdUserName extends BasePlainActivity {
    @Override
    protected CharSequence getPlainTitle() {
        return "修改名称";
    }
}
