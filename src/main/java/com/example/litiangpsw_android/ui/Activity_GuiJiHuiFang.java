package com.example.litiangpsw_android.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.bean.BaseCarBean;
import com.example.litiangpsw_android.bean.GuiJiDianBean;
import com.example.ltlinphone.R;

/** Track playback of one car (Activity_DataTimeSelect): the car and the track found for it. */
public class Activity_GuiJiHuiFang extends BaseActivity {
    public static final String CARDATAKEY = Activity_GuiJiHuiFang.class.getName() + "carBean";
    public static final String GUIJIDATAEY = Activity_GuiJiHuiFang.class.getName() + "guiji";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_plain);
        ((TextView) findViewById(R.id.activity_gps_plain_title)).setText(R.string.carlistonLongclickgjhf);
        BaseCarBean car = getIntent().getParcelableExtra(CARDATAKEY);
        GuiJiDianBean track = (GuiJiDianBean) getIntent().getSerializableExtra(GUIJIDATAEY);
        if (car != null && track != null && track.getJson() != null) {
            ((TextView) findViewById(R.id.activity_gps_plain_text)).setText(car.getCarNO() + "：" + track.getJson().size() + "个轨迹点");
        }
    }
}
