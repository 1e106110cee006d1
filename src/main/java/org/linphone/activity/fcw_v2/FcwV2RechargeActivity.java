/*
 * Runs the screen for buying points. It loads price tiers from the server into a four-column grid
 * and keeps exactly one tier checked, and the user picks a payment method: WeChat, Alipay or
 * account balance. The pay button reads the checked tier's id and price from `mList` and sends
 * them down the path for the current `mType`. A WeChat payment's outcome arrives later as an
 * `UpdateWxpayCallbackEvent`, and a successful Alipay payment posts that same event itself.
 * `onEvent` then finishes with `RESULT_OK`, so EventBus registration has to live from `onCreate`
 * to `onDestroy`.
 */
package org.linphone.activity.fcw_v2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.adapter.MultiSelectAdapter;
import org.linphone.base.BaseActivity;
import org.linphone.beans.PayResult;
import org.linphone.beans.WpBean;
import org.linphone.beans.fcw_v2.JfjgBean;
import org.linphone.event.UpdateWxpayCallbackEvent;
import org.linphone.inteface.BaseDataCallbackListener;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Fcw;
import org.linphone.mode.Globle_Mode;
import org.linphone.ui.ProbarDialog;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * Activity whose selection state lives in two places: the `checked` flags inside `mList` give the
 * tier, and `mType` gives the payment method.
 */
public class FcwV2RechargeActivity extends BaseActivity implements View.OnClickListener {

    /*积分定价*/
    private List<JfjgBean> mList = new ArrayList<>();
    /**
     * WeChat SDK handle. It is created and registered in `onCreate`, and `WxOrder` uses it to send
     * the payment request.
     */
    private IWXAPI api;
    /*适配器*/
    private MultiSelectAdapter mAdapter;
    /*控件*/
    private ProgressBar mProbar;
    private RecyclerView mRecyclerView;
    /**
     * `mTextDqye` shows the message that comes back with the price list. `mTextDqjf` shows the
     * current points passed in by the caller.
     */
    private TextView mTextPrice, mTextDqye, mBtnPay, mTextDqjf;
    private RelativeLayout mLayoutItemWx, mLayoutItemZfb, mLayoutYezf;
    /**
     * Modal progress shown while an order or a balance purchase is pending. Each callback path
     * dismisses it again.
     */
    private ProbarDialog mProbarDialog;
    private ImageButton mImgWx, mImgZfb, mImgYezf;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fcw_v2_recharge;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("积分购买");
        // Registering here, before any payment can start, lets a payment-success event posted at
        // any later point reach `onEvent`.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // The app id is registered with WeChat before any `sendReq` call can happen.
        api.registerApp("YOUR_WX_APP_ID");
        // The order matters: `initEvent` calls `jfjg`, which uses `mProbar` and `mBtnPay`, and
        // those are only assigned in `initView`.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        String dqjf = getIntent().getStringExtra("dqjf");
        mTextDqjf = findViewById(R.id.activity_fcw_v2_recharge_text_dqjf);
        // A missing or empty `dqjf` extra shows "未知" instead of a blank.
        mTextDqjf.setText(TextUtils.isEmpty(dqjf) ? "未知" : dqjf);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in `onCreate`. Without it, EventBus would keep delivering
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        mProbarDialog = new ProbarDialog(this);
        mProbar = findViewById(R.id.activity_fcw_v2_recharge_probar);
        mTextPrice = findViewById(R.id.activity_fcw_v2_recharge_text_price);
        mTextDqye = findViewById(R.id.activity_fcw_v2_recharge_text_dqye);
        mBtnPay = findViewById(R.id.activity_fcw_v2_recharge_btn_pay);
        mBtnPay.setOnClickListener(this);
        mImgWx = findViewById(R.id.wx_bt);
        mImgZfb = findViewById(R.id.zfb_bt);
        mImgYezf = findViewById(R.id.zhye_bt);
        mLayoutItemWx = findViewById(R.id.wx_pay_result_layout_item);
        mLayoutItemWx.setOnClickListener(this);
        mLayoutItemZfb = findViewById(R.id.wx_pay_result_layout_item2);
        mLayoutItemZfb.setOnClickListener(this);
        mLayoutYezf = findViewById(R.id.wx_pay_result_layout_item3);
        mLayoutYezf.setOnClickListener(this);


        mRecyclerView = findViewById(R.id.activity_fcw_v2_recharge_recycler);

        // Four columns per row, with vertical scrolling turned off for the grid itself.
        GridLayoutManager manager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MultiSelectAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        // Only taps on the item's text child change the selection. Other child views in an item
        // are ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.multi_select_item_text:
                        changeSelectedView(position);
                        break;
                }
            }
        });
    }


    @Override
    public void initEvent() {
        jfjg();
    }

    /**
     * Payment methods the pay button can dispatch to.
     */
    private enum PayType {
        WX, ZFB, YEZF
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three rows act as a radio group. Each case sets `mType` and swaps the icons so
            // only the chosen row shows `select_true`.
            case R.id.wx_pay_result_layout_item:
                mType = PayType.WX;
                mImgWx.setImageResource(R.drawable.select_true);
                mImgZfb.setImageResource(R.drawable.select_false);
                mImgYezf.setImageResource(R.drawable.select_false);
                break;
            case R.id.wx_pay_result_layout_item2:
                mType = PayType.ZFB;
                mImgWx.setImageResource(R.drawable.select_false);
                mImgZfb.setImageResource(R.drawable.select_true);
                mImgYezf.setImageResource(R.drawable.select_false);
                break;
            case R.id.wx_pay_result_layout_item3:
                mType = PayType.YEZF;
                mImgWx.setImageResource(R.drawable.select_false);
                mImgZfb.setImageResource(R.drawable.select_false);
                mImgYezf.setImageResource(R.drawable.select_true);
                break;
            case R.id.activity_fcw_v2_recharge_btn_pay:
                // If no tier is checked, for example because the price list came back empty,
                // `getId` gives -1 and `pay` returns without doing anything. The price is the
                // tier's `jg` as text: a value of 10.0 becomes "10.0".
                int id = getId();
                String price = String.valueOf(getValue());
                pay(mType, getUsername(), id, price);
                break;
        }
    }

    /**
     * Defaults to WX until the user taps another payment row.
     */
    private PayType mType = PayType.WX;

    private void pay(PayType type, String username, int id, String price) {
        // -1 is the sentinel from `getId` meaning nothing is selected.
        if (id == -1) {
            return;
        }
        switch (type) {
            case WX:
                WxOrder(username, id, price);
                break;
            case ZFB:
                ZfbOrder(username, id, price);
                break;
            case YEZF:
                // The balance path asks for confirmation first. Only the tier id is sent; the
                // price string is not passed to `gmjf`.
                new MaterialDialog.Builder(this).title("余额支付").content("确定要使用账户余额购买积分吗?").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        gmjf(id);
                    }
                }).negativeText("取消").build().show();
                break;
        }
    }

    /*获取积分定价*/
    private void jfjg() {
        // Without a connection the screen has no prices to offer, so it shows a toast and closes.
        if (NetUtils.isConnected(getApplicationContext())) {
            mProbar.setVisibility(View.VISIBLE);
            Globle_Fcw.jfjg(getApplicationContext(), new NormalDataCallbackListener<List<JfjgBean>>() {
                @Override
                public void onSuccess(final String msg, final List<JfjgBean> bean) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and refilling the shared list keeps the adapter's reference
                            // valid. `changeSelectedView` then calls `notifyDataSetChanged` to
                            // redraw.
                            mList.clear();
                            mList.addAll(bean);
                            mProbar.setVisibility(View.INVISIBLE);
                            // The pay button is shown here once the prices have arrived.
                            mBtnPay.setVisibility(View.VISIBLE);
                            // Checking the size first keeps `changeSelectedView(0)` from indexing
                            // an empty list.
                            if (mList.size() > 0) {
                                //默认选中第一项
                                changeSelectedView(0);
                            }
                            mTextDqye.setText(msg);
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    final String message = msg;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbar.setVisibility(View.INVISIBLE);
                            ToastUtils.showToast(getApplicationContext(), message);
                            // A failed price load also closes the screen after showing the server
                            // message.
                            FcwV2RechargeActivity.this.finish();
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
            this.finish();
        }
    }

    /*微信下单*/
    private void WxOrder(String username, int hyid, String price) {
        if (NetUtils.isConnected(getApplicationContext())) {
            // When `getUser_2()` returns null, nothing happens and no message is shown.
            if (getUser_2() != null) {
                mProbarDialog.show();
                // Disabling the button stops a second order while this one is pending. Every
                // callback branch below enables it again.
                mBtnPay.setEnabled(false);
                String detail = "积分充值";
                // The order's attach field is JSON built by string concatenation, and the id is
                // quoted as a string. Username "u1" and id 5 give
                // {"hylx":"HUYOU","hyh":"u1","id":"5","action":"积分"}.
                String attach = "{" + "\"" + "hylx" + "\":" + "\"" + "HUYOU" + "\"" + "," +
                        "\"" + "hyh" + "\":" + "\"" + username + "\"" + "," +
                        "\"" + "id" + "\":" + "\"" + hyid + "\"" + "," +
                        "\"" + "action" + "\":" + "\"" + "积分" + "\"" + "}";
                Globle_Mode.WxOrder(getApplicationContext(), price, detail, attach, new BaseDataCallbackListener() {
                    @Override
                    public void callBack(boolean success, String data) {
                        if (success) {
                            Logger.v(data);
                            // The server's response fields are copied one by one into the SDK's
                            // `PayReq`.
                            WpBean bean = new Gson().fromJson(data, WpBean.class);
                            final PayReq req = new PayReq();
                            req.appId = bean.getAppid();
                            req.partnerId = bean.getPartnerid();
                            req.prepayId = bean.getPrepayid();
                            req.packageValue = bean.getPackageX();
                            req.nonceStr = bean.getNoncestr();
                            req.timeStamp = bean.getTimestamp();
                            req.sign = bean.getSign();
                            // The request is built in the callback, but the dialog, the button and
                            // `sendReq` are handled on the UI thread.
                            FcwV2RechargeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProbarDialog.dismiss();
                                    mBtnPay.setEnabled(true);
                                    // This opens WeChat. The payment result does not come back
                                    // here; it arrives later as an `UpdateWxpayCallbackEvent`
                                    // handled by `onEvent`.
                                    api.sendReq(req);
                                }
                            });
                        } else {
                            // The order call came back unsuccessful: the UI is restored and an
                            // error toast is shown.
                            FcwV2RechargeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProbarDialog.dismiss();
                                    mBtnPay.setEnabled(true);
                                    ToastUtils.showToast(getApplicationContext(), "微信支付失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void networkError() {
                        FcwV2RechargeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProbarDialog.dismiss();
                                mBtnPay.setEnabled(true);
                                ToastUtils.showToast(getApplicationContext(), "微信统一下单出错，请重试");
                            }
                        });
                    }

                    @Override
                    public void networkConttionTimeOut() {
                        FcwV2RechargeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProbarDialog.dismiss();
                                mBtnPay.setEnabled(true);
                                ToastUtils.showToast(getApplicationContext(), "微信统一下单出错，请重试");
                            }
                        });
                    }
                });
            }
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /*支付宝下单*/
    private void ZfbOrder(String username, int hyid, String price) {
        if (NetUtils.isConnected(getApplicationContext())) {
            if (getUser_2() != null) {
                mProbarDialog.show();
                mBtnPay.setEnabled(false);
                String detail = "积分充值";
                // The same attach JSON is built for Alipay, so the server receives identical
                // fields for both payment methods.
                String attach = "{" + "\"" + "hylx" + "\":" + "\"" + "HUYOU" + "\"" + "," +
                        "\"" + "hyh" + "\":" + "\"" + username + "\"" + "," +
                        "\"" + "id" + "\":" + "\"" + hyid + "\"" + "," +
                        "\"" + "action" + "\":" + "\"" + "积分" + "\"" + "}";
                Globle_Mode.ZfbOrder(getApplicationContext(), price, detail, attach, new BaseDataCallbackListener() {
                    @Override
                    public void callBack(boolean success, String data) {
                        if (success) {
                            PayTask alipay = new PayTask(FcwV2RechargeActivity.this);
                            // `payV2` blocks until the Alipay flow ends and returns its result
                            // map. It runs inside the callback, and only the UI work afterwards is
                            // posted to the main thread.
                            Map<String, String> result = alipay.payV2(data, true);
                            PayResult payResult = new PayResult(result);
                            payResult.getResult();
                            // `resultStatus` is read here, outside the Runnable, and the Runnable
                            // then uses it.
                            String resultStatus = payResult.getResultStatus();
                            FcwV2RechargeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 判断resultStatus 为9000则代表支付成功
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        showAlert(FcwV2RechargeActivity.this, "支付成功");
                                        UpdateWxpayCallbackEvent event = new UpdateWxpayCallbackEvent();
                                        event.setResultCode(0);
                                        // Posting the same event WeChat uses means `onEvent` sets
                                        // `RESULT_OK` and finishes this activity.
                                        EventBus.getDefault().post(event);
                                    } else {
                                        // On failure the SDK memo is appended to the message, and
                                        // the screen stays open so the user can retry.
                                        showAlert(FcwV2RechargeActivity.this, "支付失败:" + payResult.getMemo());
                                    }
                                    mProbarDialog.dismiss();
                                    mBtnPay.setEnabled(true);
                                }
                            });

                        } else {
                            // Here the order call itself failed, so Alipay was never opened.
                            FcwV2RechargeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProbarDialog.dismiss();
                                    mBtnPay.setEnabled(true);
                                    ToastUtils.showToast(getApplicationContext(), "支付宝支付失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void networkError() {
                        FcwV2RechargeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProbarDialog.dismiss();
                                mBtnPay.setEnabled(true);
                                ToastUtils.showToast(getApplicationContext(), "支付宝统一下单出错，请重试");
                            }
                        });
                    }

                    @Override
                    public void networkConttionTimeOut() {
                        FcwV2RechargeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProbarDialog.dismiss();
                                mBtnPay.setEnabled(true);
                                ToastUtils.showToast(getApplicationContext(), "支付宝统一下单出错，请重试");
                            }
                        });
                    }
                });
            }
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /*购买积分*/
    private void gmjf(int jfdjid) {
        if (NetUtils.isConnected(getApplicationContext())) {
            mProbarDialog.show();
            // On success the server message is shown and the activity finishes without calling
            // `setResult`, unlike the payment paths.
            Globle_Fcw.gmjf(getApplicationContext(), String.valueOf(jfdjid), new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(final String msg, Object object) {
                    FcwV2RechargeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbarDialog.dismiss();
                            ToastUtils.showToast(getApplicationContext(), msg);
                            FcwV2RechargeActivity.this.finish();
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    // A failed balance purchase keeps the screen open so the user can try again.
                    final String message = msg;
                    FcwV2RechargeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbarDialog.dismiss();
                            ToastUtils.showToast(getApplicationContext(), message);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }


    private void showAlert(Context ctx, String info) {
        // A plain message dialog with one confirm button. Its dismiss listener does nothing.
        new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton("确定", null).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        }).show();
    }

    /**
     * Unchecks every tier, then checks `index`, so at most one item is ever checked. `index` must
     * be inside `mList`. The price label shows the tier's `jg`: a tier with `jg` 9.9 displays
     * "9.9".
     */
    private void changeSelectedView(int index) {
        for (JfjgBean bean : mList) {
            if (bean.isChecked()) {
                bean.setChecked(false);
            }
        }
        mList.get(index).setChecked(true);
        mAdapter.notifyDataSetChanged();
        mTextPrice.setText(mList.get(index).getJg() + "");
    }

    /**
     * Returns the first checked tier's price, or 0 when nothing is checked.
     */
    private double getValue() {
        for (JfjgBean bean : mList) {
            if (bean.isChecked()) {
                return bean.getJg();
            }
        }
        return 0;
    }

    /**
     * Returns the first checked tier's id, or -1 when nothing is checked. `pay` treats -1 as "no
     * selection".
     */
    private int getId() {
        for (JfjgBean bean : mList) {
            if (bean.isChecked()) {
                return bean.getId();
            }
        }
        return -1;
    }

    /********************************EventBus回调**********************************/
    //支付结果回调
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateWxpayCallbackEvent event) {
        // Only result code 0 counts as success; the Alipay path sets exactly that. Other codes are
        // ignored and the screen stays open. On success the original intent is handed back with
        // `RESULT_OK`.
        if (event.getResultCode() == 0) {
            setResult(RESULT_OK, getIntent());
            this.finish();
        }
    }


}
