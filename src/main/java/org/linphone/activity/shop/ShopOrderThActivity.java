/*
 * Supplies ShopOrderListActivity's three hooks for returned orders. The order state comes from
 * whoever started the screen, rows use the plain OrderAdapter, and a tap opens
 * ShopOrderDetailActivity.
 */
package org.linphone.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.linphone.adapter.shop.OrderAdapter;
import org.linphone.beans.shop.OrderBean;

/**
 * 退货: returned orders (state from the "state" extra), in the all-orders row. A row opens the
 * order detail in 退货 mode.
 */
public class ShopOrderThActivity extends ShopOrderListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("退货");
    }

    @Override
    protected String getState() {
        // Passed on unchanged, so it is null when the starter gave no "state" extra.
        return getIntent().getStringExtra("state");
    }

    @Override
    protected BaseQuickAdapter<OrderBean, ?> createAdapter(List<OrderBean> data) {
        return new OrderAdapter(this, data);
    }

    @Override
    protected void onOrderClick(View view, OrderBean order) {
        Intent intent = new Intent(this, ShopOrderDetailActivity.class);
        // STATE_TH makes the detail screen use 退货 mode. The whole order travels under "data", so
        // OrderBean must be a type putExtra accepts (Parcelable or Serializable).
        intent.putExtra("state", ShopOrderDetailActivity.STATE_TH);
        intent.putExtra("data", order);
        startActivity(intent);
    }
}
