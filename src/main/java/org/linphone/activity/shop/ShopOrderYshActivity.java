/*
 * Fills in ShopOrderListActivity's hooks for received orders. The state comes from the starting
 * intent, rows use OrderYshAdapter, and the click handler splits on which view was tapped.
 */
package org.linphone.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.adapter.shop.OrderYshAdapter;
import org.linphone.beans.shop.OrderBean;

/**
 * 已收货: received orders (state from the "state" extra). The row opens the goods, 评价 the comment
 * screen.
 */
public class ShopOrderYshActivity extends ShopOrderListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("已收货");
    }

    @Override
    protected String getState() {
        return getIntent().getStringExtra("state");
    }

    @Override
    protected BaseQuickAdapter<OrderBean, ?> createAdapter(List<OrderBean> data) {
        return new OrderYshAdapter(this, data);
    }

    @Override
    protected void onOrderClick(View view, OrderBean order) {
        // Only the comment button's id leads to ShopCommentActivity; any other view passed in,
        // including the row itself, opens the goods page. Both screens get the goods id (spid),
        // not an order id.
        if (view.getId() == R.id.shop_order_recycler_item_btn_comment) {
            startActivity(new Intent(this, ShopCommentActivity.class).putExtra("id", order.getSpid()));
        } else {
            startActivity(new Intent(this, ShopGoodsDetailActivity.class).putExtra("id", order.getSpid()));
        }
    }
}
