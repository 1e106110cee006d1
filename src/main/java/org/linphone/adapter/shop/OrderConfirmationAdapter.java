/*
 * Lists ShoppingCarBean.SjBean.CarsBean entries in order_confirmation_recycler_item rows with the
 * mc text, an "x"-prefixed quantity and a line total.
 */
package org.linphone.adapter.shop;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.beans.shop.ShoppingCarBean;

public class OrderConfirmationAdapter extends BaseQuickAdapter<ShoppingCarBean.SjBean.CarsBean, BaseViewHolder> {

    public OrderConfirmationAdapter(@Nullable List<ShoppingCarBean.SjBean.CarsBean> data) {
        super(R.layout.order_confirmation_recycler_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCarBean.SjBean.CarsBean item) {
        // Multiplication binds before string concatenation, so jg times sl is computed first. With
        // integer values 3 and 4 the text is "￥12元", not "￥34元".
        helper.setText(R.id.order_confirmation_recycler_item_text_title, item.getMc())
                .setText(R.id.order_confirmation_recycler_item_text_sl, "x" + item.getSl())
                .setText(R.id.order_confirmation_recycler_item_text_total, "￥" + item.getJg() * item.getSl() + "元");
    }
}
