/*
 * Fills jk_list_item rows from JkVideoBean items with a numbered title, and sends taps on the
 * row's more button to the adapter's child-click listener.
 */
package org.linphone.adapter.jk;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.beans.jk.JkVideoBean;

public class JkListAdapter extends BaseQuickAdapter<JkVideoBean, BaseViewHolder> {

    public JkListAdapter(@Nullable List<JkVideoBean> data) {
        super(R.layout.jk_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JkVideoBean item) {
        // The number is the 1-based adapter position, so row 0 reads "1、" followed by the name.
        // The numbering changes only when a row is rebound.
        helper.setText(R.id.jk_list_item_text_title, (helper.getAdapterPosition() + 1) + "、" + item.getName())
                .addOnClickListener(R.id.jk_list_item_btn_more);
    }

}
