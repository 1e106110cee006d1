package com.example.litiangpsw_android.base;

import android.support.v7.app.AppCompatActivity;

/** The GPS module's screens: AppCompat activities that set their own content. */
public class BaseActivity extends AppCompatActivity {
}
