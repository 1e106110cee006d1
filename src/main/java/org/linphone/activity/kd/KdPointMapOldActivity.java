/*
 * Shows a short description on the simple-text layout, makes that layout's button visible and uses
 * it to start the coverage map screen; no data is loaded here.
 */
package org.linphone.activity.kd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;

/**
 * 宽带覆盖 (home menu): the entry of the coverage map; its button opens KdPointMapActivity.
 */
public class KdPointMapOldActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("宽带覆盖");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.kd_simple_text;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.kd_simple_text_text)).setText("宽带覆盖点位与工程管理");
        TextView btn = findViewById(R.id.kd_simple_text_btn);
        btn.setText("打开覆盖地图");
        // The button is shown explicitly, so this screen relies on it being visible only when set
        // here.
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(v -> startActivity(new Intent(this, KdPointMapActivity.class)));
    }

    @Override
    public void initEvent() {
    }
}
