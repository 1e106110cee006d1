package org.linphone.adapter.shop;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import org.linphone.beans.shop.DeliveryAddressBean;

import java.util.List;

/**
 * Delivery addresses: receiver, phone and address, a "默认地址" box (checked when mrz is "1"),
 * edit and delete. Taps on the address, edit and delete go to the child-click listener; the box
 * to the OnCheckedChangeListener with the row's position.
 */
public class DeliveryAddressAdapter extends BaseQuickAdapter<DeliveryAddressBean, BaseViewHolder> {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int position);
    }

    private OnCheckedChangeListener mListener;

    public DeliveryAddressAdapter(List<DeliveryAddressBean> data) {
        super(R.layout.delivery_address_recycler_item, data);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, DeliveryAddressBean item) {
        helper.setText(R.id.delivery_address_recycler_view_text_name, item.getSjrxm() + "  " + item.getSjhm())
                .setText(R.id.delivery_address_recycler_view_text_address, item.getXxdz())
                .addOnClickListener(R.id.delivery_address_recycler_view_layout_content)
                .addOnClickListener(R.id.delivery_address_recycler_view_btn_edit)
                .addOnClickListener(R.id.delivery_address_recycler_view_btn_delete);
        CompoundButton box = helper.getView(R.id.delivery_address_recycler_view_check_default);
        // Showing the stored state must not count as the user's choice.
        box.setOnCheckedChangeListener(null);
        box.setChecked("1".equals(item.getMrz()));
        box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onCheckedChanged(buttonView, isChecked, helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
    }
}
