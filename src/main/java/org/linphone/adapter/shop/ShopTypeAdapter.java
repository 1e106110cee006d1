/*
 * Binds category items to rows that show mc, the jg price formatted as a yuan amount, and the sl3
 * image loaded through Glide; it registers no click handling of its own.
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

import org.linphone.beans.shop.TypeBean;

/**
 * 分类列表
 */
public class ShopTypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    private Context context;

    public ShopTypeAdapter(Context context, @Nullable List<TypeBean> data) {
        super(R.layout.shop_type_recycler_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        helper.setText(R.id.shop_type_recycler_item_text_title, item.getMc())
                .setText(R.id.shop_type_recycler_item_text_jg, "￥" + item.getJg() +"元");
        // Loading into the recycled ImageView through Glide replaces any load still pending for
        // the row's previous item.
        ImageView imageView = helper.getView(R.id.shop_type_recycler_item_img);
        Glide.with(context).load(item.getSl3()).into(imageView);
    }
}
