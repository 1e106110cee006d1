/*
 * Shows the shop "mine" page. It fills in the name and avatar from the locally stored user, then
 * shows the balance, the favourites count, a browsing-history grid and one badge per order state.
 * Its buttons open the settings, store management, payment, favourites and order screens.
 * onCreateView binds the views and fills in the local user data; onResume calls my_shop each time
 * unless an earlier request is still pending, which isLoading tracks. The response is applied on
 * the UI thread: historyList, which HistoryAdapter shares, is refilled and the history card is
 * shown or hidden. The shop bean is kept for the manage button, and each badge is either hidden or
 * shows its count.
 */
package org.linphone.activity.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.linphone.activity.WebActivity;
import org.linphone.activity.WechatPayActivity;
import org.linphone.activity.shop.ShopCollectActivity;
import org.linphone.activity.shop.ShopGoodsDetailActivity;
import org.linphone.activity.shop.ShopOrderActivity;
import org.linphone.activity.shop.ShopOrderDfhActivity;
import org.linphone.activity.shop.ShopOrderDfkActivity;
import org.linphone.activity.shop.ShopOrderDshActivity;
import org.linphone.activity.shop.ShopOrderThActivity;
import org.linphone.activity.shop.ShopOrderYshActivity;
import org.linphone.activity.shop.ShopSettingActivity;
import org.linphone.adapter.shop.HistoryAdapter;
import org.linphone.base.BaseFragmentV4;
import org.linphone.beans.UserBean;
import org.linphone.beans.shop.MineBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Mode;
import org.linphone.mode.Globle_Shop;
import org.linphone.ui.CircleImageView;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * 商城 我的
 */

public class MineFragment extends BaseFragmentV4 implements View.OnClickListener {

    private View mView;
    /**
     * The same list object is given to HistoryAdapter, so it is refilled in place rather than
     * reassigned.
     */
    private List<MineBean.DataBean> historyList = new ArrayList<>();
    private HistoryAdapter mAdapter;
    /**
     * The flag is set just before the request and cleared on each callback path, including the
     * detached returns, so onResume does not send a second request while one is outstanding.
     */
    private boolean isLoading = false;//是否正在加载 防止快速切换fragment 重复请求

    private RecyclerView mReyclerView;
    private TextView mBtnSetting, mBtnManage;
    private TextView mTextName;
    private CircleImageView mImgIcon;
    private TextView mTextJe;//金额
    private TextView mTextCollect;//收藏
    private TextView mIndexDfk;
    private TextView mIndexDfh;
    private TextView mIndexDsh;
    private TextView mIndexYsh;
    private TextView mIndexTh;
    private CardView mLayoutHistory;
    private TextView mBtnAllOrder;

    private FrameLayout mBtnDfk, mBtnDfh, mBtnDsh, mBtnYsh, mBtnTh;


    /**
     * Stays null until the first successful my_shop response; until then the manage button does
     * nothing.
     */
    private MineBean.ShopBean shopBean;
    private LinearLayout mBtnJe;
    private LinearLayout mBtnCollect;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound in initView before initEvent writes the local user's name and avatar
        // into them.
        mView = inflater.inflate(R.layout.fragment_shop_mine, container, false);
        initView();
        initEvent();
        return mView;
    }

    private void initView() {

        mTextName = mView.findViewById(R.id.fragment_shop_mine_text_name);
        mImgIcon = mView.findViewById(R.id.fragment_shop_mine_img_icon);
        mTextJe = mView.findViewById(R.id.fragment_shop_mine_text_je);
        mTextCollect = mView.findViewById(R.id.fragment_shop_mine_text_collect);

        mIndexDfk = (TextView) mView.findViewById(R.id.fragment_shop_mine_index_dfk);
        mIndexDfh = (TextView) mView.findViewById(R.id.fragment_shop_mine_index_dfh);
        mIndexDsh = (TextView) mView.findViewById(R.id.fragment_shop_mine_index_dsh);
        mIndexYsh = (TextView) mView.findViewById(R.id.fragment_shop_mine_index_ysh);
        mIndexTh = (TextView) mView.findViewById(R.id.fragment_shop_mine_index_th);

        mLayoutHistory = mView.findViewById(R.id.fragment_shop_mine_layout_history);
        mBtnSetting = mView.findViewById(R.id.fragment_shop_mine_btn_setting);
        mBtnSetting.setOnClickListener(this);
        mBtnManage = mView.findViewById(R.id.fragment_shop_mine_btn_manage);
        mBtnManage.setOnClickListener(this);
        mBtnJe = (LinearLayout) mView.findViewById(R.id.fragment_shop_mine_btn_je);
        mBtnJe.setOnClickListener(this);
        mBtnCollect = (LinearLayout) mView.findViewById(R.id.fragment_shop_mine_btn_collect);
        mBtnCollect.setOnClickListener(this);
        mBtnAllOrder = mView.findViewById(R.id.fragment_shop_mine_btn_all_order);
        mBtnAllOrder.setOnClickListener(this);
        mBtnDfk = (FrameLayout) mView.findViewById(R.id.fragment_shop_mine_btn_dfk);
        mBtnDfk.setOnClickListener(this);
        mBtnDfh = (FrameLayout) mView.findViewById(R.id.fragment_shop_mine_btn_dfh);
        mBtnDfh.setOnClickListener(this);
        mBtnDsh = (FrameLayout) mView.findViewById(R.id.fragment_shop_mine_btn_dsh);
        mBtnDsh.setOnClickListener(this);
        mBtnYsh = (FrameLayout) mView.findViewById(R.id.fragment_shop_mine_btn_ysh);
        mBtnYsh.setOnClickListener(this);
        mBtnTh = (FrameLayout) mView.findViewById(R.id.fragment_shop_mine_btn_th);
        mBtnTh.setOnClickListener(this);

        mReyclerView = mView.findViewById(R.id.fragment_shop_mine_recycler_view);
        // Two columns of history items.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mReyclerView.setLayoutManager(layoutManager);
        mAdapter = new HistoryAdapter(getActivity(), historyList);
        mReyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ShopGoodsDetailActivity.class);
                // position indexes historyList directly to get the id passed to the detail screen
                // under the key "id".
                intent.putExtra("id", historyList.get(position).getId());
                startActivity(intent);
            }
        });
    }


    private void initEvent() {
        // The local user is read only here, so the name and avatar are set once per view creation
        // and not refreshed in onResume.
        UserBean userBean = Globle_Mode.getLocalUser(getActivity());//本地用户对象
        if (userBean != null) {//初始化用户信息
            mTextName.setText(userBean.getUsername());
            // The avatar source from getIco is loaded by Glide into the circular image view.
            Glide.with(getActivity()).load(userBean.getIco()).into(mImgIcon);
        }
    }

    @Override
    public void onClick(View v) {
        // intent and bundle are declared once and reused by the cases that need extras.
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.fragment_shop_mine_btn_setting://设置
                startActivity(new Intent(getActivity(), ShopSettingActivity.class));
                break;
            case R.id.fragment_shop_mine_btn_manage://管理店铺
                // A tap before any shop data has loaded is ignored rather than opening an empty
                // page.
                if (shopBean != null) {
                    intent = new Intent(getActivity(), WebActivity.class);
                    bundle = new Bundle();
                    bundle.putString("url", shopBean.getUrl());
                    // The URL is nested, with the key "url" inside a Bundle stored under the extra
                    // "url_data", so the receiver must unpack both levels.
                    intent.putExtra("url_data", bundle);
                    startActivity(intent);
                }
                break;
            case R.id.fragment_shop_mine_btn_je://金额
                startActivity(new Intent(getActivity(), WechatPayActivity.class));
                break;
            case R.id.fragment_shop_mine_btn_collect://收藏
                startActivity(new Intent(getActivity(), ShopCollectActivity.class));
                break;
            case R.id.fragment_shop_mine_btn_all_order://全部订单
                startActivity(new Intent(getActivity(), ShopOrderActivity.class));
                break;
            case R.id.fragment_shop_mine_btn_dfk://待付款
                startActivity(new Intent(getActivity(), ShopOrderDfkActivity.class));
                break;
            case R.id.fragment_shop_mine_btn_dfh://待发货
                startActivity(new Intent(getActivity(), ShopOrderDfhActivity.class));
                break;
            case R.id.fragment_shop_mine_btn_dsh://待收货
                startActivity(new Intent(getActivity(), ShopOrderDshActivity.class));
                break;
            case R.id.fragment_shop_mine_btn_ysh://已收货
                intent = new Intent(getActivity(), ShopOrderYshActivity.class);
                // The state is sent as a literal label, not a code, so changing this text changes
                // what ShopOrderYshActivity receives.
                intent.putExtra("state", "已收货");
                startActivity(intent);
                break;
            case R.id.fragment_shop_mine_btn_th://退货
                intent = new Intent(getActivity(), ShopOrderThActivity.class);
                // Same pattern as above, passing the literal label "退货" under the key "state".
                intent.putExtra("state", "退货");
                startActivity(intent);
                break;

        }
    }


    //我的商城
    private void my_shop() {
        // This early return leaves isLoading false, so the next onResume tries again.
        if (getActivity() == null)
            return;
        // When offline, isLoading is never set, a network toast is shown, and the next onResume
        // retries.
        if (NetUtils.isConnected(getActivity())) {
            // Set before the request is sent so that a quick second onResume skips my_shop.
            isLoading = true;
            Globle_Shop.my_shop(getActivity(), new NormalDataCallbackListener<MineBean>() {
                @Override
                public void onSuccess(String s, final MineBean bean) {
                    // The list is refilled and the adapter notified only on the UI thread.
                    if (getActivity() == null) {
                        // Reset even though nothing is shown, so that a later onResume can fetch
                        // again.
                        isLoading = false;
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and then adding replaces the history with the server's list
                            // on every load instead of appending duplicates.
                            historyList.clear();
                            historyList.addAll(bean.getData());
                            // The history card is hidden when the list is empty, e.g. a new user
                            // with zero viewed goods sees no empty grid.
                            if (historyList.size() > 0) {
                                mLayoutHistory.setVisibility(View.VISIBLE);
                            } else {
                                mLayoutHistory.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();//更新浏览历史列表
                            mTextJe.setText(bean.getDqye());//更新当前余额
                            mTextCollect.setText(bean.getSpsc());//更新收藏商品
                            // Replaced on every load, so the manage button always opens the most
                            // recently returned shop URL.
                            shopBean = bean.getShop();
                            //订单信息
                            if (bean.getDfk().equals("0")) {
                                // Each badge compares its count string with the exact text "0":
                                // "0" hides the badge, and any other value, e.g. "3", shows it
                                // with the text "3". The same rule is repeated for all five order
                                // states.
                                mIndexDfk.setVisibility(View.GONE);
                            } else {
                                mIndexDfk.setVisibility(View.VISIBLE);
                                mIndexDfk.setText(bean.getDfk());
                            }
                            if (bean.getDfh().equals("0")) {
                                mIndexDfh.setVisibility(View.GONE);
                            } else {
                                mIndexDfh.setVisibility(View.VISIBLE);
                                mIndexDfh.setText(bean.getDfh());
                            }
                            if (bean.getDsh().equals("0")) {
                                mIndexDsh.setVisibility(View.GONE);
                            } else {
                                mIndexDsh.setVisibility(View.VISIBLE);
                                mIndexDsh.setText(bean.getDsh());
                            }
                            if (bean.getYsh().equals("0")) {
                                mIndexYsh.setVisibility(View.GONE);
                            } else {
                                mIndexYsh.setVisibility(View.VISIBLE);
                                mIndexYsh.setText(bean.getYsh());
                            }
                            if (bean.getTh().equals("0")) {
                                mIndexTh.setVisibility(View.GONE);
                            } else {
                                mIndexTh.setVisibility(View.VISIBLE);
                                mIndexTh.setText(bean.getTh());
                            }
                            // Cleared only after every view has been updated, so onResume cannot
                            // start a new load in the middle of this update.
                            isLoading = false;
                        }
                    });
                }

                @Override
                public void onError(final String msg) {
                    if (getActivity() == null) {
                        isLoading = false;
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared before the toast so that the next onResume can retry after
                            // an error.
                            isLoading = false;
                            ToastUtils.showToast(getActivity(), msg);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Switching back to this fragment calls onResume again; while a request is pending it is
        // skipped, otherwise the data is refetched, e.g. after returning from an order screen.
        if (!isLoading)
            my_shop();
    }
}
