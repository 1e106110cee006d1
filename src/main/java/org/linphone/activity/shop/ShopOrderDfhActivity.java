/*
 * Lists the user's orders in the awaiting-shipment state page by page, with pull-to-refresh and
 * load-more. initEvent loads page 1, and onRefresh and any UpdateShopOrderStateEvent reset to page
 * 1, while the adapter's load-more listener advances mIndex before it asks for the next page.
 * ddmx_Lst is the single loader: page 1 replaces orderList, later pages append to it, and when a
 * later page fails the page counter is rolled back so the next load-more retries that same page.
 * Item taps open the refund form or the product page for the tapped order.
 */
package org.linphone.activity.shop;

import android.content.Intent;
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
import org.linphone.adapter.shop.OrderDfhAdapter;
import org.linphone.base.BaseOrangeRefreshActivity;
import org.linphone.beans.shop.OrderBean;
import org.linphone.event.UpdateShopOrderStateEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class ShopOrderDfhActivity extends BaseOrangeRefreshActivity {

    private TextView mTextPromptNone;
    private RecyclerView mRecyclerView;
    private OrderDfhAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is changed only inside main-thread runnables, each
     * followed by notifyDataSetChanged.
     */
    private List<OrderBean> orderList = new ArrayList<OrderBean>();
    /**
     * Fixed state filter sent with every request; mIndex is the 1-based page last requested.
     */
    private String mState = "待发货";
    private int mIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("待发货");

        EventBus.getDefault().register(this);

        initView();
        initEvent();
    }

    @Override
    public void initView() {
        mTextPromptNone = (TextView) findViewById(R.id.activity_shop_order_dfh_text_prompt_none);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_shop_order_dfh_recycler_view);

        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(recyclerLayoutManager);

        mAdapter = new OrderDfhAdapter(this,orderList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.shop_order_dfh_recycler_item_btn_tk:
                        Intent intent_tk = new Intent(ShopOrderDfhActivity.this,ApplyRefundActivity.class);
                        // position indexes orderList directly, which works because the adapter was
                        // built on this same list.
                        intent_tk.putExtra("id",orderList.get(position).getId());
                        startActivity(intent_tk);
                        break;
                    case R.id.shop_order_dfh_recycler_item_layout_content:
                        Intent intent_content = new Intent(ShopOrderDfhActivity.this,ShopGoodsDetailActivity.class);
                        intent_content.putExtra("id",orderList.get(position).getSpid());
                        startActivity(intent_content);
                        break;
                    default:
                        break;
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pre-increment: the counter moves before the request, so the failure paths in
                // ddmx_Lst have to undo it.
                ddmx_Lst(mState, ++mIndex);
            }
        },mRecyclerView);
    }

    @Override
    public void initEvent() {
        ddmx_Lst(mState, mIndex);
    }

    @Override
    public void onRefresh() {
        // Back to page 1, so ddmx_Lst shows the refresh indicator and clears the list on success.
        mIndex = 1;
        ddmx_Lst(mState, mIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_order_dfh;
    }

    /**
     * 请求订单列表
     */
    private void ddmx_Lst(final String state, final int current) {
        if(NetUtils.isConnected(getApplicationContext())){
            // Only a first-page load shows the refresh spinner; load-more uses the adapter's
            // footer instead.
            if(current == 1){
                startRefreshing();
            }

            Globle_Shop.ddmx_Lst(getApplicationContext(), state, String.valueOf(current), new NormalDataCallbackListener<List<OrderBean>>() {
                @Override
                public void onSuccess(String jsonArray, final List<OrderBean> beans) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(current == 1){
                                orderList.clear();
                            }
                            orderList.addAll(beans);
                            stopRefreshing();
                            //处理无数据提示
                            if(orderList.size() > 0){
                                mTextPromptNone.setVisibility(View.GONE);
                            }else{
                                mTextPromptNone.setVisibility(View.VISIBLE);
                            }
                            mAdapter.notifyDataSetChanged();

                            // A non-empty page completes loading and turns load-more off if the
                            // list does not fill the screen; an empty page marks the end, e.g.
                            // page 3 returning 0 items calls loadMoreEnd and the list keeps pages
                            // 1 and 2.
                            if(beans!=null && beans.size()>0){
                                mAdapter.loadMoreComplete();
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }else{
                                mAdapter.loadMoreEnd();
                            }
                        }
                    });
                }

                @Override
                public void onError(String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopRefreshing();
                            // Roll back only if no newer request has moved mIndex: a failing page
                            // 3 with mIndex still 3 sets it to 2, so the next load-more asks for
                            // page 3 again.
                            if(current > 1){
                                if(mIndex == current){
                                    mIndex--;
                                }
                                mAdapter.loadMoreFail();
                            }

                            ToastUtils.showToast(getApplicationContext(),message);
                        }
                    });
                }
            });
        }else{
            // Offline: the same rollback and load-more failure as in onError, and no request is
            // sent.
            if(current > 1){
                if(mIndex == current){
                    mIndex--;
                }
                mAdapter.loadMoreFail();
            }
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An order-state change reported through EventBus reloads from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateShopOrderStateEvent event){
        mIndex = 1;
        ddmx_Lst(mState, mIndex);
    }
}
