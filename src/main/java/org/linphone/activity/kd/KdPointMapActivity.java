/*
 * Shows a map with broadband points and lets the user filter them by category, inspect one point
 * and jump to project management. onCreate builds the views, map listeners and location client,
 * then kd_dw_com loads the category list and the project lists the toolbar button passes on. Each
 * time the map stops moving, onMapStatusChangeFinish stores the four corners of the visible area
 * and kd_dw_map fetches the points inside them for the category in mLb, redrawing every marker.
 * Tapping a marker highlights it, fills the bottom panel from the marker's bundled bean and asks
 * kd_dw for its photos. The location client runs between onResume and onPause, and an
 * UpdateKdProjectEvent recentres the map and reselects a category.
 */
package org.linphone.activity.kd;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.activity.PhotoActivity;
import org.linphone.base.BaseActivity;
import org.linphone.beans.ImgsBean;
import org.linphone.beans.kd.KdDwBean;
import org.linphone.beans.kd.KdPointBean;
import org.linphone.beans.kd.KdPointMapTypeDistanceBean;
import org.linphone.beans.kd.KdPointMapTypeLbBean;
import org.linphone.beans.kd.KdProjectCableBean;
import org.linphone.beans.kd.KdProjectLbBean;
import org.linphone.event.UpdateKdProjectEvent;
import org.linphone.inteface.KdPointMapTypeListener;
import org.linphone.inteface.KdProjectAddListener;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Kd;
import org.linphone.ui.ForceClickImageView;
import org.linphone.ui.ddm.DropDownMenu;
import org.linphone.ui.ddm.ListDropDownAdapter;
import org.linphone.utils.DimenUtils;
import org.linphone.utils.LocationUtils;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * 点位地图界面
 */

public class KdPointMapActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMapLoadedCallback {

    private MapView mMapView; // 地图控件
    private BDLocationListener mListener; // 定位监听
    private BaiduMap mBaiduMap; // 百度地图
    private LocationClient mLocationClient; // 地图定位客户端
    private MyLocationData mLocData; // 定位数据

    /**
     * Marker that currently shows the red ring; when another marker is tapped, its normal icon is
     * rebuilt from the bean stored in its extra info.
     */
    private Marker vMarker = null; // 选中的 marker

    private OnMarkerClickListenerImpl mOnMarkerClickListener; // 标记 marker 点击事件监听
    private OnMapStatusChangeListenerImpl mMapStatusChangeListener; // 地图状态变化监听

    /**
     * Replaced wholesale on each successful kd_dw_map response, so it only holds the points of the
     * last fetched area.
     */
    List<KdPointBean> pointsList = new ArrayList<>();
    /**
     * Marker options for the last batch, built in one pass and added to the map together through
     * addOverlays.
     */
    private List<OverlayOptions> overlaysList = new ArrayList<>();

    /**
     * Makes the first location fix centre the map; later fixes only move the location dot.
     */
    private boolean isFirstLocation = true;

    /**
     * Set in the same callback as the four corners, so a non-null value means mLatLng1 to mLatLng4
     * are also set.
     */
    private LatLng mCenterPoint; // 当前地图中心点，更新地图点所用
    private KdPointBean mCheckedPoint; // 选中的点

    private ImageView mBtnLocation; // 定位按钮
    private ImageView mBtnTarget;// 目标按钮
    private ImageView mBtnClose; // 关闭按钮
    /**
     * Visible-area corners: 1 north-west, 2 north-east, 3 south-west, 4 south-east. They stay null
     * until the map first finishes a status change.
     */
    private LatLng mLatLng1;
    private LatLng mLatLng2;
    private LatLng mLatLng3;
    private LatLng mLatLng4;
    private MaterialDialog mDialog;
    /**
     * Project action from kd_dw_com; the toolbar button is only added when it is not "-1", and the
     * button forwards it to the project screen.
     */
    private String mAction;

    // 点位底部信息
    private RelativeLayout mLayoutBottom;
    private ForceClickImageView mImgIcon;
    private TextView mTextLb;
    private TextView mTextAddress;
    private TextView mTextMs;

    private DropDownMenu mDropDownMenu;
    private ListDropDownAdapter typeAdapter;
    private List<View> popupViews = new ArrayList<>();
    private String[] headers = {"类型"};

    private View mView;
    private ListView mTypeListView;
    /**
     * Positions line up with types and with the dropdown adapter: position 0 is the added default
     * entry, later positions are the server categories in order.
     */
    private List<KdPointMapTypeLbBean> mTypeList = new ArrayList<>();
    private List<String> types = new ArrayList<>();
    /**
     * Category sent with every point request; it starts as "22", goes back to "22" when the first
     * dropdown row is picked, and otherwise holds the chosen category id as text.
     */
    private String mLb = "22";
    private ArrayList<KdProjectCableBean> mLxList = new ArrayList<>();
    private ArrayList<KdProjectCableBean> mDqList = new ArrayList<>();
    private ArrayList<KdProjectLbBean> mLbList = new ArrayList<>();
    private ArrayList<KdProjectCableBean> mZtList = new ArrayList<>();

    /**
     * Photos of the selected point, main images first and then the rest. A tap on the icon opens
     * them in PhotoActivity.
     */
    private ArrayList<ImgsBean> imgsList = new ArrayList<>();
    /**
     * Set while a point request is running; kd_dw_map returns at once while it is true, so map
     * moves during a request start no second request.
     */
    private boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("宽带覆盖");

        // Needed for onEvent to receive UpdateKdProjectEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        initView();
        initEvent();
    }

    /**
     * 初始化 Toolbar 按钮
     */
    private void initBar() {
        // Adds a text button to the toolbar that opens KdProjectSelectActivity. It is only called
        // after kd_dw_com reports an action other than "-1".
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(params);

        // Paddings come from one 8 dp unit: at a density of 2 this is 16 px, giving a 4 px icon
        // gap, 8 px left, top and bottom padding, and 16 px on the right.
        int dp8 = DimenUtils.dp2px(this, 8);
        view.setCompoundDrawablePadding(dp8 / 4);
        view.setPadding(dp8 / 2, dp8 / 2, dp8, dp8 / 2);

        view.setTextColor(ContextCompat.getColor(this, R.color.colorA));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText("工程管理");
        view.setBackgroundResource(R.drawable.btn_trans_selector);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action and the four lists are read when the button is tapped, so the project
                // screen gets whatever kd_dw_com last stored.
                Intent intent = new Intent(KdPointMapActivity.this, KdProjectSelectActivity.class);
                intent.putExtra("action", mAction);
                intent.putParcelableArrayListExtra("lx", mLxList);
                intent.putParcelableArrayListExtra("lblist", mLbList);
                intent.putParcelableArrayListExtra("dq", mDqList);
                intent.putParcelableArrayListExtra("zt", mZtList);
                startActivity(intent);
            }
        });
        getToolBar().setCustomView(view);
    }

    @Override
    public void initView() {

        // The map content is inflated without a parent and found through mView. It only joins the
        // screen at the end of initView, when setDropDownMenu uses it as the menu's content.
        mView = LayoutInflater.from(this).inflate(R.layout.kd_point_map_contain, null);

        mLayoutBottom = (RelativeLayout) mView.findViewById(R.id.kd_point_map_contain_layout_bottom);

        mImgIcon = (ForceClickImageView) mView.findViewById(R.id.kd_point_map_contain_img_1);
        mImgIcon.setOnClickListener(this);

        mTextLb = (TextView) mView.findViewById(R.id.kd_point_map_contain_text_lb);
        mTextAddress = (TextView) mView.findViewById(R.id.kd_point_map_contain_text_address);
        mTextMs = (TextView) mView.findViewById(R.id.kd_point_map_contain_text_ms);

        mBtnTarget = (ImageView) mView.findViewById(R.id.kd_point_map_contain_btn_target);
        mBtnTarget.setOnClickListener(this);

        mBtnClose = (ImageView) mView.findViewById(R.id.kd_point_map_contain_btn_close);
        mBtnClose.setOnClickListener(this);

        mBtnLocation = (ImageView) mView.findViewById(R.id.kd_point_map_contain_btn_location);
        mBtnLocation.setOnClickListener(this);

        mMapView = (MapView) mView.findViewById(R.id.kd_point_map_contain_mapview);

        mListener = new MyLocationListener();

        mOnMarkerClickListener = new OnMarkerClickListenerImpl();

        mMapStatusChangeListener = new OnMapStatusChangeListenerImpl();

        // The marker, status-change and load listeners are set on the map before any location
        // arrives, so the first centring triggers a point fetch through onMapStatusChangeFinish.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true); // 开启定位图层

        mBaiduMap.setOnMarkerClickListener(mOnMarkerClickListener); // 设置标记的点击事件监听
        mBaiduMap.setOnMapStatusChangeListener(mMapStatusChangeListener); // 设置地图状态变化监听
        mBaiduMap.setOnMapLoadedCallback(this);

        // Fixes go to MyLocationListener every 5000 ms while the client is started, in bd09ll
        // coordinates so they match the map; it only runs between onResume and onPause.
        mLocationClient = new LocationClient(getApplicationContext()); // 声明定位客户端
        mLocationClient.registerLocationListener(mListener); // 注册定位监听
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("bd09ll"); // 设置返回值的坐标类型
        option.setScanSpan(5000); // 设置发起请求的间隔毫秒数
        option.setIsNeedAddress(true); // 设置需要地址信息
        option.setOpenGps(true); // 同时使用GPS定位
        mLocationClient.setLocOption(option); // 给定位客户端对象设置定位参数

        mDropDownMenu = (DropDownMenu) findViewById(R.id.activity_kd_point_map_dropdownmenu);
        // The dropdown holds one popup, a list bound to types; its rows stay empty until kd_dw_com
        // fills types.
        mTypeListView = new ListView(this);
        typeAdapter = new ListDropDownAdapter(this, types);
        mTypeListView.setDividerHeight(0);
        mTypeListView.setAdapter(typeAdapter);
        popupViews.add(mTypeListView);
        mTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, picking row 2 whose category id is 7 sets mLb to "7" and the tab
                // text to that row's name; row 0 restores "22" and the header text.
                mLb = position == 0 ? "22" : ("" + mTypeList.get(position).getId());
                typeAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[0] : types.get(position));
                mDropDownMenu.closeMenu();

                // Before the map has finished its first move there are no corners, so picking a
                // category only changes mLb and the next map move uses it.
                if (null != mCenterPoint) {
                    // The panel is hidden because the redraw removes the markers it describes.
                    mLayoutBottom.setVisibility(View.GONE);
                    kd_dw_map(mLb, mLatLng1.latitude, mLatLng1.longitude, mLatLng2.latitude, mLatLng2.longitude,
                            mLatLng3.latitude, mLatLng3.longitude, mLatLng4.latitude, mLatLng4.longitude);
                }
            }
        });
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, mView);
    }

    @Override
    public void initEvent() {
        // Only the category and project lists load here; points load later, when the map reports
        // its first finished move.
        kd_dw_com();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kd_point_map_contain_btn_location: // 定位锚点
                // Does nothing until the first location fix has set mLocData.
                if (null != mLocData) {
                    handleLocationMapView(new LatLng(mLocData.latitude, mLocData.longitude), 19);
                }
                break;
            case R.id.kd_point_map_contain_btn_target:
                // Zooms to 20, one level closer than the location button, on the point last
                // tapped.
                if (null != mCheckedPoint) {
                    handleLocationMapView(new LatLng(mCheckedPoint.getLa(), mCheckedPoint.getLo()), 20);
                }
                break;
            case R.id.kd_point_map_contain_btn_close: // 关闭点位信息框
                mLayoutBottom.setVisibility(View.GONE);
                break;
            case R.id.kd_point_map_contain_img_1: // 查看大图
                // Without photos from kd_dw a toast is shown and no viewer opens.
                if (imgsList.size() == 0) {
                    ToastUtils.showToast(getApplicationContext(), "暂无图片");
                    return;
                }
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putParcelableArrayListExtra("imgs", imgsList);
                startActivity(intent);
                break;
        }
    }

    private void kd_dw_com() {
        if (NetUtils.isConnected(getApplicationContext())) {
            Globle_Kd.kd_dw_com(getApplicationContext(), new KdPointMapTypeListener() {
                @Override
                public void onSuccess(String msg, List<KdPointMapTypeDistanceBean> distanceList,
                                      List<KdPointMapTypeLbBean> typeList, List<KdProjectCableBean> lxList,
                                      List<KdProjectLbBean> lblist, List<KdProjectCableBean> dq,
                                      List<KdProjectCableBean> zt, String action, String lxlb, String dqzt) {

                    // The default entry goes first so that list position 0 matches the first
                    // dropdown row; the server categories follow from position 1.
                    mTypeList.clear();
                    KdPointMapTypeLbBean bean = new KdPointMapTypeLbBean();
                    bean.setLbmc("默认");
                    bean.setId(1);
                    mTypeList.add(bean);
                    mTypeList.addAll(typeList);

                    // Each list is cleared and refilled in place, so the references the toolbar
                    // button uses keep pointing at current data.
                    mLxList.clear();
                    mLxList.addAll(lxList);
                    mLbList.clear();
                    mLbList.addAll(lblist);
                    mDqList.clear();
                    mDqList.addAll(dq);
                    mZtList.clear();
                    mZtList.addAll(zt);
                    mAction = action;

                    // The callback may arrive off the main thread, so adapter and toolbar changes
                    // are posted to the UI thread. Each success appends names to types without
                    // clearing it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (KdPointMapTypeLbBean item : mTypeList) {
                                types.add(item.getLbmc());
                            }
                            typeAdapter.notifyDataSetChanged();
                            if (!mAction.equals("-1")) { // 说明返回了新的工程
                                initBar();
                            }
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    // 首次进入，获取工程出错
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * 网络获取点位（地图状态变化完成或切换类型时触发）
     */
    private void kd_dw_map(String lx, double latLng1, double latLng2, double latLng3,
                           double latLng4, double latLng5, double latLng6, double latLng7,
                           double latLng8) {
        if (NetUtils.isConnected(getApplicationContext())) {
            // The flag is checked only after the network test, so when offline every call shows a
            // toast and leaves the flag untouched.
            if (isLoading) return;
            isLoading = true;

            // Coordinates go as text in the order north-west, north-east, south-west, south-east,
            // latitude before longitude, followed by three empty strings.
            Globle_Kd.kd_dw_map(getApplicationContext(), lx, latLng1 + "", latLng2 + "",
                    latLng3 + "", latLng4 + "", latLng5 + "", latLng6 + "",
                    latLng7 + "", latLng8 + "", "", "", "", new NormalDataCallbackListener<List<KdPointBean>>() {
                        @Override
                        public void onSuccess(String msg, List<KdPointBean> list) {
                            runOnUiThread(() -> {
                                // Clears the map and rebuilds every marker from the response, so
                                // the shown markers always match the last area fetched; the
                                // previous highlight goes with them.
                                pointsList.clear();
                                pointsList.addAll(list);
                                mBaiduMap.clear();
                                overlaysList.clear();
                                for (KdPointBean bean : pointsList) {
                                    BitmapDescriptor bitmap = getBitmapDescriptor(bean);
                                    LatLng point = new LatLng(bean.getLa(), bean.getLo());

                                    // The bean travels inside the marker's extra info, which is
                                    // how the marker listener gets the point back without
                                    // searching pointsList.
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("info", bean);

                                    OverlayOptions option = new MarkerOptions()
                                            .position(point)
                                            .icon(bitmap)
                                            .extraInfo(bundle);
                                    overlaysList.add(option);
                                }
                                mBaiduMap.addOverlays(overlaysList);
                            });
                            isLoading = false;
                        }

                        @Override
                        public void onError(String msg) {
                            runOnUiThread(() -> {
                                // The no-data message empties the map, since nothing lies in the
                                // area; any other message is shown as a toast and the old markers
                                // stay.
                                if (msg.equals("暂无数据")) {
                                    mBaiduMap.clear();
                                    overlaysList.clear();
                                } else {
                                    ToastUtils.showToast(getApplicationContext(), msg);
                                }
                                // Clearing the flag here, on the UI thread, lets the next map move
                                // or category change send a request again.
                                isLoading = false;
                            });
                        }
                    });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * 网络获取底部弹出框信息
     */
    private void kd_dw(int id) {
        if (NetUtils.isConnected(getApplicationContext())) {
            // Loads the photos of one point by id; the text fields were already filled from the
            // marker's bean.
            Globle_Kd.kd_dw(getApplicationContext(), "" + id, new KdProjectAddListener() {
                @Override
                public void onSuccess(String msg, List<ImgsBean> kdjz, List<ImgsBean> kdcz,
                                      KdPointBean bean, KdPointBean bean2, List<KdDwBean> kdDwList) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgsList.clear();
                            // Both photo lists are merged for the viewer, but the thumbnail is
                            // only the first main image's sl1 URL; without main images the icon
                            // stays empty.
                            imgsList.addAll(kdjz);
                            imgsList.addAll(kdcz);

                            if (kdjz.size() > 0) {
                                Glide.with(KdPointMapActivity.this).load(kdjz.get(0).getSl1()).into(mImgIcon);
                            }
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), msg);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    @Override
    public void onMapLoaded() {
        // Zooms to 19 once the map has loaded, without changing the centre; the first location fix
        // then recentres at 17.
        MapStatus ms = new MapStatus.Builder().zoom(19).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
    }

    /**
     * 生成标记 Marker 样式
     */
    private BitmapDescriptor getBitmapDescriptor(KdPointBean bean) {
        BitmapDescriptor bitmap;
        // Chooses the marker icon from the point's lbimg code. FPX and HW share one drawable, and
        // any code not listed gets the red unset icon.
        switch (bean.getLbimg()) {
            case "AP":
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_kd_mark_ap);
                break;
            case "DP":
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_kd_mark_dp);
                break;
            case "FP":
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_kd_mark_gj);
                break;
            case "FPX":
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_kd_project_point_fp);
                break;
            case "DPX":
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_kd_project_point_dp);
                break;
            case "CA": // 承案
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_kd_mark_ca_yellow);
                break;
            case "APX":
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_kd_project_point_ap);
                break;
            case "HW":
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_kd_project_point_fp);
                break;
            case "LED": // 悬点
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_kd_mark_xuan);
                break;
            default:
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_kd_mark_unset_red);
                break;
        }
        return bitmap;
    }

    /**
     * 地图定位到目标位置
     *
     * @param latLng 目标位置经纬度
     * @param level  缩放级别
     */
    private void handleLocationMapView(LatLng latLng, int level) {
        // Animates centre and zoom together; the resulting status change in turn makes
        // onMapStatusChangeFinish fetch points for the new area.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, level);
        mBaiduMap.animateMapStatus(update);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting the client here and stopping it in onPause limits location updates to when the
        // screen is in the foreground.
        mLocationClient.start();
        if (null != mMapView) {
            mMapView.onResume();
        }
        // Without GPS a dialog that cannot be dismissed asks to open the settings or leave the
        // screen. It is built once and shown again on each resume while GPS is off, and closed
        // once GPS is on.
        if (!LocationUtils.isGpsEnabled(getApplicationContext())) {
            if (null == mDialog) {
                mDialog = (new MaterialDialog.Builder(this))
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .title("提示")
                        .content("手机GPS定位未开启，是否打开？")
                        .positiveText("打开")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                LocationUtils.openGpsSettings(getApplicationContext());
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Cancelling closes the screen, because the map relies on
                                // location.
                                finish();
                            }
                        })
                        .build();
            }
            mDialog.show();
        } else {
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLocationClient.stop();
        if (null != mMapView) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mMapView) {
            mMapView.onDestroy();
        }
        System.gc();
    }

    // 更新工程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateKdProjectEvent event) {
        // Hides the panel and moves to the event's position at zoom 19, then looks for the
        // category whose id as text equals the event's lb. The first match is selected in the
        // dropdown; with no match the dropdown keeps its old selection while mLb still takes the
        // new value.
        mLayoutBottom.setVisibility(View.GONE);
        handleLocationMapView(new LatLng(event.getLa(), event.getLo()), 19);
        mLb = event.getLb();

        int index = 0;
        for (KdPointMapTypeLbBean item : mTypeList) {
            if (("" + item.getId()).equals(mLb)) {
                typeAdapter.setCheckItem(index);
                // index counts in step with mTypeList, which lines up with types, so the tab shows
                // the matching name.
                mDropDownMenu.setTabTextByPosition(0, types.get(index));
                mDropDownMenu.closeMenu();
                break;
            }
            index++;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kd_point_map;
    }

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (null != bdLocation) {
                // Accuracy and position come from the fix; the direction is always 100.
                MyLocationData locData = new MyLocationData.
                        Builder().
                        accuracy(bdLocation.getRadius()).
                        direction(100).
                        latitude(bdLocation.getLatitude()).
                        longitude(bdLocation.getLongitude()).
                        build();
                mLocData = locData; // 更新定位结果
                mBaiduMap.setMyLocationData(locData); // 设置定位图层中的定位信息
                // Only the first fix centres the map, at zoom 17; later fixes move the location
                // dot without moving the view.
                if (isFirstLocation) { // 是第一次定位
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(bdLocation.getLatitude(),
                            bdLocation.getLongitude()), 17);
                    mBaiduMap.animateMapStatus(update);
                    isFirstLocation = false;
                }
            }
        }
    }

    private class OnMarkerClickListenerImpl implements BaiduMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Restores the normal icon of the last tapped marker before the new one gets the red
            // ring.
            if (vMarker != null) {
                KdPointBean bean = vMarker.getExtraInfo().getParcelable("info");
                BitmapDescriptor bitmap = getBitmapDescriptor(bean);
                vMarker.setIcon(bitmap);
            }

            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_ring_red));
            vMarker = marker;

            // The bean comes from the bundle set when the marker was built in kd_dw_map; when it
            // is missing the marker still turns red but the panel is not opened.
            mCheckedPoint = marker.getExtraInfo().getParcelable("info");
            if (null != mCheckedPoint) {
                mLayoutBottom.setVisibility(View.VISIBLE);
                mTextLb.setText(mCheckedPoint.getLbimg());
                mTextAddress.setText(mCheckedPoint.getAddress());
                mTextMs.setText(mCheckedPoint.getMs());

                // The text fields are filled at once from the marker's bean. The images arrive
                // later through kd_dw; until then the panel shows no earlier point's photo.
                imgsList.clear();
                mImgIcon.setImageDrawable(null);
                kd_dw(mCheckedPoint.getId());
            }
            // Returning false leaves the tap unconsumed, so the map's own handling of the marker
            // click still runs.
            return false;
        }
    }

    private class OnMapStatusChangeListenerImpl implements BaiduMap.OnMapStatusChangeListener {
        @Override
        public void onMapStatusChangeStart(MapStatus status) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus status, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus status) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            // Runs after every drag, zoom or animation. With north-east (31.2, 121.5) and
            // south-west (31.1, 121.4), corner 1 becomes (31.2, 121.4) and corner 4 becomes (31.1,
            // 121.5), and all four are sent with mLb.
            mCenterPoint = status.target;
            mLatLng2 = mBaiduMap.getMapStatus().bound.northeast;
            mLatLng3 = mBaiduMap.getMapStatus().bound.southwest;

            mLatLng1 = new LatLng(mLatLng2.latitude, mLatLng3.longitude);
            mLatLng4 = new LatLng(mLatLng3.latitude, mLatLng2.longitude);

            kd_dw_map(mLb, mLatLng1.latitude, mLatLng1.longitude, mLatLng2.latitude, mLatLng2.longitude,
                    mLatLng3.latitude, mLatLng3.longitude, mLatLng4.latitude, mLatLng4.longitude);
        }
    }

}
