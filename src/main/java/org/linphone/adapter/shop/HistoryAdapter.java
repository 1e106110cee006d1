/*
 * Binds each browsing-history entry into the hot-goods tile layout. The library adapter calls
 * convert once per row it binds; convert loads the item's sl3 picture with Glide, then fills in
 * the title and price.
 */
package org.linphone.adapter.shop;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import org.linphone.beans.shop.MineBean;

import java.util.List;

/** Browsing history on the shop's "mine" page: the same goods tile as the hot goods. */
public class HistoryAdapter extends BaseQuickAdapter<MineBean.DataBean, BaseViewHolder> {

    private final Context mCtx;

    public HistoryAdapter(Context context, List<MineBean.DataBean> data) {
        super(R.layout.shop_hot_goods_item, data);
        mCtx = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineBean.DataBean item) {
        Glide.with(mCtx).load(item.getSl3()).into((ImageView) helper.getView(R.id.shop_hot_goods_item_img));
        // The price is jg's text placed between the yuan sign and 元 with no number formatting, so
        // jg "12.5" shows as "￥12.5元".
        helper.setText(R.id.shop_hot_goods_item_text_title, item.getMc())
                .setText(R.id.shop_hot_goods_item_text_jg, "￥" + item.getJg() + "元");
    }
}
