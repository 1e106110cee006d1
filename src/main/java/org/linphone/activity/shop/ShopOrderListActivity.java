/*
 * Base for the paged order lists. onCreate registers for events and builds the list through the
 * subclass's adapter, whose child clicks reach onOrderClick with the tapped order. initEvent loads
 * page 1, pull-to-refresh resets to page 1, and the adapter's load-more asks for the next page.
 * ddmx_Lst requests each page, and a ShopPageListener that shares orderList, the adapter and the
 * empty prompt receives it. changeOrder cancels or confirms an order and posts
 * UpdateShopOrderStateEvent, which makes every registered list, this one included, refresh.
 */
package org.linphone.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.base.BaseOrangeRefreshActivity;
import org.linphone.beans.shop.OrderBean;
import org.linphone.event.UpdateShopOrderStateEvent;
import org.linphone.event.UpdateWxpayCallbackEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * The orders of one state (ddmx_Lst by state text, as ShopOrderDfhActivity sends it), paged, with
 * pull-to-refresh; reloads when an order changes or a payment succeeds. Subclasses give the state,
 * the row adapter and what the row's buttons do.
 */
public abstract class ShopOrderListActivity extends BaseOrangeRefreshActivity {

    /**
     * The adapter and each ShopPageListener get this same list by reference, so page results and
     * click lookups use the same data.
     */
    protected final List<OrderBean> orderList = new ArrayList<>();
    private TextView mTextPromptNone;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<OrderBean, ?> mAdapter;
    /**
     * The page last requested, starting at 1. Load-more raises it before asking, and failures
     * lower it again so that the next attempt repeats the same page.
     */
    private int mIndex = 1;

    /** The state text sent as ddmx_Lst's state. */
    protected abstract String getState();

    protected abstract BaseQuickAdapter<OrderBean, ?> createAdapter(List<OrderBean> data);

    /** A tap on a row's content or button (view id) of the order. */
    protected abstract void onOrderClick(View view, OrderBean order);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_order_list;
    }

    @Override
    public void initView() {
        mTextPromptNone = (TextView) findViewById(R.id.activity_shop_order_list_text_prompt_none);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_shop_order_list_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = createAdapter(orderList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Subclasses receive the tapped view itself, so they tell the buttons apart by its
                // id.
                onOrderClick(view, orderList.get(position));
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pre-increment: with page 2 shown, the request is for page 3, and mIndex already
                // reads 3 while it runs.
                ddmx_Lst(++mIndex);
            }
        }, mRecyclerView);
    }

    @Override
    public void initEvent() {
        ddmx_Lst(mIndex);
    }

    @Override
    public void onRefresh() {
        mIndex = 1;
        ddmx_Lst(mIndex);
    }

    private void ddmx_Lst(final int current) {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtils.showNetBreakToast(getApplicationContext());
            stopRefreshing();
            // Only a later page is rolled back. A failed request for page 3 returns mIndex to 2
            // and marks the footer failed, while a failed page 1 just stops the refresh indicator.
            if (current > 1) {
                mIndex--;
                mAdapter.loadMoreFail();
            }
            return;
        }
        // Only page 1 shows the refresh indicator; later pages rely on the load-more footer.
        if (current == 1) {
            startRefreshing();
        }
        Globle_Shop.ddmx_Lst(getApplicationContext(), getState(), String.valueOf(current),
                new ShopPageListener<OrderBean>(this, current, orderList, mAdapter, mRecyclerView, mTextPromptNone) {
                    @Override
                    public void onError(String msg) {
                        // A failed later page is asked for again when the footer is tapped.
                        if (current > 1 && mIndex == current) {
                            mIndex--;
                        }
                        super.onError(msg);
                    }
                });
    }

    /**
     * Cancels the order (ddmx_qx) or confirms its receipt (ddmx_sh); on success every order list
     * reloads through UpdateShopOrderStateEvent.
     */
    protected void changeOrder(boolean cancel, int id) {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtils.showNetBreakToast(getApplicationContext());
            return;
        }
        // The toast text is fixed for each action; the server's own message is shown only on
        // failure.
        final String done = cancel ? "订单已取消" : "确认收货成功";
        NormalDataCallbackListener<Object> listener = new NormalDataCallbackListener<Object>() {
            @Override
            public void onSuccess(String msg, Object o) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getApplicationContext(), done);
                        // This activity also receives the event, so the list the order was tapped
                        // in refreshes from page 1.
                        EventBus.getDefault().post(new UpdateShopOrderStateEvent());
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
        if (cancel) {
            Globle_Shop.ddmx_qx(getApplicationContext(), String.valueOf(id), listener);
        } else {
            Globle_Shop.ddmx_sh(getApplicationContext(), String.valueOf(id), listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events posted after destruction no longer
        // reach this screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateShopOrderStateEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateWxpayCallbackEvent event) {
        // Only result code 0 triggers the reload; ShopOrderConfirmationActivity posts 0 after a
        // finished Alipay payment.
        if (event.getResultCode() == 0) {
            onRefresh();
        }
    }
}
