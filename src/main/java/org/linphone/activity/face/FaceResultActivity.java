package org.linphone.activity.face;

import android.os.Bundle;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;

/** Shown after a face was enrolled (FaceAddActivity): the submission is received. */
public class FaceResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("添加人脸");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_misc_plain;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.activity_misc_plain_text)).setText("人脸信息已提交");
    }

    @Override
    public void initEvent() {
    }
}
