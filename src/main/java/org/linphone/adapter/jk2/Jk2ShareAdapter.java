/*
 * Binds JkFxBean items to jk2_share_item rows, showing username and adddate exactly as given. Taps
 * on the row's more button go to the adapter's child-click listener, which tells them apart by
 * view id.
 */
package org.linphone.adapter.jk2;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.beans.jk2.JkFxBean;

public class Jk2ShareAdapter extends BaseQuickAdapter<JkFxBean, BaseViewHolder> {

    public Jk2ShareAdapter(@Nullable List<JkFxBean> data) {
        super(R.layout.jk2_share_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JkFxBean item) {
        helper.setText(R.id.jk2_share_item_text_username, item.getUsername())
                .setText(R.id.jk2_share_item_text_adddate, item.getAdddate())
                .addOnClickListener(R.id.jk2_share_item_btn_more);
    }

}
