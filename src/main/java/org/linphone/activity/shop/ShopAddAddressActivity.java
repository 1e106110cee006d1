/*
 * Form for creating or editing a delivery address. A parcelable "data" extra selects edit mode:
 * onCreate stores it in mBean, initEvent prefills the four fields from it, and save calls
 * sjrdz_Edit with the bean's id instead of sjrdz_Add. Both requests report to the same Saved
 * callback, which reads mBean again to decide which UpdateShopAddressEvent to post before closing.
 */
package org.linphone.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.ltlinphone.R;

import org.greenrobot.eventbus.EventBus;
import org.linphone.base.BaseOrangeActivity;
import org.linphone.beans.shop.DeliveryAddressBean;
import org.linphone.event.UpdateShopAddressEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * Adds a delivery address (sjrdz_Add), or edits the one in the "data" extra (sjrdz_Edit). Then the
 * address list reloads: "添加" with no address after an add, "修改" with the saved one after an edit.
 */
public class ShopAddAddressActivity extends BaseOrangeActivity {

    private EditText mEditName, mEditPhone, mEditCity, mEditAddress;
    private DeliveryAddressBean mBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent; this one null check drives the title, the prefill, the
        // request chosen and the event posted.
        mBean = getIntent().getParcelableExtra("data");
        setTitle(mBean == null ? "添加收货地址" : "编辑收货地址");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_add_address;
    }

    @Override
    public void initView() {
        mEditName = (EditText) findViewById(R.id.activity_shop_add_address_edit_name);
        mEditPhone = (EditText) findViewById(R.id.activity_shop_add_address_edit_phone);
        mEditCity = (EditText) findViewById(R.id.activity_shop_add_address_edit_city);
        mEditAddress = (EditText) findViewById(R.id.activity_shop_add_address_edit_address);
        findViewById(R.id.activity_shop_add_address_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    @Override
    public void initEvent() {
        if (mBean != null) {
            mEditName.setText(mBean.getSjrxm());
            mEditPhone.setText(mBean.getSjhm());
            // The city field holds the city id text, and whatever is typed there is sent back as
            // the city argument.
            mEditCity.setText(mBean.getCityid());
            mEditAddress.setText(mBean.getXxdz());
        }
    }

    private void save() {
        String name = mEditName.getText().toString().trim();
        String phone = mEditPhone.getText().toString().trim();
        String city = mEditCity.getText().toString().trim();
        String address = mEditAddress.getText().toString().trim();
        // Each field is trimmed first, so a field of only spaces counts as empty and blocks the
        // request.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(city) || TextUtils.isEmpty(address)) {
            ToastUtils.showToast(getApplicationContext(), "请填写完整的收货信息");
            return;
        }
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtils.showNetBreakToast(getApplicationContext());
            return;
        }
        if (mBean == null) {
            Globle_Shop.sjrdz_Add(getApplicationContext(), name, phone, city, address, new Saved<Object>());
        } else {
            Globle_Shop.sjrdz_Edit(getApplicationContext(), String.valueOf(mBean.getId()), name, phone, city, address,
                    new Saved<DeliveryAddressBean>());
        }
    }

    /**
     * Generic so that one class serves both requests: the add callback is typed Object and the
     * edit callback DeliveryAddressBean, which is what makes the cast below hold for edits.
     */
    private class Saved<T> implements NormalDataCallbackListener<T> {
        @Override
        public void onSuccess(String msg, final T data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getApplicationContext(), "保存成功");
                    // After an add the event carries no address, so ShopOrderConfirmationActivity,
                    // which needs a non-null address, ignores it; after an edit the bean returned
                    // by the server is passed on.
                    EventBus.getDefault().post(mBean == null ? new UpdateShopAddressEvent("添加", null)
                            : new UpdateShopAddressEvent("修改", (DeliveryAddressBean) data));
                    finish();
                }
            });
        }

        @Override
        public void onError(final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On failure the form stays open with its input, so the user can retry.
                    ToastUtils.showToast(getApplicationContext(), msg);
                }
            });
        }
    }
}
