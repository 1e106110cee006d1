/*
 * Shows shopping-cart lines with the seller username, mc, price jg, quantity sl and the sl2 image,
 * and keeps the ShoppingCarFragment's totals and select-all checkbox in step with the per-line
 * checkboxes. Each tick writes the choice into its CarsBean and asks the fragment to redisplay the
 * total and count, then decides whether to refresh the select-all box. Delete, minus, plus,
 * content and quantity taps are forwarded as child clicks for the host to handle.
 */
package org.linphone.adapter.shop;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.activity.shop.fragment.ShoppingCarFragment;
import org.linphone.beans.shop.ShoppingCarBean;
import org.linphone.ui.SquareImageView;

/**
 * 购物车
 */
public class ShoppingCarAdapter extends BaseQuickAdapter<ShoppingCarBean.SjBean.CarsBean, BaseViewHolder> {

    private Context context;

    /**
     * Receives displayTotal, displayCount and refreshCheckbox calls whenever a line's checkbox
     * changes.
     */
    private ShoppingCarFragment mFragment;

    public ShoppingCarAdapter(Context context, ShoppingCarFragment fragment, @Nullable List<ShoppingCarBean.SjBean.CarsBean> data) {
        super(R.layout.shop_car_item, data);
        this.context = context;
        this.mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShoppingCarBean.SjBean.CarsBean item) {
        helper.setText(R.id.shop_car_item_text_sj, item.getUsername())
                .setText(R.id.shop_car_item_text_title, item.getMc())
                .setText(R.id.shop_car_item_text_jg, "￥" + String.valueOf(item.getJg())+"元")
                .setText(R.id.shop_car_item_text_count, String.valueOf(item.getSl()))
                .addOnClickListener(R.id.shop_car_item_btn_delete)
                .addOnClickListener(R.id.shop_car_item_btn_reduce)
                .addOnClickListener(R.id.shop_car_item_btn_add)
                .addOnClickListener(R.id.shop_car_item_layout_content)
                .addOnClickListener(R.id.shop_car_item_text_count)
                .setOnCheckedChangeListener(R.id.shop_car_item_check_box, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setSelect(isChecked);
                        // The totals are recomputed after setSelect so that the fragment reads the
                        // new selection.
                        mFragment.displayTotal();
                        mFragment.displayCount();
                        if (isChecked) {
                            // refresh the "select all" box only when every item has the same state
                            boolean firstSelect = false;
                            for (int i = 0; i < getData().size(); i++) {
                                if (i == 0) {
                                    firstSelect = getData().get(i).isSelect();
                                    if (getData().size() == 1) {
                                        mFragment.refreshCheckbox(firstSelect);
                                    }
                                    continue;
                                }
                                if (firstSelect != getData().get(i).isSelect()) {
                                    break;
                                }
                                if (i == getData().size() - 1) {
                                    mFragment.refreshCheckbox(firstSelect);
                                }
                            }
                        } else {
                            // Unticking any line means the cart is no longer fully selected.
                            mFragment.refreshCheckbox(false);
                        }
                    }
                })
                .setChecked(R.id.shop_car_item_check_box, item.isSelect());

        TextView textView = helper.getView(R.id.shop_car_item_btn_reduce);
        // At quantity 1 the minus button is greyed out and disabled, so the row cannot ask for a
        // lower count; both branches set colour and enabled state because the view is recycled.
        if (item.getSl() == 1) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorE));
            textView.setEnabled(false);
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorD));
            textView.setEnabled(true);
        }

        SquareImageView imageView = helper.getView(R.id.shop_car_item_img);
        Glide.with(context).load(item.getSl2()).into(imageView);
    }
}
