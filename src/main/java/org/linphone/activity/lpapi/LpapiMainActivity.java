package org.linphone.activity.lpapi;

import android.os.Bundle;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;

/**
 * 打印 (KdTaskFragment): the label of an order ("bq", address "lxdz") for the label printer, in
 * its plainest form: the label text, no printer.
 */
public class LpapiMainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("打印标签");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.kd_simple_text;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.kd_simple_text_text)).setText(getIntent().getStringExtra("bq") + "\n" + getIntent().getStringExtra("lxdz"));
    }

    @Override
    public void initEvent() {
    }
}
