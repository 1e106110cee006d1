/*
 * Draws the left column of goods types, and each row's look depends only on that item's own select
 * flag. To move the highlight, change the flags and rebind the rows.
 */
package org.linphone.adapter.shop;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import org.linphone.beans.shop.GoodsTypeBean;

import java.util.List;

/** The shop's goods types down the left; the selected one stands out (orange on white). */
public class TypeLeftAdapter extends BaseQuickAdapter<GoodsTypeBean, BaseViewHolder> {

    private final Context mCtx;

    public TypeLeftAdapter(Context context, List<GoodsTypeBean> data) {
        super(R.layout.type_left_item, data);
        mCtx = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeBean item) {
        boolean select = item.isSelect();
        // Both the text colour and the background are set on every bind, whether or not the row is
        // selected. A recycled row would otherwise keep the colours of the item it showed before.
        helper.setText(R.id.type_left_item_text, item.getMc())
                .setTextColor(R.id.type_left_item_text, ContextCompat.getColor(mCtx, select ? R.color.widget_accent : R.color.widget_text_dark))
                .setBackgroundColor(R.id.type_left_item_text, ContextCompat.getColor(mCtx, select ? R.color.widget_text_light : R.color.widget_divider));
    }
}
