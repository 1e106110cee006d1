package org.linphone.activity.kd;

import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Kd;

/**
 * 绑猫: binds an optical modem (its device number) to the install order "id" from KdTaskFragment,
 * through kd_user_bind at the GPS fix.
 */
public class KdBindCatActivity extends KdSimpleFormActivity {

    @Override
    String[] texts() {
        return new String[]{"绑定光猫", getIntent().getStringExtra("lxdz") + "  " + getIntent().getStringExtra("bq"), "设备号"};
    }

    @Override
    boolean needsPosition() {
        return true;
    }

    @Override
    void submit(String value, NormalDataCallbackListener<Object> listener) {
        Globle_Kd.kd_user_bind(getApplicationContext(), getIntent().getStringExtra("id"), value, mLa, mLo, listener);
    }
}
