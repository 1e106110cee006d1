/*
 * Binds OrderBean items to shop_order_recycler_item rows: text fields, an image from getSl1, and
 * child-click listeners on the content area and five action buttons. setVisibility then chooses
 * which buttons show from the mxzt status string. That is the same value printed in the status
 * view, so the visible actions match the displayed status. The click handler receives every button
 * through the adapter's child-click listener and must tell them apart by view id.
 */
package org.linphone.adapter.shop;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.beans.shop.OrderBean;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    private Context context;

    public OrderAdapter(Context context, @Nullable List<OrderBean> data) {
        super(R.layout.shop_order_recycler_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // The id goes through String.valueOf so setText receives text. A bare int could select the
        // overload that reads it as a string resource id.
        helper.setText(R.id.shop_order_recycler_item_text_ddh, String.valueOf(item.getId()))
                .setText(R.id.shop_order_recycler_item_text_title, item.getMc())
                .setText(R.id.shop_order_recycler_item_text_status, item.getMxzt())
                .setText(R.id.shop_order_recycler_item_text_jg, "￥" + item.getZj() + "元")
                .setText(R.id.shop_order_recycler_item_text_time, item.getXdsj())
                .addOnClickListener(R.id.shop_order_recycler_item_layout_content)
                .addOnClickListener(R.id.shop_order_recycler_item_btn_cancel)
                .addOnClickListener(R.id.shop_order_recycler_item_btn_pay)
                .addOnClickListener(R.id.shop_order_recycler_item_btn_tk)
                .addOnClickListener(R.id.shop_order_recycler_item_btn_qrsh)
                .addOnClickListener(R.id.shop_order_recycler_item_btn_comment);
        ImageView imageView = helper.getView(R.id.shop_order_recycler_item_img);
        Glide.with(context).load(item.getSl1()).into(imageView);

        // Listeners are attached to all five buttons on every bind. Only the visibility chosen
        // here decides which of them the user can reach.
        setVisibility(helper, item.getMxzt());
    }

    /**
     * Each known status sets the bottom layout and all five buttons explicitly, because rows are
     * recycled. Otherwise a row last bound as "待付款" would keep its pay button when reused for
     * "已收货".
     */
    private void setVisibility(BaseViewHolder helper, String status) {
        switch (status) {
            // "待付款" shows the cancel and pay buttons.
            case "待付款":
                helper.setVisible(R.id.shop_order_recycler_item_layout_bottom, true)
                        .setVisible(R.id.shop_order_recycler_item_btn_cancel, true)
                        .setVisible(R.id.shop_order_recycler_item_btn_pay, true)
                        .setVisible(R.id.shop_order_recycler_item_btn_tk, false)
                        .setVisible(R.id.shop_order_recycler_item_btn_qrsh, false)
                        .setVisible(R.id.shop_order_recycler_item_btn_comment, false);
                break;
            // "待发货" shows only the tk button.
            case "待发货":
                helper.setVisible(R.id.shop_order_recycler_item_layout_bottom, true)
                        .setVisible(R.id.shop_order_recycler_item_btn_cancel, false)
                        .setVisible(R.id.shop_order_recycler_item_btn_pay, false)
                        .setVisible(R.id.shop_order_recycler_item_btn_tk, true)
                        .setVisible(R.id.shop_order_recycler_item_btn_qrsh, false)
                        .setVisible(R.id.shop_order_recycler_item_btn_comment, false);
                break;
            // "待收货" shows tk and qrsh together.
            case "待收货":
                helper.setVisible(R.id.shop_order_recycler_item_layout_bottom, true)
                        .setVisible(R.id.shop_order_recycler_item_btn_cancel, false)
                        .setVisible(R.id.shop_order_recycler_item_btn_pay, false)
                        .setVisible(R.id.shop_order_recycler_item_btn_tk, true)
                        .setVisible(R.id.shop_order_recycler_item_btn_qrsh, true)
                        .setVisible(R.id.shop_order_recycler_item_btn_comment, false);
                break;
            // "已收货" shows only the comment button.
            case "已收货":
                helper.setVisible(R.id.shop_order_recycler_item_layout_bottom, true)
                        .setVisible(R.id.shop_order_recycler_item_btn_cancel, false)
                        .setVisible(R.id.shop_order_recycler_item_btn_pay, false)
                        .setVisible(R.id.shop_order_recycler_item_btn_tk, false)
                        .setVisible(R.id.shop_order_recycler_item_btn_qrsh, false)
                        .setVisible(R.id.shop_order_recycler_item_btn_comment, true);
                break;
            // Any other status, including an unknown one, hides just the bottom layout. The five
            // buttons keep the visibility set by an earlier bind.
            default:
                helper.setVisible(R.id.shop_order_recycler_item_layout_bottom, false);
                break;
        }
    }
}
