/*
 * Shows HotGoodsBean items as shop_hot_goods_item cells. Each cell has an image Glide loads from
 * getSl2, the mc text and a price line built from jg.
 */
package org.linphone.adapter.shop;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.beans.shop.HotGoodsBean;
import org.linphone.ui.SquareImageView;

public class HotGoodsAdapter extends BaseQuickAdapter<HotGoodsBean, BaseViewHolder> {

    /**
     * Comes from the constructor and is given to Glide in place of the adapter's mContext, so
     * image loads follow this context's lifecycle.
     */
    private Context context;

    public HotGoodsAdapter(Context context, @Nullable List<HotGoodsBean> data) {
        super(R.layout.shop_hot_goods_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotGoodsBean item) {
        SquareImageView imageView = helper.getView(R.id.shop_hot_goods_item_img);
        Glide.with(context).load(item.getSl2()).into(imageView);
        // The price is wrapped in the currency marks; a jg of 9 gives "￥9元".
        helper.setText(R.id.shop_hot_goods_item_text_title, item.getMc())
                .setText(R.id.shop_hot_goods_item_text_jg, "￥" + item.getJg() + "元");
    }
}
