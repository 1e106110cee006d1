package org.linphone.activity.kd;

import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Kd;

/**
 * 机顶盒: binds a set-top box (its MAC) to the installer account "azg" of the order, through
 * kd_tv_bind. KdTaskFragment opens it with flag 818.
 */
public class KdEquipmentBindingActivity extends KdSimpleFormActivity {

    @Override
    String[] texts() {
        return new String[]{"绑定机顶盒", "安装工：" + getIntent().getStringExtra("azg"), "MAC"};
    }

    @Override
    void submit(String value, NormalDataCallbackListener<Object> listener) {
        Globle_Kd.kd_tv_bind(getApplicationContext(), getIntent().getStringExtra("azg"), value, listener);
    }
}
