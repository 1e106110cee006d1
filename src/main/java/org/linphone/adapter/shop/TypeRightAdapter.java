/*
 * Fills the sub-type grid, writing only each ArrBean's mc name into the tile. It keeps no context
 * or state beyond the data list the library holds.
 */
package org.linphone.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import org.linphone.beans.shop.GoodsTypeBean;

import java.util.List;

/** The sub-types of the selected goods type, as tiles in a grid. */
public class TypeRightAdapter extends BaseQuickAdapter<GoodsTypeBean.ArrBean, BaseViewHolder> {

    public TypeRightAdapter(List<GoodsTypeBean.ArrBean> data) {
        super(R.layout.type_right_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeBean.ArrBean item) {
        helper.setText(R.id.type_right_item_text, item.getMc());
    }
}
