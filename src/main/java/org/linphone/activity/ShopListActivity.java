/*
 * Titles the toolbar 商城管理 and wires the screen's add-goods button to open AddGoodsActivity.
 * initEvent is empty and is not called from onCreate.
 */
package org.linphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.ltlinphone.R;

import org.linphone.activity.shop.AddGoodsActivity;
import org.linphone.base.BaseActivity;

/**
 * 商城管理 (home menu, for merchants): the way to publish a new goods item (AddGoodsActivity).
 */
public class ShopListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("商城管理");
        initView();
    }

    @Override
    public void initView() {
        // Each tap starts a new AddGoodsActivity; this screen expects no result from it.
        findViewById(R.id.activity_shop_list_btn_add_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ShopListActivity.this, AddGoodsActivity.class));
            }
        });
    }

    @Override
    public void initEvent() {
    }
}
