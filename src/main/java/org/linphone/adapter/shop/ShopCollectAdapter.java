/*
 * Shows a collection list in which each row can carry a checkbox for batch selection, and keeps
 * the owning ShopCollectActivity's select-all checkbox in step with the rows. The isVisibility
 * flag switches every row between selection mode, which shows the checkbox, and normal mode, which
 * shows the add button. setVisibility flips the flag and rebinds all rows. Ticking a row writes
 * the choice into its CollectBean before the activity is told about it.
 */
package org.linphone.adapter.shop;

import android.support.annotation.Nullable;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.activity.shop.ShopCollectActivity;
import org.linphone.beans.shop.CollectBean;

/**
 * 收藏列表
 */
public class ShopCollectAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {

    private ShopCollectActivity context;

    /**
     * True while rows are in selection mode; it starts false, so rows open with the add button
     * showing.
     */
    private boolean isVisibility;

    public ShopCollectAdapter(ShopCollectActivity context, @Nullable List<CollectBean> data) {
        super(R.layout.shop_collect_recycler_item, data);
        isVisibility = false;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean item) {
        helper.setText(R.id.shop_collect_recycler_item_text_title, item.getMc())
                .setText(R.id.shop_collect_recycler_item_text_jg, "￥" + item.getJg() + "元")
                .setVisible(R.id.shop_collect_recycler_item_checkbox, isVisibility)
                .setVisible(R.id.shop_collect_recycler_item_btn_add, !isVisibility)
                .setOnCheckedChangeListener(R.id.shop_collect_recycler_item_checkbox, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The selection lives on the bean rather than the view, so it survives row
                        // recycling and is reapplied by setChecked below.
                        item.setSelect(isChecked);
                        if (isChecked) {
                            // refresh the "select all" box only when every item has the same state
                            boolean firstSelect = false;
                            // The row just ticked is selected, so the loop can only reach its end
                            // with every item selected. For example, three ticked items pass i = 1
                            // and i = 2 and call refreshCheckbox(true), while one unticked item
                            // breaks early and leaves the select-all box as it is.
                            for (int i = 0; i < getData().size(); i++) {
                                if (i == 0) {
                                    firstSelect = getData().get(i).isSelect();
                                    if (getData().size() == 1) {
                                        context.refreshCheckbox(firstSelect);
                                    }
                                    continue;
                                }
                                if (firstSelect != getData().get(i).isSelect()) {
                                    break;
                                }
                                if (i == getData().size() - 1) {
                                    context.refreshCheckbox(firstSelect);
                                }
                            }
                        } else {
                            // Any untick means not all items are selected, so the select-all box
                            // is cleared at once.
                            context.refreshCheckbox(false);
                        }
                    }
                })
                .setChecked(R.id.shop_collect_recycler_item_checkbox, item.isSelect())
                .addOnClickListener(R.id.shop_collect_recycler_item_btn_delete)
                .addOnClickListener(R.id.shop_collect_recycler_item_btn_add);
        ImageView imageView = helper.getView(R.id.shop_collect_recycler_item_img);
        Glide.with(context).load(item.getSl3()).into(imageView);
    }

    /**
     * 设置CheckBox显示状态
     */
    public void setVisibility(boolean isVisibility) {
        this.isVisibility = isVisibility;
        // Entering selection mode starts with nothing selected; leaving it keeps the flags, which
        // are hidden in normal mode.
        if (isVisibility) {
            for (CollectBean collectBean : getData()) {
                collectBean.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isVisibility() {
        return isVisibility;
    }
}
