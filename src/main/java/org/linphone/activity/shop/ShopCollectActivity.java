/*
 * Shows the user's paged list of favourited goods. From it the user can open a goods detail, add
 * one item to the shopping cart, or switch into a manage mode to select rows and remove them from
 * the favourites. Page loads go through spsc_Lst, which replaces the list when mIndex is 1 and
 * appends otherwise. Pull-to-refresh and each successful removal reset mIndex to 1 and reload. The
 * manage state lives in isEdit and is mirrored in the bottom bar, the title-bar button text and
 * the adapter's checkbox visibility, while each row's selection lives on its CollectBean and is
 * read back by getIds.
 */
package org.linphone.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import org.linphone.adapter.shop.ShopCollectAdapter;
import org.linphone.base.BaseOrangeRefreshActivity;
import org.linphone.beans.shop.CollectBean;
import org.linphone.event.UpdateShopCarStateEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * 商品收藏
 */
public class ShopCollectActivity extends BaseOrangeRefreshActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private ShopCollectAdapter mAdapter;
    /**
     * Passed to the adapter when it is created; reloads clear and refill this same instance in
     * place and then call notifyDataSetChanged, rather than assigning a new list.
     */
    private List<CollectBean> collectList = new ArrayList<>();
    private TextView mTextPromptNone;

    private TextView mBtnManage;// 管理按钮
    private RelativeLayout mLayoutBottom;
    private TextView mBtnDelete;
    private CheckBox mCheckbox;

    /**
     * 1-based number of the last requested page; load-more increments it before the request, and a
     * failed load-more steps it back so the same page is asked for again.
     */
    private int mIndex = 1;

    /**
     * True while manage mode is on; toggled by the title-bar button and forced back to false after
     * a successful removal.
     */
    private boolean isEdit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收藏");
        EventBus.getDefault().register(this);
        // initView runs before initBar and initEvent because the manage button's handler uses
        // mLayoutBottom and mAdapter, and the first load uses mAdapter and mTextPromptNone.
        initView();
        initBar();
        initEvent();
    }

    /**
     * Builds the title-bar manage button in code and adds it through addCustomView; each tap shows
     * or hides the bottom delete bar and the row checkboxes together.
     */
    private void initBar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBtnManage = new TextView(this);
        mBtnManage.setLayoutParams(params);
        mBtnManage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mBtnManage.setTextColor(Color.WHITE);
        mBtnManage.setText("管理");
        mBtnManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isEdit is read before it is flipped at the end, so true here means the user is
                // leaving manage mode.
                if (isEdit) {
                    mLayoutBottom.setVisibility(View.GONE);
                    mBtnManage.setText("管理");
                    refreshVisibility(false);
                } else {
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    mBtnManage.setText("完成");
                    refreshVisibility(true);
                }
                isEdit = !isEdit;
            }
        });
        addCustomView(mBtnManage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_collect;
    }

    @Override
    public void initView() {

        mTextPromptNone = (TextView) findViewById(R.id.activity_shop_collect_text_prompt_none);
        mBtnDelete = (TextView) findViewById(R.id.activity_shop_collect_btn_delete);
        mBtnDelete.setOnClickListener(this);
        mLayoutBottom = (RelativeLayout) findViewById(R.id.activity_shop_collect_layout_bottom);
        mCheckbox = (CheckBox) findViewById(R.id.activity_shop_collect_checkbox);
        mCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshSelectView(mCheckbox.isChecked());
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_shop_collect_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(ShopCollectActivity.this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ShopCollectAdapter(ShopCollectActivity.this, collectList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // In manage mode a tap toggles the row's checkbox view instead of opening the
                // detail; the new state is the opposite of the bean's stored select flag.
                if (mAdapter.isVisibility()) {
                    CheckBox checkBox = (CheckBox) mAdapter.getViewByPosition(mRecyclerView, i, R.id.shop_collect_recycler_item_checkbox);
                    checkBox.setChecked(!collectList.get(i).isSelect());
                } else {
                    Intent intent = new Intent(ShopCollectActivity.this, ShopGoodsDetailActivity.class);
                    // The detail screen receives the goods id as the int extra named id.
                    intent.putExtra("id", collectList.get(i).getSpid());
                    startActivity(intent);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.shop_collect_recycler_item_btn_delete:
                        // A single-row removal sends one id through the same call that the bulk
                        // delete uses with a comma-separated list.
                        spsc_Del(String.valueOf(collectList.get(i).getSpid()));
                        break;
                    case R.id.shop_collect_recycler_item_btn_add:
                        CollectBean bean = collectList.get(i);
                        // Adds a quantity of 1 and passes the username stored on the bean.
                        gwc_add(bean.getSpid(), 1, bean.getUsername());
                        break;
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pre-increments so the request asks for the next page; spsc_Lst rolls mIndex back
                // if that request fails.
                spsc_Lst(++mIndex);
            }
        }, mRecyclerView);
    }

    @Override
    public void initEvent() {
        spsc_Lst(mIndex);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_shop_collect_btn_delete:
                // Captured as final for the dialog callback, so the deletion uses the selection as
                // it was when the delete button was tapped.
                final String ids = getIds();
                // getIds returns an empty string when no row is selected.
                if (TextUtils.isEmpty(ids)) {
                    ToastUtils.showToast(getApplicationContext(), "至少选中一个");
                } else {
                    // The negative button carries the confirm text and runs the delete; the
                    // positive button is the cancel and only closes the dialog.
                    new MaterialDialog.Builder(ShopCollectActivity.this)
                            .title("删除收藏")
                            .content("确定要删除选中的商品收藏吗？")
                            .negativeText("确定")
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    spsc_Del(ids);
                                }
                            })
                            .positiveText("取消")
                            .build().show();
                }

                break;
        }
    }

    @Override
    public void onRefresh() {
        // Hides the row checkboxes before reloading from page 1. isEdit and the bottom bar are
        // left as they are, and the success handler then reapplies isEdit to the adapter.
        mAdapter.setVisibility(false);
        mIndex = 1;
        spsc_Lst(mIndex);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateShopCarStateEvent event) {

    }

    // 收藏列表
    private void spsc_Lst(final int index) {
        if (NetUtils.isConnected(getApplicationContext())) {
            Globle_Shop.spsc_Lst(getApplicationContext(), String.valueOf(index), new NormalDataCallbackListener<List<CollectBean>>() {
                @Override
                public void onSuccess(String successful, final List<CollectBean> collectBeens) {

                    // The network callback switches to the UI thread before it touches the list or
                    // any view.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Tests the field mIndex, not the index argument, so a page-1 response
                            // replaces the list and any later page is appended; refresh sets
                            // mIndex to 1, so its response clears the list before adding.
                            if (mIndex == 1) {
                                collectList.clear();
                            }
                            collectList.addAll(collectBeens);
                            // Clears selection on the rows of the page that just arrived.
                            for (CollectBean collect : collectBeens) {
                                collect.setSelect(false);
                            }

                            stopRefreshing();

                            // Shows the empty-list prompt only when no items are loaded at all.
                            if (collectList.size() > 0) {
                                mTextPromptNone.setVisibility(View.GONE);
                            } else {
                                mTextPromptNone.setVisibility(View.VISIBLE);
                            }

                            // Every load keeps the row checkboxes in step with the manage mode.
                            mAdapter.setVisibility(isEdit);
                            mAdapter.notifyDataSetChanged();

                            // A non-empty page ends the load-more spinner and turns load-more off
                            // if the list does not fill the screen. An empty page marks the end,
                            // so no further pages are requested.
                            if (collectBeens != null && collectBeens.size() > 0) {
                                mAdapter.loadMoreComplete();
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.loadMoreEnd();
                            }

                        }
                    });
                }

                @Override
                public void onError(final String exception) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopRefreshing();
                            ToastUtils.showToast(getApplicationContext(), exception);
                            // Only load-more requests (page above 1) roll mIndex back; for
                            // example, a failed page 3 leaves mIndex at 2, so the next scroll asks
                            // for page 3 again.
                            if (index > 1) {
                                mIndex--;
                                mAdapter.loadMoreFail();
                            }
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
            // Offline, the request is never sent, so a load-more is rolled back the same way as a
            // failed one.
            if (index > 1) {
                mIndex--;
                mAdapter.loadMoreFail();
            }
        }

    }

    // 移出收藏
    private void spsc_Del(String spids) {
        if (NetUtils.isConnected(getApplicationContext())) {
            Globle_Shop.spsc_Del(getApplicationContext(), spids, new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(String successful, Object object) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After a removal the screen leaves manage mode and reloads from page
                            // 1, so the remaining items and the paging are rebuilt from the
                            // server's response.
                            mLayoutBottom.setVisibility(View.GONE);
                            mBtnManage.setText("管理");
                            refreshVisibility(false);
                            isEdit = false;

                            mIndex = 1;
                            spsc_Lst(mIndex);
                        }
                    });
                }

                @Override
                public void onError(final String exception) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), exception);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }

    }

    // 加入购物车
    private void gwc_add(int spid, int count, String username) {
        if (NetUtils.isConnected(getApplicationContext())) {
            // The goods id and the count are sent as strings.
            Globle_Shop.gwc_add(getApplicationContext(), String.valueOf(spid), String.valueOf(count), username, new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(String successful, Object object) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), "加入购物车成功");

                            // Tells subscribers that the cart changed; this activity's own onEvent
                            // also receives it and does nothing.
                            EventBus.getDefault().post(new UpdateShopCarStateEvent());
                        }
                    });
                }

                @Override
                public void onError(final String exception) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), exception);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    // 是否显示编辑状态
    private void refreshVisibility(boolean isShow) {
        mAdapter.setVisibility(isShow);
    }

    // 全选
    public void refreshSelectView(boolean isSelect) {
        // Sets the flag on every row loaded so far, then redraws so the row checkboxes follow;
        // rows from pages not yet loaded are not affected.
        for (CollectBean collectBean : collectList) {
            collectBean.setSelect(isSelect);
        }
        mAdapter.notifyDataSetChanged();
    }

    // 更新 checkbox 状态
    public void refreshCheckbox(boolean isChecked) {
        // Sets the select-all box without touching any row flags; setChecked does not fire the
        // box's click listener, so refreshSelectView is not run.
        mCheckbox.setChecked(isChecked);
    }

    // 获取选中的id
    private String getIds() {
        // Joins the selected goods ids with commas and cuts the trailing comma; selected ids 12
        // and 30 give 12,30, and no selection gives an empty string.
        String ids = "";
        for (CollectBean collect : collectList) {
            if (collect.isSelect()) {
                ids += collect.getSpid() + ",";
            }
        }

        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
