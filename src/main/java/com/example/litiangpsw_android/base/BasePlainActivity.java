package com.example.litiangpsw_android.base;

import android.os.Bundle;
import android.widget.TextView;

import com.example.ltlinphone.R;

/** A GPS screen that shows only its title bar and a line of text below it (activity_gps_plain). */
public abstract class BasePlainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_plain);
        ((TextView) findViewById(R.id.activity_gps_plain_title)).setText(getPlainTitle());
        CharSequence text = getPlainText();
        if (text != null) {
            ((TextView) findViewById(R.id.activity_gps_plain_text)).setText(text);
        }
    }

    protected abstract CharSequence getPlainTitle();

    /** The line below the title, or null for none. */
    protected CharSequence getPlainText() {
        return null;
    }
}
