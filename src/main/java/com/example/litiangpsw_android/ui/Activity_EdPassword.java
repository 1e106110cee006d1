package com.example.litiangpsw_android.ui;

import com.example.litiangpsw_android.base.BasePlainActivity;

/** Changes the account password (car list drawer). */
public class Activity_EdPassword extends BasePlainActivity {
    @Override
    protected CharSequence getPlainTitle() {
        return "修改密码";
    }
}
