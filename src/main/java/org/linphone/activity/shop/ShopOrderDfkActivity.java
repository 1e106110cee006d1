/*
 * Unpaid-orders list built on ShopOrderListActivity: it supplies the STATE_DFK state text, the
 * OrderDfkAdapter rows and the handling of row taps.
 */
package org.linphone.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.adapter.shop.OrderDfkAdapter;
import org.linphone.beans.shop.OrderBean;

/**
 * 待付款: unpaid orders. Pay (or the row) opens the order detail in pay mode; cancel cancels it.
 */
public class ShopOrderDfkActivity extends ShopOrderListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("待付款");
    }

    @Override
    protected String getState() {
        return ShopOrderDetailActivity.STATE_DFK;
    }

    @Override
    protected BaseQuickAdapter<OrderBean, ?> createAdapter(List<OrderBean> data) {
        return new OrderDfkAdapter(this, data);
    }

    @Override
    protected void onOrderClick(View view, OrderBean order) {
        // The cancel button cancels through changeOrder; every other tapped child view opens the
        // detail screen with STATE_DFK and the order.
        if (view.getId() == R.id.shop_order_dfk_recycler_item_btn_cancel) {
            changeOrder(true, order.getId());
        } else {
            Intent intent = new Intent(this, ShopOrderDetailActivity.class);
            intent.putExtra("state", ShopOrderDetailActivity.STATE_DFK);
            intent.putExtra("data", order);
            startActivity(intent);
        }
    }
}
