/*
 * Shows a fixed title and a single line of text on the shared simple-text layout; it loads no data
 * and initEvent wires no listeners.
 */
package org.linphone.activity.broadband;

import android.os.Bundle;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;

/**
 * 宽带管理 (home menu): the broadband subscriber's screen, in its plainest form.
 */
public class BroadbandMainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("宽带管理");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.kd_simple_text;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.kd_simple_text_text)).setText("宽带管理");
    }

    @Override
    public void initEvent() {
    }
}
