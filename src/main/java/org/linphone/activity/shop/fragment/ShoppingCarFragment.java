/*
 * Shows the current user's shopping cart as a pull-to-refresh list, loaded through
 * Globle_Shop.gwc_lst; each row can be opened, have its quantity changed through gwc_upd, or be
 * deleted through gwc_del. All three requests follow one pattern: check connectivity, call the
 * server, drop the result if the fragment has no activity, then update carList, the adapter and
 * the count and total labels on the UI thread. carList is the list the adapter was built with, so
 * it is changed in place and then notified. Per-row selection flags drive displayCount and
 * displayTotal, and the resulting count decides whether checkout may start. A static flag and
 * goods id, set through setBtnBackVisibility, decide on resume whether a back button to a goods
 * detail page appears.
 */
package org.linphone.activity.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.activity.shop.ShopGoodsDetailActivity;
import org.linphone.activity.shop.ShopOrderConfirmationActivity;
import org.linphone.adapter.shop.ShoppingCarAdapter;
import org.linphone.base.BaseFragmentV4;
import org.linphone.beans.shop.ShoppingCarBean;
import org.linphone.event.UpdateShopCarStateEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class ShoppingCarFragment extends BaseFragmentV4 implements View.OnClickListener, OnRefreshListener {
    /**
     * Static, so it can be set through setBtnBackVisibility before this fragment resumes; onResume
     * applies it and refreshBtnBackViewVisiblility then clears it.
     */
    private static boolean isBtnBackVisibility;
    /**
     * Goods id opened in ShopGoodsDetailActivity by the back button; static and set in the same
     * call as isBtnBackVisibility.
     */
    private static int  spid;

    private TextView mTextCount;
    private TextView mTextTotal;
    private TextView mTextPromptNone;
    private ImageView mBtnBack;
    private CheckBox mBtnSelectAll;
    private TextView mBtnJs;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ShoppingCarAdapter mAdapter;

    /**
     * Cart rows flattened from every group in the server response; the adapter was given this
     * list, so loads, deletes and quantity changes alter it in place and then notify or update the
     * row views.
     */
    private ArrayList<ShoppingCarBean.SjBean.CarsBean> carList=new ArrayList<>();

    private View mView;
    /**
     * Total quantity of the selected rows, recomputed by displayCount; checkout starts only when
     * it is above zero.
     */
    private int count;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate until the matching unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.fragment_shop_shopping_car,container,false);
        // initView runs first because the load started by initEvent writes to the views and
        // adapter that initView creates.
        initView();
        initEvent();
        return mView;
    }

    private void initView() {
        mTextCount=mView.findViewById(R.id.fragment_shop_shopping_car_text_count);
        mTextTotal=mView.findViewById(R.id.fragment_shop_car_text_count);
        mTextPromptNone=mView.findViewById(R.id.fragment_shop_car_text_prompt_none_data);

        mBtnBack=mView.findViewById(R.id.fragment_shop_shoping_car_btn_back);
        mBtnBack.setOnClickListener(this);

        mBtnSelectAll=mView.findViewById(R.id.fragment_shop_car_btn_select_all);
        mBtnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box has already toggled when the click arrives, so its new state is applied
                // to every row.
                refreshSelectView(mBtnSelectAll.isChecked());
            }
        });

        mBtnJs=mView.findViewById(R.id.fragment_shop_car_btn_js);
        mBtnJs.setOnClickListener(this);

        mRefreshLayout=mView.findViewById(R.id.fragment_shop_shoping_car_refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        mRefreshLayout.setHeaderHeight(80);
        mRefreshLayout.setOnRefreshListener(this);


        mRecyclerView=mView.findViewById(R.id.fragment_shop_shopping_car_recycler_view);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter=new ShoppingCarAdapter(getActivity(),this,carList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The new quantity is computed from the current row and sent to the server; the
                // local row changes only after gwc_upd reports success.
                int cars__id=0;
                int sl=0;
                switch (view.getId()){
                    case R.id.shop_car_item_layout_content:
                        Intent intent=new Intent(getActivity(), ShopGoodsDetailActivity.class);
                        intent.putExtra("id",carList.get(position).getSpid());
                        startActivity(intent);
                        break;
                    case R.id.shop_car_item_btn_reduce:
                        cars__id=carList.get(position).getId();
                        // For example, a row holding 3 sends 2, and the row keeps showing 3 until
                        // the server accepts the change.
                        sl=carList.get(position).getSl()-1;
                        gwc_upd(cars__id,sl,position);
                        break;
                    case R.id.shop_car_item_btn_add:
                        cars__id=carList.get(position).getId();
                        sl=carList.get(position).getSl()+1;
                        gwc_upd(cars__id,sl,position);
                        break;
                    case R.id.shop_car_item_text_count:
                        // The input accepts 1 to 3 digits, so the parsed value stays within
                        // 0..999, and it is raised to at least 1 before it is sent.
                        MaterialDialog mDialog=new MaterialDialog.Builder(getActivity())
                                .title("数量")
                                .content("购买的商品数量")
                                .input("请输入...", carList.get(position).getSl()+"", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                        int cars_id=carList.get(position).getId();
                                        int sl=Math.max(1,Integer.valueOf(input.toString()));
                                        gwc_upd(cars_id,sl,position);
                                    }
                                }).inputRange(1,3, Color.RED)
                                .inputType(InputType.TYPE_CLASS_NUMBER)
                                .positiveText("确定")
                                .negativeText("取消")
                                .build();
                                mDialog.show();
                                break;
                    case R.id.shop_car_item_btn_delete:
                        MaterialDialog dialog=new MaterialDialog.Builder(getActivity())
                                .title("删除")
                                .content("您确定要把该商品移出购物车吗?")
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The id is read when the user confirms, using the
                                        // position captured when the row was clicked.
                                        int cars_id=carList.get(position).getId();
                                        //删除该购物车记录
                                        gwc_del(cars_id);
                                    }
                                })
                                .negativeText("取消")
                                .build();
                        dialog.show();
                        break;
                }
            }
        });
    }

    private void initEvent() {
        // Loads the cart once when the view is built; onRefresh and onEvent call the same load
        // again.
        gwc_lst("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fragment_shop_shoping_car_btn_back:
                Intent intent=new Intent(getActivity(), ShopGoodsDetailActivity.class);
                // spid is the goods id stored by the last setBtnBackVisibility call.
                intent.putExtra("id",spid);
                startActivity(intent);
                break;
            case R.id.fragment_shop_car_btn_js:
                // count holds selected quantities from the last displayCount run, so at least one
                // selected row is needed to reach the confirmation screen.
                if(count>0){
                    Intent intent_two=new Intent(getActivity(), ShopOrderConfirmationActivity.class);
                    // The whole carList is passed as a parcelable list, selected and unselected
                    // rows alike.
                    intent_two.putParcelableArrayListExtra("data",carList);
                    startActivity(intent_two);
                }else {
                    ToastUtils.showToast(getActivity(),"请至少选择一件商品");
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Unchecked first because the reload marks every row unselected.
        mBtnSelectAll.setChecked(false);
        gwc_lst("");
    }

    /*获取当前用户购物车列表*/
    private void gwc_lst(String method){
        if(NetUtils.isConnected(getActivity())){
            Globle_Shop.gwc_lst(getActivity(), method, new NormalDataCallbackListener<ShoppingCarBean>() {
                @Override
                public void onSuccess(String weiXinUrl, ShoppingCarBean shoppingCarBean) {
                    // The callback can arrive after the fragment has lost its activity;
                    // getActivity() is then null and the result is dropped.
                    final Activity activity=getActivity();
                    if(activity==null){
                        return;
                    }

                    // A null or empty group list clears the cart, shows the empty prompt, and
                    // resets the count and total shown to zero.
                    if (shoppingCarBean.getSj()==null||shoppingCarBean.getSj().size()<=0){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                carList.clear();
                                mRefreshLayout.finishRefresh(true);
                                mTextPromptNone.setVisibility(View.VISIBLE);
                                displayCount();
                                displayTotal();
                                mAdapter.notifyDataSetChanged();
                            }
                        });

                    }else {
                        // Rows are gathered into a separate list here so that carList, which the
                        // adapter reads, is changed only inside the UI-thread block.
                        final ArrayList<ShoppingCarBean.SjBean.CarsBean> newList=new ArrayList<>();
                        for (ShoppingCarBean.SjBean sj:shoppingCarBean.getSj()) {
                            for (ShoppingCarBean.SjBean.CarsBean cb:sj.getCars()) {
                                // Every loaded row starts unselected, which is why each caller of
                                // gwc_lst also unchecks the select-all box.
                                cb.setSelect(false);
                                newList.add(cb);
                            }
                        }

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                carList.clear();
                                carList.addAll(newList);
                                mRefreshLayout.finishRefresh(true);
                                mTextPromptNone.setVisibility(View.GONE);
                                displayCount();
                                displayTotal();
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
                @Override
                public void onError(String errMsg) {
                    if(getActivity()==null){
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Ends the refresh header with a failure state so the spinner stops,
                            // then shows the server message.
                            mRefreshLayout.finishRefresh(false);
                            ToastUtils.showToast(getActivity(),errMsg);
                        }
                    });
                }
            });
        }else {
            ToastUtils.showNetBreakToast(getActivity());
        }
    }

    /*移除购物车项*/
    private void gwc_del(final int cars_id){
        if(NetUtils.isConnected(getActivity())){
            Globle_Shop.gwc_del(getActivity(), cars_id + "", new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(String weiXinUrl, Object o) {
                    if(getActivity()==null){
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //移除该购物车记录
                            for (ShoppingCarBean.SjBean.CarsBean bean:carList) {
                                // Removes only the first row with this id and stops the loop at
                                // once, so the for-each does not continue over a list it has just
                                // modified.
                                if(bean.getId()==cars_id){
                                    carList.remove(bean);
                                    break;
                                }
                            }
                            //刷新适配器
                            mAdapter.notifyDataSetChanged();
                            //显示页面元素
                            displayCount();
                            displayTotal();

                            // The empty prompt follows the remaining size, so deleting the last
                            // row shows it.
                            if(carList.size()>0){
                                mTextPromptNone.setVisibility(View.GONE);
                            }else {
                                mTextPromptNone.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                @Override
                public void onError(String errMsg) {
                    if(getActivity()==null){
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getActivity(),errMsg);
                        }
                    });
                }
            });
        }else {
            ToastUtils.showNetBreakToast(getActivity());
        }
    }

    /*修改购物车数量*/
    private void gwc_upd(final int cars_id, final int sl, final int position){
        if(NetUtils.isConnected(getActivity())){
            Globle_Shop.gwc_upd(getActivity(), cars_id + "", sl+"", new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(String weiXinUrl, Object o) {
                    if(getActivity()==null){
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //修改数据源
                            int index=-1;
                            // Finds the row by id instead of the clicked position, since the list
                            // may have been reloaded while the request was pending; if the row is
                            // gone, nothing is changed.
                            for (int i=0;i<carList.size();i++){
                                if(carList.get(i).getId()==cars_id){
                                    index=i;
                                    break;
                                }
                            }
                            if(index<0){
                                return;
                            }
                            carList.get(index).setSl(sl);
                            // Updates the bound row views directly instead of notifying the
                            // adapter; the null checks cover rows that have no bound view.
                            TextView mTextCount=(TextView)mAdapter.getViewByPosition(mRecyclerView,index,R.id.shop_car_item_text_count);
                            if(mTextCount!=null){
                                mTextCount.setText(String.valueOf(sl));
                            }
                            TextView mBtnReduce=(TextView) mAdapter.getViewByPosition(mRecyclerView,index,R.id.shop_car_item_btn_reduce);
                            if(mBtnReduce!=null){
                                // Above 1 the minus control is dark and enabled; at exactly 1 it
                                // is greyed and disabled so the quantity cannot be reduced below
                                // 1; other values leave the control as it was.
                                if(sl>1){
                                    //正常状态
                                    mBtnReduce.setTextColor(ContextCompat.getColor(getActivity(),R.color.black_2));
                                    mBtnReduce.setEnabled(true);
                                }else if(sl==1){
                                    //全灰状态
                                    mBtnReduce.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorE));
                                    mBtnReduce.setEnabled(false);
                                }
                            }

                            // The new quantity changes count and total only if this row is
                            // selected.
                            displayCount();
                            displayTotal();
                        }
                    });
                }
                @Override
                public void onError(String errMsg) {
                    if(getActivity()==null){
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getActivity(),errMsg);
                        }
                    });
                }
            });
        }else {
            ToastUtils.showNetBreakToast(getActivity());
        }
    }

    /*计算总金额*/
    public void displayTotal(){
        // Sums price times quantity over selected rows as a float, then rounds half up to two
        // decimals with BigDecimal; for example, selected rows of 12.5 x 2 and 3.333 x 1 give
        // 28.333, shown as ￥28.33.
        float totalPrice=0.0F;
        for (ShoppingCarBean.SjBean.CarsBean bean:carList) {
            if(bean.isSelect()){
                totalPrice+=bean.getJg()*bean.getSl();
            }
        }
        BigDecimal bigDecimal = new BigDecimal(totalPrice);
        float newTotalPrice=bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        mTextTotal.setText("￥"+String.valueOf(newTotalPrice));
    }
    /*计算数量*/
    public void displayCount(){
        // Counts items, not rows: two selected rows with quantities 2 and 3 show 5 and allow
        // checkout.
        count=0;
        for (ShoppingCarBean.SjBean.CarsBean bean:carList) {
            if(bean.isSelect()){
                count+=bean.getSl();
            }
        }
        mTextCount.setText("购物车("+count+")");
    }
    /*改变返回按钮的可见性 spid:返回至spid对应的商品详情页*/
    public static void setBtnBackVisibility(boolean mVisibility,int spid){
        isBtnBackVisibility=mVisibility;
        ShoppingCarFragment.spid=spid;
    }

    private void refreshBtnBackViewVisiblility(boolean mVisibility){
        if(mVisibility){
            mBtnBack.setVisibility(View.VISIBLE);
        }else {
            mBtnBack.setVisibility(View.GONE);
        }
        // The flag is cleared after use, so the button shows on one resume only unless
        // setBtnBackVisibility is called again.
        isBtnBackVisibility=false;
    }
    /*同步全选框的选中状态*/
    public void refreshCheckbox(boolean select){
        // Only sets the box; setChecked does not fire the click listener from initView, so the
        // rows' selection is not changed.
        mBtnSelectAll.setChecked(select);
    }

    /*当选中全选框的时候动态选择商品*/
    public void refreshSelectView(boolean select) {
        // Sets every row to the same state, then redraws the list and recomputes count and total
        // from the new flags.
        for (ShoppingCarBean.SjBean.CarsBean bean : carList) {
            bean.setSelect(select);
        }
        mAdapter.notifyDataSetChanged();
        displayCount();
        displayTotal();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            // Hiding always removes the back button; it reappears only through onResume with the
            // static flag set.
            mBtnBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBtnBackViewVisiblility(isBtnBackVisibility);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches the checkbox; any posted
     * UpdateShopCarStateEvent reloads the cart with all rows unselected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateShopCarStateEvent event){
        //重新加载购物车列表
        mBtnSelectAll.setChecked(false);
        gwc_lst("");
    }
}
