/*
 * Shows one line of text: the app's name, a space, then the version name that AppUtils reports for
 * the application context.
 */
package org.linphone.activity;

import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.base.PlainActivity;
import org.linphone.utils.AppUtils;

/** 关于: the app's name and version (HuyouSettingActivity). */
public class AboutActivity extends PlainActivity {

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.core_plain_text)).setText(getString(R.string.app_name)
                + " " + AppUtils.getVersionName(getApplicationContext()));
    }
}
