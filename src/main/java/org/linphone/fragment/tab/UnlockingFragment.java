/*
 * Shows the user's door keys in a paged, pull-to-refresh list and lets each key open its door
 * remotely. The list sits under a header holding an ad banner, a rotating notice line and a
 * broadband button. Key pages come from an AES-encrypted SOAP call made on a worker thread;
 * results are posted back to the UI thread, merged into listAllKey and cached in wy_sq_lst.txt, so
 * a later start can show the cached keys before the network answers. A daemon timer cycles the
 * notice titles every three seconds. EventBus events for list updates and logins trigger a fresh
 * page-1 load, and the floating menu gains role-based buttons on the first successful response.
 */
package org.linphone.fragment.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.linphone.activity.LinphoneActivity;
import org.linphone.activity.MessageActivity;
import org.linphone.activity.QRScanActivity;
import org.linphone.activity.WebActivity;
import org.linphone.activity.face.FaceMainActivity;
import org.linphone.activity.unlocking.ApplyKeyActivity;
import org.linphone.activity.unlocking.UnlockingMembersManageActivity;
import org.linphone.activity.unlocking.UnlockingVideoDialogActivity;
import org.linphone.activity.unlocking.WyFkfxInfoActivity;
import org.linphone.adapter.unlocking.UnlockingAdapter;
import org.linphone.base.BaseFragmentV4;
import org.linphone.beans.UserBean;
import org.linphone.beans.fcw_v2.AdBean;
import org.linphone.beans.oa.AllAppBean;
import org.linphone.beans.unlocking.UnlockingBean;
import org.linphone.beans.unlocking.UnlockingKeyBean;
import org.linphone.event.UpdateLoginEvent;
import org.linphone.event.UpdateUnlockingListEvent;
import org.linphone.mode.Globle;
import org.linphone.mode.Globle_Mode;
import org.linphone.ui.ProbarDialog;
import org.linphone.ui.banner.Banner;
import org.linphone.ui.banner.listener.OnBannerListener;
import org.linphone.ui.banner.loader.ImageLoader;
import org.linphone.ui.ftb.FloatingActionButton;
import org.linphone.ui.ftb.FloatingActionsMenu;
import org.linphone.ui.pop.StatusPopupWindow;
import org.linphone.utils.AESUtils;
import org.linphone.utils.FileUtils;
import org.linphone.utils.NetUtils;
import org.linphone.utils.PhoneUtils;
import org.linphone.utils.ToastUtils;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 物管开锁
 */

public class UnlockingFragment extends BaseFragmentV4 implements View.OnClickListener, OnRefreshListener {

    /**
     * Milliseconds between notice-title switches. The timer starts with no delay, so the first
     * tick comes at once, but next() does nothing until notices have loaded.
     */
    private static final long NOTICE_DURATION = 3000; //滚动间隔

    private View mHeaderView;
    View view;
    RecyclerView mRecyclerView;

    /**
     * Built over listAllKey with one header view added, so a row's adapter position is its key
     * index plus one.
     */
    UnlockingAdapter mAdapter;
    /**
     * One SOAP transport, created in initView with a 6000 ms timeout, serves both the list and
     * door requests through getRemoteInfo; onDestroy disconnects it.
     */
    private HttpTransportSE transport;
    private FileUtils fu;
    private FloatingActionsMenu mFabMenu; //浮动按钮
    private Banner mBanner;
    private RelativeLayout mLayoutNotice;

    private UserBean mUser;
    /**
     * Keys shown in the list. Page 1 replaces them, later pages append, and the whole list is
     * written to wy_sq_lst.txt after each successful page.
     */
    private List<UnlockingBean> listAllKey=new ArrayList<>();                      //钥匙
    /**
     * Notices whose titles next() cycles through. They are replaced only when a response carries a
     * non-empty notice list.
     */
    private List<UnlockingKeyBean.XqBean> listAllNotice=new ArrayList<>();         //通知小区

    /**
     * Kept as a string because every request parameter goes into a String map.
     */
    private final String PAGE_SIZE="30";
    /**
     * Page last requested. Load-more increments it, and onPageFailed steps it back after a failed
     * later page.
     */
    private int PageIndex = 1;
    /**
     * False while a list request is running. Load-more starts a new page only when this is true,
     * so two pages are never requested at the same moment.
     */
    private boolean isLoadFinish = true;
    /**
     * Set from each successful response's tjtz value being "1"; onClick reads it when opening the
     * notice screen.
     */
    private boolean isTjtz = false;                              //是否添加通知 菜单功能
    private RefreshLayout mRefreshLayout;
    private TextSwitcher mTextSwitcher;
    /**
     * Cleared after a single notice is shown, so next() stops resetting the same text. It is set
     * to true again whenever new notices arrive.
     */
    private boolean isSlide = true;                               //是否滑动textSwitcher
    /**
     * Counter that only grows; next() takes it modulo the notice count. It is reset to 0 when the
     * notices are replaced.
     */
    private int curPosition;
    private Timer mTimer;
    /**
     * Makes sure the role-based floating buttons are added only once, on the first successful list
     * response, so later refreshes do not add duplicates.
     */
    private boolean canAddMenu = true;
    /**
     * Ads behind the banner. Banner click indices and GlideImageLoader both rely on the banner
     * holding these same AdBean objects.
     */
    private List<AdBean> mAdList = new ArrayList<>();
    private ProbarDialog mProbarDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //EventBus事件注册
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_unlocking, container, false);
        mHeaderView = inflater.inflate(R.layout.fragment_unlocking_header_layout, container, false);
        // The header is inflated separately so initView can attach it to the adapter. initView
        // must run before initEvent, because the first load in initEvent uses the adapter, the
        // refresh layout and the user set up in initView.
        initView();
        initEvent();
        return view;
    }

    private void initView() {
        mProbarDialog = new ProbarDialog(getActivity());

        // The endpoint URL comes from Globle.getWyApiUrl; the second argument is the timeout in
        // milliseconds.
        transport = new HttpTransportSE(Globle.getWyApiUrl(getActivity()), 6000);

        // mUser stays null when nobody is logged in. In that case initEvent skips the first load
        // and wy_sq_lst returns early.
        if (Globle_Mode.getLocalUser(getActivity()) != null) {
            mUser = Globle_Mode.getLocalUser(getActivity());
        }

        mLayoutNotice = mHeaderView.findViewById(R.id.fragment_unlocking_layout_notice);
        mLayoutNotice.setOnClickListener(this);
        mHeaderView.findViewById(R.id.fragment_unlocking_btn_apply_broadband).setOnClickListener(this);
        mFabMenu = view.findViewById(R.id.fragment_unlocking_fab_menu);
        //添加物管钥匙按钮
        final FloatingActionButton programAddButton = new FloatingActionButton(getActivity());
        programAddButton.setIcon(R.drawable.ic_vpn_key_black_24dp);
        programAddButton.setColorNormal(ContextCompat.getColor(getActivity(), R.color.white));
        programAddButton.setColorPressed(ContextCompat.getColor(getActivity(), R.color.lightgrey));
        programAddButton.setSize(FloatingActionButton.SIZE_MINI);
        programAddButton.setTitle("添加钥匙");
        programAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu collapses before the login check, so it closes even when the login
                // check stops the click.
                if (mFabMenu.isExpanded()) {
                    mFabMenu.collapse();
                }
                if(!Globle_Mode.isLogin(getActivity(),true)){
                    return;
                }
                Intent intent = new Intent(getActivity(), ApplyKeyActivity.class);
                startActivity(intent);
            }
        });
        mFabMenu.addButton(programAddButton);

        //初始化轮播图
        mBanner = mHeaderView.findViewById(R.id.fragment_unlocking_banner);
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(7);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setDelayTime(5000);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes mAdList, the same list handed to setImages, so it names the ad
                // that was clicked.
                AdBean adBean = mAdList.get(position);
                if(adBean!=null){
                    Globle.onAdsImagClick(getActivity(),adBean.getLjlx(),adBean.getDt(),adBean.getUrl());
                }
            }
        });
        //轮播结束
        //初始化轮播文字
        mTextSwitcher = mHeaderView.findViewById(R.id.fragment_unlocking_switcher);
        // The factory supplies the TextViews that the switcher alternates between each time
        // setText is called.
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                //向mTextSwitcher里面添加TextView
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(layoutParams);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.brown));
                return textView;
            }
        });
        //定时器
        mTimer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                //在UI线程中切换通知文字
                if (LinphoneActivity.isInstanciated()) {
                    LinphoneActivity.instance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            next();
                        }
                    });
                }
            }
        };
        mTimer.schedule(task, 0, NOTICE_DURATION);
        //结束定时器
        mRefreshLayout = view.findViewById(R.id.fragment_unlocking_refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        mRefreshLayout.setHeaderHeight(80);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = view.findViewById(R.id.fragment_unlocking_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new UnlockingAdapter(LinphoneActivity.instance() ,listAllKey);
        mAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // position here is the key's index in listAllKey. Code that looks up the row view
                // adds 1 to it because of the header.
                switch (view.getId()) {
                    case R.id.unlocking_recycler_item_btn_unlocking:
                        //远程开门
                        wy_mj_add(position,listAllKey.get(position).getID(),"");
                        break;
                    case R.id.unlocking_recycler_item_btn_share:
                        //详情
                        if(getActivity()!=null){
                            Intent intent = new Intent(getActivity(), WyFkfxInfoActivity.class);
                            intent.putExtra("mdid", listAllKey.get(position).getMdid());
                            startActivity(intent);
                        }
                        break;
                    case R.id.unlocking_recycler_item_btn_video:
                        // The video dialog receives the key's av value as its url extra, and the
                        // face screen below receives the key's facesb value.
                        Intent intent = new Intent(getActivity(), UnlockingVideoDialogActivity.class);
                        intent.putExtra("url", listAllKey.get(position).getAv());
                        startActivity(intent);
                        break;
                    case R.id.unlocking_recycler_item_btn_add_face:

                        Intent intent2=new Intent(getActivity(), FaceMainActivity.class);
                        intent2.putExtra("facesb",listAllKey.get(position).getFacesb());
                        startActivity(intent2);
                        break;
                    default:
                        break;
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While a request is still running, the load-more call is ignored and PageIndex
                // does not move.
                if(isLoadFinish){
                    PageIndex++;
                    wy_sq_lst(PageIndex,true);
                }
            }
        },mRecyclerView);
    }

    private void initEvent() {
        fu = new FileUtils();
        // With no user, nothing is loaded here. A later UpdateLoginEvent reads the user in and
        // triggers a refresh.
        if (mUser != null) {
            showView();
        } else {
            ToastUtils.showToast(LinphoneActivity.instance(), "未登录");
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_unlocking_btn_apply_broadband: {
                // Login is checked before mUser is read. mUser supplies the broadband application
                // URL, which is passed to WebActivity inside a bundle under url_data.
                if(getActivity()==null||!Globle_Mode.isLogin(getActivity(),true)){
                    return;
                }
                Intent intent = new Intent(getActivity(), WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", mUser.getKdsq());
                intent.putExtra("url_data", bundle);
                startActivity(intent);
                break;
            }
            case R.id.fragment_unlocking_layout_notice: {
                //消息通知
                if(getActivity()==null||!Globle_Mode.isLogin(getActivity(),true)){
                    return;
                }
                Intent intent = new Intent(LinphoneActivity.instance(), MessageActivity.class);
                intent.putExtra("lx","xq");
                // When the server allows adding notices, MessageActivity receives a one-item sub
                // menu labelled for adding a notice.
                if (isTjtz) {
                    ArrayList<AllAppBean.MenuBean.ItemBean.SubBean> subList = new ArrayList<>();
                    AllAppBean.MenuBean.ItemBean.SubBean subBean = new AllAppBean.MenuBean.ItemBean.SubBean();
                    subBean.setText("添加通知");
                    subList.add(subBean);
                    intent.putParcelableArrayListExtra("sub", subList);
                }
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh always restarts from page 1, which makes wy_sq_lst clear listAllKey
        // before it adds the new page.
        PageIndex=1;
        wy_sq_lst(PageIndex,true);
    }

    //自动滚动
    private void next() {
        // With one notice, its title is set once and sliding stops. With several, curPosition
        // cycles through them: three notices give indices 0, 1, 2, 0, 1 on successive ticks.
        if (isSlide && listAllNotice.size() > 0) {
            if (listAllNotice.size() == 1) {
                mTextSwitcher.setText(listAllNotice.get(0).getBt());
                isSlide = false;
            } else {
                String text = listAllNotice.get(curPosition++ % (listAllNotice.size())).getBt();
                mTextSwitcher.setText(text);
                isSlide = true;
            }
        }
    }

    /**
     * Fetches one page of keys on a worker thread and applies it on the UI thread. isRefresh only
     * decides whether the adapter is notified after appending. The success and failure branches
     * end the refresh spinner, and a failed later page goes through onPageFailed.
     */
    private void wy_sq_lst(final int pageIndex, final boolean isRefresh) {
        if (mUser == null) {
            mRefreshLayout.finishRefresh(false);
            return;
        }
        if(NetUtils.isConnected(LinphoneActivity.instance().getApplicationContext())){
            // The busy mark is set before the thread starts, so load-more cannot start another
            // page in the meantime.
            isLoadFinish=false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // pwd and timespan go with every request, and xqm, ldm and mdm are sent empty.
                    // Globle_Mode.getJson then wraps the map with the username into the single str
                    // parameter.
                    final HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("pwd", mUser.getPassword());
                    stringStringHashMap.put("timespan", Globle_Mode.getTimeSpan());
                    stringStringHashMap.put("xqm", "");
                    stringStringHashMap.put("ldm", "");
                    stringStringHashMap.put("mdm", "");
                    stringStringHashMap.put("PageSize",PAGE_SIZE);
                    stringStringHashMap.put("PageIndex",String.valueOf(pageIndex));
                    SoapObject xzSoapObject = new SoapObject("http://LiTianVoip.com/", "wy_sq_lst");
                    xzSoapObject.addProperty("str", Globle_Mode.getJson(LinphoneActivity.instance().getApplicationContext(), mUser.getUsername(), stringStringHashMap));
                    try {
                        // The SOAP reply is AES-decrypted with the device ID as the key. An empty
                        // reply (getRemoteInfo turns an empty element into "") goes to the failure
                        // branch below.
                        String str = AESUtils.decrypt(getRemoteInfo(xzSoapObject,"wy_sq_lst"), PhoneUtils.getDeviceId(LinphoneActivity.instance().getApplicationContext()));

                        if (!TextUtils.isEmpty(str)) {
                            isLoadFinish=true;
                            JSONObject jsonObject = new JSONObject(str);
                            final String retunCode = jsonObject.getString("retun_code");
                            final String retun_msg = jsonObject.getString("retun_msg");

                            // 500 is the service's success code. The code arrives as a string, so
                            // a non-numeric value throws NumberFormatException into the catch
                            // below.
                            if (Integer.valueOf(retunCode) == 500) {
                                String dataString = jsonObject.getString("data");

                                // A malformed data payload makes Gson throw JsonSyntaxException,
                                // which is also caught below. The tjtz flag is read here, on the
                                // worker thread, before the UI update.
                                final UnlockingKeyBean ukb = new Gson().fromJson(dataString, UnlockingKeyBean.class);
                                final List<UnlockingBean> list = ukb.getData();
                                final List <UnlockingKeyBean.XqBean> listXq = ukb.getXq();
                                isTjtz = ukb.getTjtz().equals("1");
                                // If the fragment has been detached by the time the reply arrives,
                                // the page is dropped without touching any views.
                                if(getActivity()!=null){
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRefreshLayout.finishRefresh(true);
                                            // Page 1 replaces the cached or older keys instead of
                                            // appending to them.
                                            if(pageIndex==1){
                                                listAllKey.clear();
                                            }
                                            if (canAddMenu) {
                                                // sfky equal to "1" adds a member-management button,
                                                // and wy equal to "1" adds a visitor QR-scan button.
                                                // canAddMenu is cleared afterwards even if neither
                                                // button was added.
                                                if (ukb.getSfky().equals("1")) {
                                                    //添加成员管理按钮
                                                    final FloatingActionButton memberAddButton = new FloatingActionButton(getActivity());
                                                    memberAddButton.setIcon(R.drawable.ic_person_black_24dp);
                                                    memberAddButton.setColorNormal(ContextCompat.getColor(getActivity(), R.color.white));
                                                    memberAddButton.setColorPressed(ContextCompat.getColor(getActivity(), R.color.lightgrey));
                                                    memberAddButton.setSize(FloatingActionButton.SIZE_MINI);
                                                    memberAddButton.setTitle("成员管理");
                                                    memberAddButton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (mFabMenu.isExpanded()) {
                                                                mFabMenu.collapse();
                                                            }
                                                            Intent intent = new Intent(getActivity(), UnlockingMembersManageActivity.class);
                                                            startActivity(intent);
                                                        }
                                                    });
                                                    mFabMenu.addButton(memberAddButton);
                                                }
                                                if (ukb.getWy().equals("1")) {
                                                    //添加访客扫码按钮
                                                    final FloatingActionButton checkAddButton = new FloatingActionButton(getActivity());
                                                    checkAddButton.setIcon(R.drawable.ic_scan_orange);
                                                    checkAddButton.setColorNormal(ContextCompat.getColor(getActivity(), R.color.white));
                                                    checkAddButton.setColorPressed(ContextCompat.getColor(getActivity(), R.color.lightgrey));
                                                    checkAddButton.setSize(FloatingActionButton.SIZE_MINI);
                                                    checkAddButton.setTitle("来访验证");
                                                    checkAddButton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (mFabMenu.isExpanded()) {
                                                                mFabMenu.collapse();
                                                            }
                                                    /*
                                                    访客二维码
                                                     */
                                                            Intent intent = new Intent(getActivity(), QRScanActivity.class);
                                                            intent.putExtra("flag", 2);
                                                            startActivity(intent);
                                                        }
                                                    });

                                                    mFabMenu.addButton(checkAddButton);
                                                }
                                                canAddMenu = false;
                                            }

                                            // Any company id other than "0" sets the global
                                            // company-registration flag to true; "0" sets it to
                                            // false.
                                            Globle_Mode.IS_REGIST_COMPANY =!ukb.getQyid().equals("0") ;
                                            // Ads are replaced on every successful page, later
                                            // pages included, and the banner restarts with them.
                                            mAdList.clear();
                                            mAdList.addAll(ukb.getAdv());
                                            mBanner.setImages(mAdList);
                                            mBanner.start();
                                            // New notices restart the cycle from the first item
                                            // and turn sliding back on. With no notices, a "no
                                            // notices" text is shown instead.
                                            if(listXq!=null&&listXq.size()>0){
                                                listAllNotice.clear();
                                                listAllNotice.addAll(listXq);
                                                curPosition=0;
                                                isSlide = true;
                                            }else{
                                                mTextSwitcher.setText("暂无通知");
                                            }

                                            // An empty page closes load-more. The no-keys prompt
                                            // appears only when nothing has been loaded at all,
                                            // for example when page 1 comes back empty.
                                            if (list == null || list.size() <= 0) {
                                                if(listAllKey.size()==0){
                                                    view.findViewById(R.id.fragment_unlocking_text_prompt_none).setVisibility(View.VISIBLE);
                                                }
                                                mAdapter.loadMoreEnd();
                                            } else {
                                                //隐藏暂无钥匙提示
                                                view.findViewById(R.id.fragment_unlocking_text_prompt_none).setVisibility(View.GONE);
                                                listAllKey.addAll(list);
                                                if(isRefresh || pageIndex==1){
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                                mAdapter.loadMoreComplete();
                                                // Keeps load-more off when the rows do not yet fill
                                                // the screen.
                                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                            }
                                            // A copy goes to the writer thread, so later UI-thread
                                            // changes to listAllKey cannot alter the list while it
                                            // is being serialized.
                                            writeUnlockingList(new ArrayList<>(listAllKey));
                                        }
                                    });
                                }
                            }else {
                                // A code other than 500 is a refusal from the server. Its message
                                // is shown, and a failed later page is rolled back so it can be
                                // retried.
                                if(getActivity()!=null){
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRefreshLayout.finishRefresh(true);
                                            onPageFailed(pageIndex);
                                            ToastUtils.showToast(getActivity(), retun_msg);
                                        }
                                    });
                                }
                            }
                        } else {
                            isLoadFinish=true;
                            if(getActivity()!=null){
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRefreshLayout.finishRefresh(true);
                                        onPageFailed(pageIndex);
                                        ToastUtils.showToast(getActivity(),"获取数据失败，请重试");
                                    }
                                });
                            }
                        }
                    } catch (XmlPullParserException | JSONException | IOException | NumberFormatException | JsonSyntaxException e) {
                        // SoapFault is a subclass of IOException, so server faults rethrown by
                        // getRemoteInfo end up here as well.
                        isLoadFinish=true;
                        if(getActivity()!=null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRefreshLayout.finishRefresh(true);
                                    onPageFailed(pageIndex);
                                    ToastUtils.showToast(getActivity(),"数据解析失败，请重试");
                                }
                            });
                        }
                        e.printStackTrace();
                    }
                }
            }).

                    start();
        }else {
            // When offline, no request is made; the spinner ends as failed and a network-lost
            // toast is shown.
            mRefreshLayout.finishRefresh(false);
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            ToastUtils.showNetBreakToast(getActivity());
        }
    }

    // A failed later page is asked for again when the footer is tapped.
    private void onPageFailed(int pageIndex) {
        // A page-1 failure leaves PageIndex unchanged. If page 3 fails, PageIndex goes back to 2,
        // so the next load-more asks for page 3 again.
        if (pageIndex > 1) {
            PageIndex = pageIndex - 1;
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Asks the server to open the door of device id. It shows a progress dialog and disables that
     * row's unlock button until a reply, an empty reply or an error comes back. Each of those
     * three UI paths, when the fragment is still attached, dismisses the dialog and re-enables the
     * button.
     */
    private void wy_mj_add(final int position,final int id, final String czlx) {

        if (getActivity() == null) {
            ToastUtils.showToast(getActivity(), "已销毁");
            return;
        }
        if (NetUtils.isConnected(getActivity())) {
            mProbarDialog.show();
            // position+1 turns the key index into the adapter position, which counts the header
            // row.
            mAdapter.getViewByPosition(mRecyclerView,position+1,R.id.unlocking_recycler_item_btn_unlocking).setEnabled(false);
            new Thread(() -> {
                Map<String, String> map = new HashMap<>();
                map.put("pwd", mUser.getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // sbid carries the key's ID, and czlx carries the operation type given by the
                // caller.
                map.put("sbid", String.valueOf(id));
                map.put("czlx", czlx);

                SoapObject xzSoapObject = new SoapObject("http://LiTianVoip.com/", "wy_mj_add");
                xzSoapObject.addProperty("str", Globle_Mode.getJson(LinphoneActivity.instance().getApplicationContext(), mUser.getUsername(), map));
                try {

                    String responseString = AESUtils.decrypt(getRemoteInfo(xzSoapObject,"wy_mj_add"), PhoneUtils.getDeviceId(LinphoneActivity.instance().getApplicationContext()));

                    if (!TextUtils.isEmpty(responseString)) {
                        JSONObject jsonObject = new JSONObject(responseString);
                        final int return_code = jsonObject.getInt("retun_code");
                        final String return_msg = jsonObject.getString("retun_msg");
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProbarDialog.dismiss();
                                    View unlockView = mAdapter.getViewByPosition(mRecyclerView,position+1,R.id.unlocking_recycler_item_btn_unlocking);
                                    if (unlockView != null) {
                                        unlockView.setEnabled(true);
                                    }
                                    // On 500, the success code, the cached key file is deleted, so
                                    // the next showView loads straight from the server. The
                                    // server's message is toasted in both branches.
                                    if (return_code == 500) {
                                        getActivity().deleteFile("wy_sq_lst.txt");
                                        ToastUtils.showToast(LinphoneActivity.instance(), return_msg);
                                    }else{
                                        ToastUtils.showToast(LinphoneActivity.instance(), return_msg);
                                    }
                                }
                            });
                        }
                    } else if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            mProbarDialog.dismiss();
                            View view = mAdapter.getViewByPosition(mRecyclerView,position+1, R.id.unlocking_recycler_item_btn_unlocking);
                            if (view != null) {
                                view.setEnabled(true);
                            }
                        });
                    }
                } catch (XmlPullParserException | IOException | JSONException e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            mProbarDialog.dismiss();
                            ToastUtils.showToast(LinphoneActivity.instance().getApplicationContext(), "发生错误");
                            View view = mAdapter.getViewByPosition(mRecyclerView,position+1, R.id.unlocking_recycler_item_btn_unlocking);
                            if (view != null) {
                                view.setEnabled(true);
                            }
                        });
                    }
                }
            }).

                    start();

        } else {
            if (getActivity() != null) {
                new StatusPopupWindow(getActivity()).setType(StatusPopupWindow.Type.POP_TYPE_FAIL).setContentText("您的手机未连接网络...").showPopupWindow();
            }
        }
    }

    /**
     * Sends the request as a SOAP 1.2 envelope with dotNet set, using the namespace plus the
     * method name as the SOAP action, and returns the first property of the reply as text. The
     * call blocks, so it is made only from worker threads. A SOAP fault is rethrown, and ksoap2's
     * rendering of an empty element, anyType{}, becomes "" so that callers treat it as no data.
     */
    public String getRemoteInfo(SoapObject xzSoapObject ,String methodName) throws IOException, XmlPullParserException, ClassCastException {
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER12);
        soapSerializationEnvelope.bodyOut = xzSoapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(xzSoapObject);
        String urlMessage = "http://LiTianVoip.com/" + methodName;

        transport.call(urlMessage, soapSerializationEnvelope);
        if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
            throw (SoapFault) soapSerializationEnvelope.bodyIn;
        }
        String msg = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
        if ("anyType{}".equals(msg)) {
            msg = "";
        }
        return msg;
    }

    // 写UnlockingList文件
    private void writeUnlockingList(final List<UnlockingBean> list) {
        // Serialization and the file write run off the UI thread, and the write is skipped when
        // LinphoneActivity no longer exists.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String json = new Gson().toJson(list);
                if (LinphoneActivity.isInstanciated()) {
                    fu.saveString(LinphoneActivity.instance().getApplicationContext(), "wy_sq_lst.txt", json);
                }
            }
        }).start();
    }

    /**
     * Returns null when the stored text is empty, so callers must check for null. The TypeToken
     * keeps the element type so Gson can rebuild a List of UnlockingBean.
     */
    private List<UnlockingBean> getUnlockingList() {
        List<UnlockingBean> ulist=null;
        String str = fu.getString(LinphoneActivity.instance().getApplicationContext(), "wy_sq_lst.txt");
        if (!TextUtils.isEmpty(str)) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<UnlockingBean>>() {
            }.getType();
            ulist = gson.fromJson(str, listType);
        }
        return ulist;
    }

    //文件是否存在
    private void showView() {
        File file = new File(LinphoneActivity.instance().getApplicationContext().getFilesDir(), "wy_sq_lst.txt");
        PageIndex=1;

        // If a cached list exists, it is shown at once and page 1 is then fetched with isRefresh
        // false; otherwise page 1 is fetched directly. Either way, page 1 clears listAllKey when
        // it arrives.
        if (file.exists()) {
            //加载本地数据
            listAllKey.clear();
            List<UnlockingBean> locList = getUnlockingList();
            if(locList!=null&&locList.size()>0){
                listAllKey.addAll(locList);
            }
            mAdapter.notifyDataSetChanged();
            wy_sq_lst(PageIndex,false);
        } else {
            wy_sq_lst(PageIndex,true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-plays only while the fragment is resumed; onPause stops it.
        mBanner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Closes the transport's current connection if one exists. Cancelling the timer
            // afterwards stops the notice ticks that would otherwise keep posting to the UI
            // thread.
            if (transport.getServiceConnection() != null)
                transport.getServiceConnection().disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mTimer.cancel();

        //EventBus事件取消注册
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUnlockingListEvent event) {

        // autoRefresh shows the spinner and reaches onRefresh through the listener set in
        // initView, which reloads page 1.
        mRefreshLayout.autoRefresh();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLoginEvent event) {
        // Only a login reads the stored user again and reloads. Other login states are ignored,
        // and the current list stays.
        switch (event.getState()) {
            case LOGGED:
                if (Globle_Mode.getLocalUser(getActivity()) != null) {
                    mUser = Globle_Mode.getLocalUser(getActivity());
                    mRefreshLayout.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    //轮播图片加载
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Banner items are the AdBean objects passed to setImages, so path is cast back. Its
            // getXt value is the image loaded, stretched to fill the view.
            AdBean adBean = (AdBean) path;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(adBean.getXt()).into(imageView);

        }
    }

}
