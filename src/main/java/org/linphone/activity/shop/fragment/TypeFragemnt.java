/*
 * Shows goods categories as a two-pane picker: a vertical list of top-level types on the left and
 * a three-column grid of the selected type's children on the right. splx_lst loads the types once
 * when the view is built, marks the first selected and fills childList with its children. A left
 * click moves the selection flag from oldPosition to the clicked row and swaps in that row's
 * children. A grid click reads the child id from the type at oldPosition and opens
 * ShopTypeActivity with it as the "splx" extra.
 */
package org.linphone.activity.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.linphone.activity.shop.ShopTypeActivity;
import org.linphone.adapter.shop.TypeLeftAdapter;
import org.linphone.adapter.shop.TypeRightAdapter;
import org.linphone.base.BaseFragmentV4;
import org.linphone.beans.shop.GoodsTypeBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class TypeFragemnt extends BaseFragmentV4 {

    private RecyclerView mRecyclerLeft;
    private RecyclerView mRecyclerRight;

    private TypeLeftAdapter mLeftAdapter;
    private TypeRightAdapter mRightAdapter;

    /**
     * The list the left adapter was built with; it is refilled in place, as childList is for the
     * right adapter.
     */
    private List<GoodsTypeBean> typeList=new ArrayList<>();
    private List<GoodsTypeBean.ArrBean> childList=new ArrayList<>();

    private View mView;
    /**
     * Index of the selected type, shared by both click handlers; a load sets it to 0 when the list
     * is not empty.
     */
    private int oldPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.fragment_shop_type,container,false);
        initView();
        initEvent();
        return mView;
    }

    private void initView() {
        mRecyclerLeft=mView.findViewById(R.id.fragment_shop_type_recycler_view_left);
        LinearLayoutManager leftLayoutManager=new LinearLayoutManager(getActivity());
        mRecyclerLeft.setLayoutManager(leftLayoutManager);
        mLeftAdapter=new TypeLeftAdapter(getActivity(),typeList);
        mRecyclerLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the old and new rows are redrawn; clicking the already selected row clears
                // and then sets its own flag again.
                typeList.get(oldPosition).setSelect(false);
                typeList.get(position).setSelect(true);
                adapter.notifyItemChanged(oldPosition);
                adapter.notifyItemChanged(position);
                // childList is refilled in place because the right adapter was built with it.
                childList.clear();
                childList.addAll(typeList.get(position).getArr());
                mRightAdapter.notifyDataSetChanged();
                oldPosition=position;
            }
        });

        mRecyclerRight=mView.findViewById(R.id.fragment_shop_type_recycler_view_right);
        GridLayoutManager rightLayoutManager=new GridLayoutManager(getActivity(),3);
        mRecyclerRight.setLayoutManager(rightLayoutManager);
        mRightAdapter=new TypeRightAdapter(childList);
        mRecyclerRight.setAdapter(mRightAdapter);
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), ShopTypeActivity.class);
                // The child is read through typeList at oldPosition, which matches childList
                // because a left click updates both together.
                intent.putExtra("splx",String.valueOf(typeList.get(oldPosition).getArr().get(position).getId()));
                startActivity(intent);
            }
        });
    }

    private void initEvent() {

        splx_lst("");
    }

    /*获取商品类型列表*/
    private void splx_lst(String method){
        if(NetUtils.isConnected(getActivity())){
            Globle_Shop.splx_lst(getActivity(), method, new NormalDataCallbackListener<List<GoodsTypeBean>>() {
                @Override
                public void onSuccess(String weiXinUrl, final List<GoodsTypeBean> typeList) {
                    Activity activity=getActivity();
                    if(activity==null){
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TypeFragemnt.this.typeList.clear();
                            TypeFragemnt.this.typeList.addAll(typeList);
                            // Only index 0 is marked selected and supplies the children; with an
                            // empty result nothing is selected and childList keeps its previous
                            // contents.
                            for (int i = 0; i < TypeFragemnt.this.typeList.size(); i++) {
                                if(i==0){
                                    oldPosition=0;
                                    TypeFragemnt.this.typeList.get(i).setSelect(true);
                                    childList.clear();
                                    childList.addAll(TypeFragemnt.this.typeList.get(i).getArr());
                                }else {
                                    TypeFragemnt.this.typeList.get(i).setSelect(false);
                                }
                            }
                            mLeftAdapter.notifyDataSetChanged();
                            mRightAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onError(String errMsg) {
                    // A callback that arrives after the fragment has lost its activity is ignored.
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
}
