/*
 * Awaiting-delivery list built on ShopOrderListActivity: it requests the literal state 待收货, draws
 * its rows with OrderDshAdapter and routes each row tap by view id.
 */
package org.linphone.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.adapter.shop.OrderDshAdapter;
import org.linphone.beans.shop.OrderBean;

/**
 * 待收货: shipped orders. The row opens the goods, 申请退款 the refund request, 确认收货 confirms receipt.
 */
public class ShopOrderDshActivity extends ShopOrderListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("待收货");
    }

    @Override
    protected String getState() {
        return "待收货";
    }

    @Override
    protected BaseQuickAdapter<OrderBean, ?> createAdapter(List<OrderBean> data) {
        return new OrderDshAdapter(this, data);
    }

    @Override
    protected void onOrderClick(View view, OrderBean order) {
        switch (view.getId()) {
            // 确认收货 goes through changeOrder with cancel set to false, so a success reloads every
            // order list.
            case R.id.shop_order_dsh_recycler_item_btn_qrsh:
                changeOrder(false, order.getId());
                break;
            case R.id.shop_order_dsh_recycler_item_btn_sqtk:
                startActivity(new Intent(this, ApplyRefundActivity.class).putExtra("id", order.getId()));
                break;
            default:
                // Any other tapped child view opens the goods detail by the order's spid, not by
                // the order id.
                startActivity(new Intent(this, ShopGoodsDetailActivity.class).putExtra("id", order.getSpid()));
                break;
        }
    }
}
