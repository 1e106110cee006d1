/*
 * Builds the shop home screen: a header with a search entry and an image banner, above a
 * two-column staggered grid of goods. onCreateView inflates the layout, initView attaches the
 * header to the adapter, and only then does initEvent start two network requests. Both request
 * callbacks switch to the UI thread; one refills goodsList, which HotGoodsAdapter shares, and the
 * other hands images to the banner. Tapping a grid item opens ShopGoodsDetailActivity with that
 * item's id, and the search text opens ShopSearchActivity. Banner auto-play is started in onResume
 * and stopped in onPause.
 */
package org.linphone.activity.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.linphone.activity.shop.ShopGoodsDetailActivity;
import org.linphone.activity.shop.ShopSearchActivity;
import org.linphone.adapter.shop.HotGoodsAdapter;
import org.linphone.base.BaseFragmentV4;
import org.linphone.beans.ImgsBean;
import org.linphone.beans.shop.HotGoodsBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.ui.banner.Banner;
import org.linphone.ui.banner.listener.OnBannerListener;
import org.linphone.ui.banner.loader.ImageLoader;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * 商城首页
 */

public class HomeFragment extends BaseFragmentV4 implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private HotGoodsAdapter mAdapter;
    private View mView;
    /**
     * The same list object is handed to HotGoodsAdapter, so it must be changed in place with clear
     * and addAll rather than reassigned, or the adapter keeps showing the old list.
     */
    private List<HotGoodsBean> goodsList = new ArrayList<>();
    private View mHeaderView;
    private TextView mTextSearch;
    private Banner mBanner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView must be set before initView, which finds the recycler view through it; initEvent
        // runs last so the callbacks find mAdapter and mBanner already built.
        mView = inflater.inflate(R.layout.fragment_shop_home, container, false);
        initView();
        initEvent();
        return mView;
    }


    private void initView() {
        // The header is inflated without a parent because the adapter attaches it later; it is not
        // inside mView, so its children are looked up on mHeaderView.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.shop_home_header_view, null);
        mTextSearch = mHeaderView.findViewById(R.id.fragment_shop_home_text_search);
        mTextSearch.setOnClickListener(this);
        mBanner = mHeaderView.findViewById(R.id.fragment_shop_home_banner);
        mBanner.setBannerStyle(2);
        mBanner.setIndicatorGravity(7);
        // GlideImageLoader casts every banner item to ImgsBean, which matches the list AdvList
        // passes to setImages.
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setDelayTime(3000);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {

            }
        });
        mRecyclerView = mView.findViewById(R.id.fragment_shop_home_recycler_view);
        // Two spans, laid out vertically, so items of different heights stack in two uneven
        // columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new HotGoodsAdapter(getActivity(), goodsList);
        mAdapter.setHeaderView(mHeaderView);
        mAdapter.setHeaderViewAsFlow(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ShopGoodsDetailActivity.class);
                // position is used directly as an index into goodsList to read the id sent to the
                // detail screen under the key "id".
                intent.putExtra("id", goodsList.get(position).getId());
                startActivity(intent);

            }
        });
    }


    private void initEvent() {
        spxx_hot("");//热门
        AdvList();//轮播图
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_shop_home_text_search:
                startActivity(new Intent(getActivity(), ShopSearchActivity.class));
                break;
        }
    }

    //热门 (首页)
    private void spxx_hot(String text) {
        // Returns early when the fragment is detached, because both the connectivity check and the
        // request need the activity as context.
        if (getActivity() == null)
            return;
        if (NetUtils.isConnected(getActivity())) {
            Globle_Shop.spxx_hot(getActivity(), text, new NormalDataCallbackListener<List<HotGoodsBean>>() {
                @Override
                public void onSuccess(String s, final List<HotGoodsBean> goodsBeans) {
                    // The list is refilled and views are touched only inside runOnUiThread.
                    if (getActivity() == null)
                        return;
                    // The activity is checked again here because the callback can arrive after the
                    // fragment has been detached.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and then adding replaces the whole grid content;
                            // notifyDataSetChanged then redraws every row, the header included.
                            goodsList.clear();
                            goodsList.addAll(goodsBeans);
                            mAdapter.notifyDataSetChanged();

                        }
                    });
                }

                @Override
                public void onError(final String msg) {
                    if (getActivity() == null)
                        return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getActivity(), msg);
                        }
                    });
                }
            });
        } else {
            // When offline, no request is made and only a network toast is shown, so the grid
            // keeps whatever it held before.
            ToastUtils.showNetBreakToast(getActivity());
        }
    }

    //轮播图
    private void AdvList() {
        // Same detach guard as in spxx_hot; nothing is requested while there is no activity.
        if (getActivity() == null)
            return;
        if (NetUtils.isConnected(getActivity())) {
            Globle_Shop.AdvList(getActivity(), new NormalDataCallbackListener<List<ImgsBean>>() {
                @Override
                public void onSuccess(String s, final List<ImgsBean> bean) {
                    if (getActivity() == null)
                        return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty result leaves the banner untouched, so start() is
                            // only called once there is at least one image.
                            if (bean != null && bean.size() > 0) {
                                mBanner.setImages(bean);
                                mBanner.start();
                            }
                        }
                    });
                }

                @Override
                public void onError(final String msg) {
                    if (getActivity() == null)
                        return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getActivity(), msg);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getActivity());
        }
    }

    //网络图片加载器
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object o, ImageView imageView) {
            // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The cast assumes every banner item is an ImgsBean, as supplied by AdvList.
            ImgsBean bean = (ImgsBean) o;
            Glide.with(context).load(bean.getImg()).into(imageView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mBanner already exists here because onCreateView runs before onResume; auto-play resumes
        // each time the screen becomes visible.
        mBanner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner timer while the fragment is not in the foreground.
        mBanner.stopAutoPlay();
    }
}
