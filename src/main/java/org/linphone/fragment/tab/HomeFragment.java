/*
 * Builds the home tab: an ad banner as a header above a RecyclerView of menu entries, both filled
 * from one HomeMenuBean2. The data comes from a SOAP call, menu_v2, run on a background thread
 * with the stored user's name. A successful reply is cached through SPUtils and copied into
 * mAdList and menuList on the main thread via mHandler. Cached data is shown first when present,
 * and again when there is no network. Pull-to-refresh and a LOGGED UpdateLoginEvent both restart
 * the load, and banner autoplay follows onResume and onPause.
 */
package org.linphone.fragment.tab;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.ltlinphone.R;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.linphone.activity.LinphoneActivity;
import org.linphone.adapter.HomeAdapter;
import org.linphone.base.BaseFragmentV4;
import org.linphone.beans.HomeMenuBean2;
import org.linphone.beans.UserBean;
import org.linphone.beans.fcw_v2.AdBean;
import org.linphone.event.UpdateLoginEvent;
import org.linphone.event.UpdateTabEvent;
import org.linphone.mode.Globle;
import org.linphone.mode.Globle_Mode;
import org.linphone.ui.banner.Banner;
import org.linphone.ui.banner.listener.OnBannerListener;
import org.linphone.ui.banner.loader.ImageLoader;
import org.linphone.utils.NetUtils;
import org.linphone.utils.SPUtils;
import org.linphone.utils.ToastUtils;
import org.xmlpull.v1.XmlPullParserException;

public class HomeFragment extends BaseFragmentV4 implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The same key is used to read the cache in showLocalData and to write it after a successful
     * fetch.
     */
    public static final String HOME_MENU_DATA = "home_menu";
    private View mView;
    private View mHeaderView;
    private Banner mBanner;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * These are the very list instances handed to the banner and the adapter, so they are only
     * cleared and refilled in place, on the main thread.
     */
    private List<AdBean> mAdList = new ArrayList<>();
    private List<HomeMenuBean2.MBean> menuList = new ArrayList<>();
    /**
     * Built at field initialisation on the main thread, so runnables posted from the worker thread
     * touch views safely.
     */
    private Handler mHandler = new Handler();
    private HomeAdapter mAdapter;
    private UserBean mUserBean;
    /**
     * One transport is built in initView and reused by every call; onDestroy closes its
     * connection.
     */
    private HttpTransportSE mTransport;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        mView = inflater.inflate(R.layout.fragment_main_home, container, false);
        // The header is inflated without a parent because it is added to the adapter, not to the
        // container.
        mHeaderView = inflater.inflate(R.layout.fragment_main_home_header_layout, null);
        initView();
        initEvent();
        return mView;
    }

    private void initView() {
        // The timeout is 1000 * 6 = 6000 ms. The endpoint is read from Globle.getOaApiUrl once,
        // when the view is created.
        mTransport = new HttpTransportSE(Globle.getOaApiUrl(getActivity()), 1000 * 6);

        mRefreshLayout = mView.findViewById(R.id.fragment_main_home_refresh_layout);
        // The 36 dp end offset is converted to pixels and truncated; at a density of 3.0 it gives
        // 108 px.
        mRefreshLayout.setProgressViewOffset(true, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()));
        mRefreshLayout.setColorSchemeResources(R.color.colorA);
        mRefreshLayout.setOnRefreshListener(this);

        mBanner = mHeaderView.findViewById(R.id.fragment_main_home_banner);
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(7);

        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        // Each banner image stays 3000 ms before autoplay moves on.
        mBanner.setDelayTime(3000);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes mAdList, the same list that was passed to setImages.
                AdBean bean = mAdList.get(position);
                if (bean != null) {
                    Globle.onAdsImagClick(getActivity(), bean.getLjlx(), bean.getDt(), bean.getUrl());
                }
            }
        });

        mRecyclerView = mView.findViewById(R.id.fragment_main_home_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new HomeAdapter(getActivity(), menuList);
        mAdapter.addHeaderView(mHeaderView);
        mAdapter.setHeaderViewAsFlow(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        if (getActivity() != null) {
            mUserBean = Globle_Mode.getLocalUser(getActivity());
            // Without a stored user, nothing is loaded until a later refresh or LOGGED event.
            if (mUserBean != null) {
                // If cached menu data exists, it is shown at once, and the fetch runs with
                // isRefreshView false. The result then replaces the lists and the cache and
                // redraws when it finishes. With no cache, the fetch also redraws when it
                // finishes.
                if (showLocalData()) {
                    menu_v2(mUserBean.getUsername(), false);
                } else {
                    menu_v2(mUserBean.getUsername(), true);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        if (getActivity() != null) {
            mUserBean = Globle_Mode.getLocalUser(getActivity());
            // With no stored user, the fetch still runs, with an empty username.
            String username = mUserBean == null ? "" : mUserBean.getUsername();
            menu_v2(username, true);
        }
    }

    /**
     * Returns true only when a cached bean exists, after filling both lists and redrawing. False
     * leaves the lists and views untouched.
     */
    private boolean showLocalData() {
        if (getActivity() != null) {
            HomeMenuBean2 getSendRecord = SPUtils.getMenusList(getActivity(), HOME_MENU_DATA);
            if (getSendRecord != null) {
                mAdList.clear();
                mAdList.addAll(getSendRecord.getAdv());
                mBanner.setImages(mAdList);
                mBanner.start();

                menuList.clear();
                menuList.addAll(getSendRecord.getMenu());
                mAdapter.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    private void menu_v2(final String username, final boolean isRefreshView) {
        if (getActivity() != null) {
            // Offline, the spinner is stopped and the cached data, if any, is shown instead.
            if (NetUtils.isConnected(getActivity())) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The namespace and method name here must match the SOAP action that
                        // getRemoteInfo builds from the same two parts.
                        SoapObject soapObject = new SoapObject("http://voipservice.example/", "menu_v2");
                        soapObject.addProperty("username", username);

                        try {
                            String json = getRemoteInfo(soapObject, "menu_v2");
                            if (!TextUtils.isEmpty(json)) {
                                HomeMenuBean2 getSendRecord = new Gson().fromJson(json, HomeMenuBean2.class);
                                // Only return code 500 applies the data. Any other code just stops
                                // the spinner, with no message.
                                if (getSendRecord.getRetun_code() == 500) {
                                    Logger.v("menu_v2:" + json);

                                    if (LinphoneActivity.isInstanciated()) {
                                        // The cache is written only while a LinphoneActivity
                                        // instance exists, because that instance is used as the
                                        // context.
                                        SPUtils.putMenuList(LinphoneActivity.instance(), HOME_MENU_DATA, getSendRecord);
                                    }

                                    // These are the same list objects that back the adapter and
                                    // the banner, so they are replaced on the main thread right
                                    // before the notify and start.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The spinner is stopped only when isRefreshView is
                                            // true; a false call comes from initEvent after cached
                                            // data was shown.
                                            if (isRefreshView) {
                                                mRefreshLayout.setRefreshing(false);
                                            }
                                            menuList.clear();
                                            menuList.addAll(getSendRecord.getMenu());

                                            mAdList.clear();
                                            mAdList.addAll(getSendRecord.getAdv());

                                            mAdapter.notifyDataSetChanged();
                                            mBanner.setImages(mAdList);
                                            mBanner.start();
                                        }
                                    });
                                } else {
                                    // A non-500 code leaves the current lists and cache as they
                                    // were.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRefreshLayout.setRefreshing(false);
                                        }
                                    });
                                }
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRefreshLayout.setRefreshing(false);
                                        ToastUtils.showToast(LinphoneActivity.instance(), "获取数据为空，请重试");
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any failure, whether network, SOAP fault, a cast of the reply body
                            // or Gson parsing, ends here with the spinner stopped and a toast.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mRefreshLayout.setRefreshing(false);
                                    ToastUtils.showToast(LinphoneActivity.instance(), "数据解析失败，请重试");
                                }
                            });
                        }
                    }
                }).start();
            } else {
                ToastUtils.showNetBreakToast(getActivity().getApplicationContext());
                mRefreshLayout.setRefreshing(false);
                showLocalData();
            }
        }
    }

    /**
     * 获取远程信息
     *
     * @param rpc Rpc
     * @return String
     * @throws ClassCastException     异常
     * @throws IOException            异常
     * @throws XmlPullParserException 异常
     */
    public String getRemoteInfo(SoapObject rpc, String method_name) throws ClassCastException,
            IOException, XmlPullParserException {
        // 120 is ksoap2's SOAP 1.2 envelope version.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(120);
        envelope.bodyOut = rpc;
        //设置是否调用的是.net开发的WebService
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);

        // The SOAP action is the service namespace followed by the method name, so menu_v2 yields
        // the namespace plus "menu_v2".
        String URI = "http://voipservice.example/" + method_name;
        mTransport.call(URI, envelope);

        SoapObject object = (SoapObject) envelope.bodyIn;
        // The first property of the reply body holds the JSON. A value that prints as "anyType{}"
        // becomes an empty string, which menu_v2 reports as empty data.
        String value = object.getProperty(0).toString();
        if ("anyType{}".equals(value)) {
            return "";
        }
        return value;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay runs only while the fragment is resumed and is stopped in onPause.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getServiceConnection can throw IOException, so the disconnect is wrapped and the error
        // only printed.
        if (mTransport != null) {
            try {
                if (mTransport.getServiceConnection() != null) {
                    mTransport.getServiceConnection().disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLoginEvent event) {
        // LOGGED re-runs initEvent, which reads the user that VipLoginFragment stored before
        // posting the event.
        switch (event.getState()) {
            case LOGGED:
                initEvent();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateTabEvent event) {
    }

    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each path is an AdBean from mAdList, and its getXt value is loaded into the view,
            // stretched with FIT_XY.
            AdBean bean = (AdBean) path;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(bean.getXt()).into(imageView);
        }
    }
}
