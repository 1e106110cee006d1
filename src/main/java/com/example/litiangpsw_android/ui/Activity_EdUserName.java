package com.example.litiangpsw_android.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.example.litiangpsw_android.base.BaseActivity;
import com.example.ltlinphone.R;

/** Edits the account's display name (car list drawer). */
public class Activity_EdUserName extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_plain);
        ((TextView) findViewById(R.id.activity_gps_plain_title)).setText("修改名称");
    }
}
