/*
 * Turns the selected cart rows into an order and starts its payment. onCreate registers for events
 * and keeps only the rows marked selected. Tapping the address text opens the address list, and
 * the chosen address comes back later as an UpdateShopAddressEvent. Each pay button runs
 * placeOrder, which needs that address and sends the cart row ids, remark and address with
 * ddmx_add_zh or ddmx_add_wx. On success it posts the cart and order reload events and hands the
 * reply to payByAlipay or payByWechat; both finish the screen once the payment is handed off or
 * answered.
 */
package org.linphone.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.ltlinphone.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.adapter.shop.OrderConfirmationAdapter;
import org.linphone.base.BaseOrangeActivity;
import org.linphone.beans.WpBean;
import org.linphone.beans.shop.DeliveryAddressBean;
import org.linphone.beans.shop.ShoppingCarBean;
import org.linphone.event.UpdateShopAddressEvent;
import org.linphone.event.UpdateShopCarStateEvent;
import org.linphone.event.UpdateShopOrderStateEvent;
import org.linphone.event.UpdateWxpayCallbackEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * 确认订单: the selected cart rows of the "data" extra, a delivery address picked in
 * ShopDeliveryAddressActivity (flag 1), a remark. Alipay places the order with ddmx_add_zh and pays
 * the returned order string with PayTask; WeChat places it with ddmx_add_wx and sends the returned
 * prepay fields to WeChat. The cart and order lists reload once the order exists.
 */
public class ShopOrderConfirmationActivity extends BaseOrangeActivity implements View.OnClickListener {

    /**
     * Holds only the selected rows of the extra; the adapter, the total and getGwc all read it,
     * and nothing changes it after onCreate.
     */
    private final ArrayList<ShoppingCarBean.SjBean.CarsBean> carList = new ArrayList<>();
    /**
     * Null until an address event arrives, and placeOrder refuses to run while it is null.
     */
    private DeliveryAddressBean mAddress;
    private TextView mTextAddress;
    private EditText mEditRemark;
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("确认订单");
        // Registered before any view exists so that no address event is missed; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        ArrayList<ShoppingCarBean.SjBean.CarsBean> data = getIntent().getParcelableArrayListExtra("data");
        // Rows whose isSelect is false are dropped here, so the list, the total and the ids sent
        // below cover only the chosen goods.
        for (ShoppingCarBean.SjBean.CarsBean bean : data) {
            if (bean.isSelect()) {
                carList.add(bean);
            }
        }
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_order_confirmation;
    }

    @Override
    public void initView() {
        mTextAddress = (TextView) findViewById(R.id.activity_shop_order_confirmation_text_address);
        mTextAddress.setOnClickListener(this);
        mEditRemark = (EditText) findViewById(R.id.activity_shop_order_confirmation_edit_remark);
        findViewById(R.id.activity_shop_order_confirmation_btn_zfb).setOnClickListener(this);
        findViewById(R.id.activity_shop_order_confirmation_btn_wx).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_shop_order_confirmation_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new OrderConfirmationAdapter(carList));
    }

    @Override
    public void initEvent() {
        // Each row adds price times quantity to a float, and the sum is printed through BigDecimal
        // at two places with HALF_UP: a price of 19.9 and a quantity of 2 give a float just under
        // 39.8, printed as 39.80.
        float total = 0;
        for (ShoppingCarBean.SjBean.CarsBean bean : carList) {
            total += bean.getJg() * bean.getSl();
        }
        ((TextView) findViewById(R.id.activity_shop_order_confirmation_text_total))
                .setText("合计: ￥" + new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_shop_order_confirmation_text_address:
                // The chosen address returns through onEvent, not through an activity result.
                startActivity(new Intent(this, ShopDeliveryAddressActivity.class).putExtra("flag", 1));
                break;
            case R.id.activity_shop_order_confirmation_btn_zfb:
                placeOrder(true);
                break;
            case R.id.activity_shop_order_confirmation_btn_wx:
                placeOrder(false);
                break;
        }
    }

    /** The cart row ids of the order, e.g. "12,7". */
    private String getGwc() {
        StringBuilder gwc = new StringBuilder();
        for (ShoppingCarBean.SjBean.CarsBean bean : carList) {
            // The separator goes before every id but the first, so rows 3, 5 and 9 give "3,5,9",
            // and an empty list gives an empty string.
            gwc.append(gwc.length() > 0 ? "," : "").append(bean.getId());
        }
        return gwc.toString();
    }

    private void placeOrder(final boolean alipay) {
        if (mAddress == null) {
            ToastUtils.showToast(getApplicationContext(), "请选择收货地址");
            return;
        }
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtils.showNetBreakToast(getApplicationContext());
            return;
        }
        // One listener serves both pay routes; the alipay flag captured here decides which payment
        // step follows the reply.
        NormalDataCallbackListener<Object> listener = new NormalDataCallbackListener<Object>() {
            @Override
            public void onSuccess(final String payInfo, Object o) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both reload events go out as soon as the order exists and before
                        // payment, so registered lists reload even if the payment is then
                        // abandoned.
                        EventBus.getDefault().post(new UpdateShopCarStateEvent());
                        EventBus.getDefault().post(new UpdateShopOrderStateEvent());
                        if (alipay) {
                            payByAlipay(payInfo);
                        } else {
                            payByWechat(payInfo);
                        }
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getApplicationContext(), msg);
                    }
                });
            }
        };
        String ddbz = mEditRemark.getText().toString();
        String shrbh = String.valueOf(mAddress.getId());
        // The two routes differ in the request called and in the literal "1" or "2" passed after
        // the cart ids; the remark is sent untrimmed.
        if (alipay) {
            Globle_Shop.ddmx_add_zh(getApplicationContext(), getGwc(), "1", ddbz, shrbh,
                    mAddress.getXxdz(), mAddress.getSjrxm(), mAddress.getSjhm(), listener);
        } else {
            Globle_Shop.ddmx_add_wx(getApplicationContext(), getGwc(), "2", ddbz, shrbh,
                    mAddress.getXxdz(), mAddress.getSjrxm(), mAddress.getSjhm(), listener);
        }
    }

    /** PayTask blocks, so it runs on its own thread; "9000" is a finished payment. */
    private void payByAlipay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(ShopOrderConfirmationActivity.this).payV2(orderInfo, true);
                // Any other status, or a missing one, counts as unfinished, and the toast then
                // points the user to the unpaid orders.
                final boolean paid = "9000".equals(result.get("resultStatus"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getApplicationContext(), paid ? "支付成功" : "支付未完成，可在待付款订单中继续支付");
                        if (paid) {
                            // ShopOrderListActivity reloads on result code 0, so posting this
                            // event after a finished Alipay payment refreshes the order lists.
                            UpdateWxpayCallbackEvent event = new UpdateWxpayCallbackEvent();
                            event.setResultCode(0);
                            EventBus.getDefault().post(event);
                        }
                        // The screen closes whether or not the payment finished.
                        finish();
                    }
                });
            }
        }).start();
    }

    /** The reply of ddmx_add_wx carries the prepay fields (WpBean); WXPayEntryActivity reports the result. */
    private void payByWechat(String payInfo) {
        WpBean wpBean;
        try {
            // Malformed JSON is caught here, and an empty reply parses to null; both end in the
            // failure toast.
            wpBean = new Gson().fromJson(payInfo, WpBean.class);
        } catch (JsonParseException e) {
            wpBean = null;
        }
        if (wpBean == null) {
            ToastUtils.showToast(getApplicationContext(), "支付失败");
            finish();
            return;
        }
        // The WeChat API object is created and registered once, then reused on later calls.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
            api.registerApp("WX_APP_ID_PLACEHOLDER");
        }
        PayReq req = new PayReq();
        req.appId = wpBean.getAppid();
        req.partnerId = wpBean.getPartnerid();
        req.prepayId = wpBean.getPrepayid();
        req.packageValue = wpBean.getPackageX();
        req.nonceStr = wpBean.getNoncestr();
        req.timeStamp = wpBean.getTimestamp();
        req.sign = wpBean.getSign();
        api.sendReq(req);
        // The screen closes right after the request is handed to WeChat, without waiting for the
        // result.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** The address picked in ShopDeliveryAddressActivity ("添加" with an address). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateShopAddressEvent event) {
        // Events without an address, such as the one posted after adding a new address, and edit
        // events are ignored, so only a picked address replaces mAddress.
        if ("添加".equals(event.getFlag()) && event.getAddress() != null) {
            mAddress = event.getAddress();
            mTextAddress.setText(mAddress.getSjrxm() + " " + mAddress.getSjhm() + "\n" + mAddress.getXxdz());
        }
    }
}
