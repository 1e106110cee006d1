/*
 * A plain screen for track playback: the title comes from a string resource and the body shows the
 * car's number and its point count. The extra keys start with the class name so they do not clash
 * with other extras.
 */
package com.example.litiangpsw_android.ui;

import com.example.litiangpsw_android.base.BasePlainActivity;
import com.example.litiangpsw_android.bean.BaseCarBean;
import com.example.litiangpsw_android.bean.GuiJiDianBean;
import com.example.ltlinphone.R;

/** Track playback of one car (Activity_DataTimeSelect): the car and the track found for it. */
public class Activity_GuiJiHuiFang extends BasePlainActivity {
    public static final String CARDATAKEY = Activity_GuiJiHuiFang.class.getName() + "carBean";
    public static final String GUIJIDATAEY = Activity_GuiJiHuiFang.class.getName() + "guiji";

    @Override
    protected CharSequence getPlainTitle() {
        return getString(R.string.carlistonLongclickgjhf);
    }

    @Override
    protected CharSequence getPlainText() {
        BaseCarBean car = getIntent().getParcelableExtra(CARDATAKEY);
        GuiJiDianBean track = (GuiJiDianBean) getIntent().getSerializableExtra(GUIJIDATAEY);
        // Text appears only when the car, the track and its point list are all present; otherwise
        // null. For example, car "A1" with 120 points gives "A1：120个轨迹点".
        if (car != null && track != null && track.getJson() != null) {
            return car.getCarNO() + "：" + track.getJson().size() + "个轨迹点";
        }
        return null;
    }
}
