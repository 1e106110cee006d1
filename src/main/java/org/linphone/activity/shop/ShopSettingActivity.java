/*
 * Shows the shop settings layout; its one wired button opens ShopDeliveryAddressActivity with no
 * extras.
 */
package org.linphone.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.ltlinphone.R;

import org.linphone.base.BaseOrangeActivity;

/**
 * 商城设置: the way to manage the delivery addresses.
 */
public class ShopSettingActivity extends BaseOrangeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        // All the wiring is in initView. initEvent is empty and is not called here.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_setting;
    }

    @Override
    public void initView() {
        findViewById(R.id.activity_shop_setting_btn_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ShopSettingActivity.this, ShopDeliveryAddressActivity.class));
            }
        });
    }

    @Override
    public void initEvent() {
    }
}
