/*
 * Binds OrderBean items to shop_order_dsh_recycler_item rows: id, mc, mxzt, sl, the zj total and
 * xdsj as text, and an image from getSl1. Every row wires the content area and the sqtk and qrsh
 * buttons to the adapter's child-click listener, whatever its mxzt. The handler must therefore
 * separate the three by view id.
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

public class OrderDshAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    private Context context;

    public OrderDshAdapter(Context context, @Nullable List<OrderBean> data) {
        super(R.layout.shop_order_dsh_recycler_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // id and sl pass through String.valueOf so the String form of setText is used instead of
        // the one taking a resource id. A zj of 15 shows "￥15元".
        helper.setText(R.id.shop_order_dsh_recycler_item_text_ddh, String.valueOf(item.getId()))
                .setText(R.id.shop_order_dsh_recycler_item_text_title, item.getMc())
                .setText(R.id.shop_order_dsh_recycler_item_text_status, item.getMxzt())
                .setText(R.id.shop_order_dsh_recycler_item_text_sl, String.valueOf(item.getSl()))
                .setText(R.id.shop_order_dsh_recycler_item_text_jg, "￥" + item.getZj() + "元")
                .setText(R.id.shop_order_dsh_recycler_item_text_time, item.getXdsj())
                .addOnClickListener(R.id.shop_order_dsh_recycler_item_layout_content)
                .addOnClickListener(R.id.shop_order_dsh_recycler_item_btn_sqtk)
                .addOnClickListener(R.id.shop_order_dsh_recycler_item_btn_qrsh);
        ImageView imageView = helper.getView(R.id.shop_order_dsh_recycler_item_img);
        Glide.with(context).load(item.getSl1()).into(imageView);
    }
}
