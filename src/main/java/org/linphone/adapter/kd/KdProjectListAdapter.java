/*
 * Lists KdPointBean items in kd_project_list_item rows with a running number, the name and the
 * address.
 */
package org.linphone.adapter.kd;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.beans.kd.KdPointBean;

public class KdProjectListAdapter extends BaseQuickAdapter<KdPointBean, BaseViewHolder> {

    public KdProjectListAdapter(@Nullable List<KdPointBean> data) {
        super(R.layout.kd_project_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KdPointBean item) {
        // The number is the adapter position plus one; row 0 shows "1". The "" prefix makes it a
        // String, so setText treats it as text and not as an int overload.
        helper.setText(R.id.kd_project_list_item_text_number, "" + (helper.getAdapterPosition() + 1))
                .setText(R.id.kd_project_list_item_text_title, item.getName())
                .setText(R.id.kd_project_list_item_text_address, item.getAddress());
    }

}
