package org.linphone.activity.kd;

import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Kd;

/**
 * 维修: completes the repair order "id" (from KdTaskFragment) with a description of the repair,
 * through kd_pd_wx2 (status 已完成, at the GPS fix).
 */
public class KdRepairActivity extends KdSimpleFormActivity {

    @Override
    String[] texts() {
        return new String[]{"维修完成", "工单号：" + getIntent().getStringExtra("id"), "维修说明"};
    }

    @Override
    boolean needsPosition() {
        return true;
    }

    @Override
    void submit(String value, NormalDataCallbackListener<Object> listener) {
        Globle_Kd.kd_pd_wx2(getApplicationContext(), getIntent().getStringExtra("id"), "已完成", "", value, "",
                mLo, mLa, listener);
    }
}
