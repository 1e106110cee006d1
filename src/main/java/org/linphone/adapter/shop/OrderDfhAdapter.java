/*
 * Binds OrderBean items to shop_order_dfh_recycler_item rows showing id, mc, the mxzt status, sl,
 * the zj total and the xdsj time, with an image from getSl1. Unlike OrderAdapter, nothing here
 * switches buttons by status. The content area and the tk button always get child-click listeners,
 * and the adapter's child-click handler tells them apart by view id.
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

public class OrderDfhAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    private Context context;

    public OrderDfhAdapter(Context context, @Nullable List<OrderBean> data) {
        super(R.layout.shop_order_dfh_recycler_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // id and sl go through String.valueOf so setText takes them as text; a bare int could pick
        // the overload that treats it as a string resource id.
        helper.setText(R.id.shop_order_dfh_recycler_item_text_ddh, String.valueOf(item.getId()))
                .setText(R.id.shop_order_dfh_recycler_item_text_title, item.getMc())
                .setText(R.id.shop_order_dfh_recycler_item_text_status, item.getMxzt())
                .setText(R.id.shop_order_dfh_recycler_item_text_sl, String.valueOf(item.getSl()))
                .setText(R.id.shop_order_dfh_recycler_item_text_jg, "￥" + item.getZj() + "元")
                .setText(R.id.shop_order_dfh_recycler_item_text_time, item.getXdsj())
                .addOnClickListener(R.id.shop_order_dfh_recycler_item_layout_content)
                .addOnClickListener(R.id.shop_order_dfh_recycler_item_btn_tk);
        ImageView imageView = helper.getView(R.id.shop_order_dfh_recycler_item_img);
        Glide.with(context).load(item.getSl1()).into(imageView);
    }
}
