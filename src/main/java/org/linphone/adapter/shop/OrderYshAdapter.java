/*
 * Binds order entries to rows of a RecyclerView list. Each row shows the order id, mc, mxzt, the
 * quantity sl, the total zj as a yuan price and xdsj, and loads the sl1 image with Glide. The
 * content area and the comment button are registered as child clicks, which the host receives
 * through the base adapter's child-click listener.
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

public class OrderYshAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    private Context context;

    public OrderYshAdapter(Context context, @Nullable List<OrderBean> data) {
        super(R.layout.shop_order_ysh_recycler_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.shop_order_ysh_recycler_item_text_ddh, String.valueOf(item.getId()))
                .setText(R.id.shop_order_ysh_recycler_item_text_title, item.getMc())
                .setText(R.id.shop_order_ysh_recycler_item_text_status, item.getMxzt())
                .setText(R.id.shop_order_ysh_recycler_item_text_sl, String.valueOf(item.getSl()))
                .setText(R.id.shop_order_ysh_recycler_item_text_jg, "￥" + item.getZj() + "元")
                .setText(R.id.shop_order_ysh_recycler_item_text_time, item.getXdsj())
                .addOnClickListener(R.id.shop_order_ysh_recycler_item_layout_content)
                .addOnClickListener(R.id.shop_order_recycler_item_btn_comment);

        // Loading into the recycled ImageView through Glide replaces any load still pending for
        // the row's previous order.
        ImageView imageView = helper.getView(R.id.shop_order_ysh_recycler_item_img);
        Glide.with(context).load(item.getSl1()).into(imageView);
    }
}
