/*
 * Shows each JfjgBean price as its jg followed by 元, styled from isChecked. The adapter only reads
 * the flag, so the child-click handler must set it and refresh the list.
 */
package org.linphone.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import org.linphone.beans.fcw_v2.JfjgBean;

import java.util.List;

/** Price choices for buying points: the chosen one is orange with white text; a tap on one is a child click. */
public class MultiSelectAdapter extends BaseQuickAdapter<JfjgBean, BaseViewHolder> {

    public MultiSelectAdapter(List<JfjgBean> data) {
        super(R.layout.multi_select_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JfjgBean item) {
        boolean checked = item.isChecked();
        // For example, a jg of 10 shows as "10元".
        helper.setText(R.id.multi_select_item_text, item.getJg() + "元")
                .setTextColor(R.id.multi_select_item_text, ContextCompat.getColor(mContext, checked ? R.color.widget_text_light : R.color.widget_text_dark))
                .addOnClickListener(R.id.multi_select_item_text);
        // Color and background are set for every row, checked or not, because a recycled view
        // would otherwise keep the last row's style.
        helper.getView(R.id.multi_select_item_text).setBackgroundResource(checked ? R.drawable.widget_checked_card : R.drawable.widget_white_card);
    }
}
