package org.linphone.activity.face;

import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.base.PlainActivity;

/** Shown after a face was enrolled (FaceAddActivity): the submission is received. */
public class FaceResultActivity extends PlainActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_misc_plain;
    }

    @Override
    public void initView() {
        getToolBar().setTitle("添加人脸");
        ((TextView) findViewById(R.id.activity_misc_plain_text)).setText("人脸信息已提交");
    }
}
