/*
 * Shows one shop order passed in through the launching Intent and lets the user pay for it either
 * from account balance or through the WeChat open SDK. onCreate reads the "state" and "data"
 * extras and registers with EventBus, then initView binds the views and initEvent fills them
 * through handleView. A successful balance payment posts an UpdateWxpayCallbackEvent with result
 * code 0. onEvent finishes the activity whenever such an event with code 0 arrives on the main
 * thread, whoever posted it. The WeChat API handle is created on the first WeChat pay tap and
 * reused afterwards.
 */
package org.linphone.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.ltlinphone.R;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.base.BaseOrangeActivity;
import org.linphone.beans.WpBean;
import org.linphone.beans.shop.OrderBean;
import org.linphone.event.UpdateWxpayCallbackEvent;
import org.linphone.inteface.BaseDataCallbackListener;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Mode;
import org.linphone.mode.Globle_Shop;
import org.linphone.ui.ProbarDialog;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class ShopOrderDetailActivity extends BaseOrangeActivity implements View.OnClickListener {

    /**
     * Values of the "state" extra that handleView matches: pending payment shows both pay buttons,
     * return hides them, and any other value leaves their layout visibility as it is.
     */
    public static final String STATE_DFK = "待付款";
    public static final String STATE_TH = "退货";

    private TextView mTextState;
    private TextView mTextBh;
    private TextView mTextTime;
    private TextView mTextName;
    private TextView mTextPhone;
    private TextView mTextAddress;
    private TextView mTextMethod;
    private TextView mTextJe;
    private CardView mLayoutInfo;
    private ImageView mImageIcon;
    private TextView mTextTitle;
    private TextView mTextTotal;
    private TextView mTextCount;
    private TextView mBtnYezf;
    private TextView mBtnWxzf;
    /**
     * WeChat API handle, null until the first WeChat pay tap creates and registers it; WxOrder's
     * success path sends through it, so it must be set before WxOrder runs.
     */
    private IWXAPI api;
    private ProbarDialog mProbar;
    private String mState;
    private OrderBean mBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");

        // Registered before the views are built so onEvent can close the activity after a payment;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        mState = getIntent().getStringExtra("state");
        mBean = getIntent().getParcelableExtra("data");

        // initView must run first, because handleView, reached through initEvent, writes into the
        // views it looks up.
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        mProbar = new ProbarDialog(this);

        mTextState = (TextView)findViewById(R.id.activity_shop_order_detail_text_state);
        mTextBh = (TextView)findViewById(R.id.activity_shop_order_detail_text_bh);
        mTextTime = (TextView)findViewById(R.id.activity_shop_order_detail_text_time);
        mTextName = (TextView)findViewById(R.id.activity_shop_order_detail_text_name);
        mTextPhone = (TextView)findViewById(R.id.activity_shop_order_detail_text_phone);
        mTextAddress = (TextView)findViewById(R.id.activity_shop_order_detail_text_address);
        mTextMethod = (TextView)findViewById(R.id.activity_shop_order_detail_text_method);
        mTextJe = (TextView)findViewById(R.id.activity_shop_order_detail_text_je);
        mLayoutInfo = (CardView)findViewById(R.id.activity_shop_order_detail_layout_info);
        mLayoutInfo.setOnClickListener(this);
        mImageIcon = (ImageView)findViewById(R.id.activity_shop_order_detail_img);
        mTextTitle = (TextView)findViewById(R.id.activity_shop_order_detail_text_title);
        mTextTotal = (TextView)findViewById(R.id.activity_shop_order_detail_text_total);
        mTextCount = (TextView)findViewById(R.id.activity_shop_order_detail_text_count);
        mBtnYezf = (TextView)findViewById(R.id.activity_shop_order_detail_btn_yezf);
        mBtnYezf.setOnClickListener(this);
        mBtnWxzf = (TextView)findViewById(R.id.activity_shop_order_detail_btn_wxzf);
        mBtnWxzf.setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        handleView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The product card opens the goods detail page keyed by the order's spid, not by the
            // order id.
            case R.id.activity_shop_order_detail_layout_info:
                Intent intent = new Intent(ShopOrderDetailActivity.this,ShopGoodsDetailActivity.class);
                intent.putExtra("id",mBean.getSpid());
                startActivity(intent);
                break;
            // Balance payment sends only the order id and a method label; no amount is sent from
            // here.
            case R.id.activity_shop_order_detail_btn_yezf:
                ddmx_fk2(mBean.getId(), "余额支付");
                break;
            case R.id.activity_shop_order_detail_btn_wxzf:
                // Create and register the WeChat API once per activity instance; later taps reuse
                // the same handle.
                if(api == null){
                    api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
                    api.registerApp("WX_APP_ID_PLACEHOLDER");
                }
                // Requests a prepay order for the order total zj, with an attach string tagging it
                // as a SHOP payment of this order id.
                WxOrder(mBean.getZj(), "商城支付",getAttach("SHOP",mBean.getId(),"微信"));
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to pay order id from balance with the label yezf; the progress dialog stays
     * up until either callback, and each callback posts its UI work to the main thread.
     */
    private void ddmx_fk2(int id, String yezf) {
        if(NetUtils.isConnected(getApplicationContext())){
            mProbar.show();

            Globle_Shop.ddmx_fk2(getApplicationContext(), String.valueOf(id), yezf, new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(String jsonArray, Object bean) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbar.dismiss();

                            ToastUtils.showToast(getApplicationContext(), "余额支付成功");

                            // Posted to every registered subscriber, including this activity's
                            // onEvent, which finishes the activity for code 0.
                            UpdateWxpayCallbackEvent event = new UpdateWxpayCallbackEvent();
                            event.setResultCode(0);
                            EventBus.getDefault().post(event);
                        }
                    });
                }

                @Override
                public void onError(String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbar.dismiss();

                            ToastUtils.showToast(getApplicationContext(), message);
                        }
                    });
                }
            });
        }else{
            // Offline: nothing is sent and the progress dialog is never shown.
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_order_detail;
    }

    /**
     * 微信支付下单
     */
    private void WxOrder(final double je, String title, String attach){
        // The WeChat button is disabled while the prepay request is in flight so repeat taps
        // cannot start a second request; every callback path dismisses the dialog and re-enables
        // it.
        if(NetUtils.isConnected(getApplicationContext())){
            mProbar.show();
            mBtnWxzf.setEnabled(false);

            // The amount is sent in its Double.toString form, e.g. 12.5 becomes "12.5".
            Globle_Mode.WxOrder(getApplicationContext(), String.valueOf(je), title, attach, new BaseDataCallbackListener() {
                @Override
                public void callBack(boolean success, String data) {
                    if(success){
                        // The success payload is parsed as a WpBean and copied field by field into
                        // a PayReq on the callback thread; only the UI reset and sendReq are
                        // posted to the main thread.
                        WpBean wpBean = new Gson().fromJson(data,WpBean.class);
                        //微信支付
                        final PayReq req = new PayReq();
                        req.appId			= wpBean.getAppid();
                        req.partnerId		= wpBean.getPartnerid();
                        req.prepayId		= wpBean.getPrepayid();
                        req.packageValue	= wpBean.getPackageX();
                        req.nonceStr		= wpBean.getNoncestr();
                        req.timeStamp		= wpBean.getTimestamp();
                        req.sign			= wpBean.getSign();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog is dismissed and the button re-enabled before the
                                // signed request goes to the WeChat app; the payment outcome does
                                // not come back through this callback.
                                mProbar.dismiss();
                                mBtnWxzf.setEnabled(true);

                                //微信支付
                                api.sendReq(req);
                            }
                        });
                    }else{
                        // A reply with success false shows a generic payment-failed toast; the
                        // reply text is not shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProbar.dismiss();
                                mBtnWxzf.setEnabled(true);

                                ToastUtils.showToast(getApplicationContext(),"支付失败");
                            }
                        });
                    }
                }

                @Override
                public void networkError() {
                    // A network error and a connection timeout both end with the same
                    // payment-error toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbar.dismiss();
                            mBtnWxzf.setEnabled(true);

                            ToastUtils.showToast(getApplicationContext(),"支付有误");
                        }
                    });
                }

                @Override
                public void networkConttionTimeOut() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbar.dismiss();
                            mBtnWxzf.setEnabled(true);

                            ToastUtils.showToast(getApplicationContext(),"支付有误");
                        }
                    });
                }
            });
        }else{
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * Builds the attach JSON by string concatenation; e.g. type SHOP, id 42, zffs 微信 and user u1
     * give {"hylx":"HUYOU","hyh":"u1","zhylx":"SHOP","id":"42","zffs":"微信"}.
     */
    private String getAttach(String type,int id,String zffs){
        return "{\"hylx\":\"HUYOU\",\"hyh\":\""+getUsername()+"\",\"zhylx\":\""+type+"\",\"id\":\""+id+"\",\"zffs\":\""+zffs+"\"}";
    }

    /**
     * Sets pay-button visibility from mState first, then fills the fields only if mBean is
     * present; both amount fields render zj as ￥<zj>元, e.g. 12.5 gives ￥12.5元.
     */
    private void handleView() {
        switch (mState){
            case ShopOrderDetailActivity.STATE_DFK:
                mBtnYezf.setVisibility(View.VISIBLE);
                mBtnWxzf.setVisibility(View.VISIBLE);
                break;
            case ShopOrderDetailActivity.STATE_TH:
                mBtnYezf.setVisibility(View.GONE);
                mBtnWxzf.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        if(mBean != null){
            mTextState.setText(mBean.getMxzt());
            mTextBh.setText(String.valueOf(mBean.getId()));
            mTextTime.setText(mBean.getXdsj());
            mTextName.setText(mBean.getShr());
            mTextPhone.setText(mBean.getLxhm());
            mTextAddress.setText(mBean.getKddz());
            // The payment method field always shows a fixed mask, not a value from the order.
            mTextMethod.setText("***");
            mTextJe.setText("￥"+mBean.getZj()+"元");
            // Glide loads the product image from sl1 into the icon, bound to this activity's
            // lifecycle.
            Glide.with(this).load(mBean.getSl1()).into(mImageIcon);
            mTextTitle.setText(mBean.getMc());
            mTextCount.setText(String.valueOf(mBean.getSl()));
            mTextTotal.setText("￥"+mBean.getZj()+"元");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking needs onResume and onPause calls to be paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; any result code other than 0 leaves the activity open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateWxpayCallbackEvent event){
        if(event.getResultCode() == 0){
            this.finish();
        }
    }
}
