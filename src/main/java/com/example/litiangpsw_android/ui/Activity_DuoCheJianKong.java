package com.example.litiangpsw_android.ui;

import com.example.litiangpsw_android.base.BasePlainActivity;
import com.example.litiangpsw_android.bean.ListCarBean;

import java.util.List;

/** Multi-car monitoring of the cars picked in the car list (CARLISTKEY, put as an
 * ArrayList, so it comes back as a parcelled list). */
public class Activity_DuoCheJianKong extends BasePlainActivity {
    public static final String CARLISTKEY = Activity_DuoCheJianKong.class.getName() + "carlistkey";

    @Override
    protected CharSequence getPlainTitle() {
        return "多车监控";
    }

    @SuppressWarnings("unchecked")
    @Override
    protected CharSequence getPlainText() {
        List<ListCarBean> cars = (List<ListCarBean>) getIntent().getExtras().get(CARLISTKEY);
        if (cars == null) {
            return null;
        }
        StringBuilder plates = new StringBuilder();
        for (ListCarBean car : cars) {
            plates.append(car.getCarNO()).append('\n');
        }
        return plates;
    }
}
