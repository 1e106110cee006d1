/*
 * Lists the user's delivery addresses from the server and lets the user add, edit, delete, pick
 * one, or set one as the default. The loaded addresses live in addrList, which the adapter is
 * built on, so every network callback changes that list in place on the UI thread and then
 * refreshes the adapter. The activity is registered with EventBus from onCreate to onDestroy: it
 * posts UpdateShopAddressEvent after a delete, a pick or a default change, and its own onEvent
 * reloads the list for some of those events. Started with flag 1, a tapped row is sent back as the
 * chosen address and the screen closes.
 */
package org.linphone.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.adapter.shop.DeliveryAddressAdapter;
import org.linphone.base.BaseOrangeActivity;
import org.linphone.beans.shop.DeliveryAddressBean;
import org.linphone.event.UpdateShopAddressEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.ui.ProbarDialog;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * 收货人信息
 */
public class ShopDeliveryAddressActivity extends BaseOrangeActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    /**
     * Built on addrList itself, so the list must be cleared and refilled rather than replaced, or
     * the adapter would keep showing the old list.
     */
    private DeliveryAddressAdapter mAdapter;
    //后台返回的数据
    private List<DeliveryAddressBean> addrList = new ArrayList<>();
    /**
     * 进度条
     */
    private ProbarDialog mProbarDialog;
    private TextView mBtnAdd;
    /**
     * Picker mode marker from the launching intent; -1 when the extra is absent, and only 1 makes
     * a row tap return an address.
     */
    private int flag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_delivery_address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收货人信息");
        // Registered before the first load and kept until onDestroy, so events posted while this
        // screen exists, including its own posts, reach onEvent.
        EventBus.getDefault().register(this);
        flag = getIntent().getIntExtra("flag", -1);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        mBtnAdd = (TextView) findViewById(R.id.activity_shop_delivery_address_btn_add);
        mBtnAdd.setOnClickListener(this);
        mProbarDialog = new ProbarDialog(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_shop_delivery_address_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new DeliveryAddressAdapter(addrList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.delivery_address_recycler_view_btn_edit:
                        Intent intent = new Intent(ShopDeliveryAddressActivity.this, ShopAddAddressActivity.class);
                        // The cast requires DeliveryAddressBean to be Parcelable; the edit screen
                        // receives the bean under the key "data".
                        intent.putExtra("data", (Parcelable) addrList.get(position));
                        startActivity(intent);
                        break;
                    case R.id.delivery_address_recycler_view_btn_delete:
                        // The confirm text sits on the negative button and cancel on the positive
                        // one, so only the negative callback deletes.
                        new MaterialDialog.Builder(ShopDeliveryAddressActivity.this)
                                .title("删除")
                                .content("确定要删除该收货地址吗？")
                                .negativeText("确定")
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The id is sent as a string, and sjrdz_Del later matches
                                        // list items by that same string form.
                                        sjrdz_Del(String.valueOf(addrList.get(position).getId()));
                                    }
                                })
                                .positiveText("取消")
                                .build()
                                .show();
                        break;
                    case R.id.delivery_address_recycler_view_layout_content:
                        //选择地址后通知并返回
                        if (flag == 1) {
                            // The address is non-null, so this screen's own onEvent skips the
                            // reload before finish closes it.
                            EventBus.getDefault().post(new UpdateShopAddressEvent("添加", addrList.get(position)));
                            finish();
                        }
                        break;
                }
            }
        });
        //监听选中按钮事件
        mAdapter.setOnCheckedChangeListener(new DeliveryAddressAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int position) {
                // Only checking a box acts; unchecking is ignored. On success the screen closes.
                if (isChecked) {
                    sjrdz_setDefault(addrList.get(position).getId(), addrList.get(position));
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // The first load uses an empty query value.
        sjrdz_Lst("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_shop_delivery_address_btn_add:
                Intent intent = new Intent(this, ShopAddAddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 收货地址列表
     */
    private void sjrdz_Lst(String value) {
        // Without a connection only a toast is shown and the progress dialog never opens.
        if (NetUtils.isConnected(getApplicationContext())) {
            // Opened before the request and dismissed in both the success and error callbacks.
            mProbarDialog.show();
            Globle_Shop.sjrdz_Lst(getApplicationContext(), value, new NormalDataCallbackListener<List<DeliveryAddressBean>>() {
                @Override
                public void onSuccess(String flag, final List<DeliveryAddressBean> data) {
                    // The list and adapter are touched only on the main thread, since the adapter
                    // reads addrList while drawing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addrList.clear();
                            addrList.addAll(data);
                            mProbarDialog.dismiss();
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onError(final String message) {
                    runOnUiThread(new Runnable() {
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

    /**
     * 删除收货地址
     */
    private void sjrdz_Del(final String id) {
        if (NetUtils.isConnected(getApplicationContext())) {
            // Unlike the list load, deletion shows no progress dialog.
            Globle_Shop.sjrdz_Del(getApplicationContext(), id, new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(String flag, Object data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DeliveryAddressBean bean = null;
                            // Linear search comparing string ids, for example id "12" matches an
                            // item whose getId() is 12; if nothing matches, bean stays null and is
                            // posted as null.
                            for (DeliveryAddressBean item : addrList) {
                                if (String.valueOf(item.getId()).equals(id)) {
                                    bean = item;
                                    // The break right after removal is required, because
                                    // continuing a for-each loop after removing from the list
                                    // would throw ConcurrentModificationException.
                                    addrList.remove(item);
                                    break;
                                }
                            }
                            // This "删除" event is delivered to onEvent here as well, which reloads
                            // the whole list from the server after the local removal.
                            EventBus.getDefault().post(new UpdateShopAddressEvent("删除", bean));
                            ToastUtils.showToast(getApplicationContext(), "删除成功");
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onError(final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), message);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * 设置为默认的收货地址
     */
    private void sjrdz_setDefault(int id, final DeliveryAddressBean bean) {
        if (NetUtils.isConnected(getApplicationContext())) {
            // The int id is converted to a string for the request.
            Globle_Shop.sjrdz_setDefault(getApplicationContext(), String.valueOf(id), new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(String flag, Object data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posts the chosen bean so listeners receive the new default; the bean
                            // is non-null, so onEvent here does not reload before finish.
                            EventBus.getDefault().post(new UpdateShopAddressEvent("添加", bean));
                            finish();
                        }
                    });
                }

                @Override
                public void onError(final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), message);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so this destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode means posts from this activity's UI thread callbacks are handled right
     * away, on that same thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateShopAddressEvent event) {
        // "添加" with a null address reloads; "添加" carrying an address is a pick or default and is
        // ignored; any other flag, such as "删除", reloads.
        if (event.getFlag().equals("添加")) {
            if (event.getAddress() == null) {
                //更新收货地址列表
                sjrdz_Lst("");
            }
        } else {
            //更新收货地址列表
            sjrdz_Lst("");
        }
    }
}
