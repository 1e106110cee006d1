/*
 * Shows vehicles as markers on a Baidu map and a detail panel for the tapped one. Each marker's
 * icon pairs a status picture with a rounded plate label, and carries its vehicle bean in the
 * marker's extra-info bundle. onCreate binds views, takes the map from its view, installs
 * listeners, then initData either plots the lists passed in the intent (remembering their bounds)
 * or fetches them through getCarData, whose callbacks post to the main-thread handler and redraw
 * through paddingCarData. Tapping a marker fills the panel and may start an address lookup. A
 * first-run tour guide on the refresh button is tracked by ydindex, so a refresh tap while it
 * shows only dismisses it.
 */
package com.example.litiangpsw_android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.bean.ListCarBean;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Car_Mode;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;

import java.util.ArrayList;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * Desc    :   车辆列表地图
 */
public class Activity_CarList_Map extends BaseActivity
{
    /**
     * Set by initView; initBaiduMap takes baiduMap from it, so initView must run first.
     */
    private MapView                baidu_MapView;
    private BaiduMap               baiduMap;
    private LinearLayout           lin_info;
    private TextView               txt_cph_info;//车牌号
    private TextView               txt_qdsj_info;//启动时间
    private TextView               txt_gls_info;//公里数
    private TextView               txt_weizhi_info;//当前地址
    /**
     * Bean of the most recently tapped marker, read back from that marker's bundle;
     * onChaKanXiangQing does nothing while it is still null.
     */
    private ListCarBean            listCarBean;
    /**
     * Filled by initData from the intent, or replaced wholesale by the lists the getCarData
     * callback delivers.
     */
    private ArrayList<ListCarBean> myTzzList  = new ArrayList<>();
    private ArrayList<ListCarBean> myXszList  = new ArrayList<>();
    private ArrayList<ListCarBean> myYdqList  = new ArrayList<>();
    /**
     * Only initData's intent path builds this; onMapLoaded fits the camera to it when it is
     * non-null.
     */
    private LatLngBounds           latLngBounds;
    private Handler                handler;
    /**
     * The marker whose data the panel shows; the address callback checks it so a late result
     * doesn't overwrite another vehicle's panel.
     */
    private Marker                 myMarker;
    private SwipeRefreshLayout     swipeRefreshLayout;
    /**
     * Bundle key under which each marker's extra info holds its ListCarBean; markers are written
     * with it in initData and paddingCarData and read with it on click and in the address
     * callback.
     */
    private static final String markeInfoKey = "markeCarBean";

    /**
     * Order matters: the map must exist before listeners are set and markers added, so initView,
     * initBaiduMap, initEvent and initData run in that sequence.
     */
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list_map);
        initView();
        initBaiduMap();
        initEvent();
        initData();
        // Created after initData; every network and address callback posts through this handler to
        // reach the main thread.
        handler = new Handler(getMainLooper());

        // 第一次新手引导界面
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initTourGuide();
            }
        });
    }

    // 定义成员变量
    TourGuide mTourGuide;

    // 第一次新手引导界面
    private void initTourGuide() {
        // The flag is keyed by this class's name; the default -1 means never dismissed, and only a
        // stored 0 skips the guide.
        SharedPreferences sharedPreferences = getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE);
        int isTourGuide = sharedPreferences.getInt(Activity_CarList_Map.class.getName(), -1);
        if (isTourGuide == 0) {
            return;
        }
        // 创建自定义遮罩层
        Overlay mOverlay = new Overlay()
                .setBackgroundColor(Color.parseColor("#99000000"))
                .disableClick(true)
                .setStyle(Overlay.Style.Circle)
                .setOnClickListener(new View.OnClickListener() {
                    // Dismissing via the overlay clears the guide, marks it gone in ydindex and
                    // stores 0 so later launches skip it; commit writes synchronously.
                    @Override
                    public void onClick(View v) {
                        mTourGuide.cleanUp();
                        ydindex = -1;

                        SharedPreferences sharedPreferences = getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The expression always yields 0, the value initTourGuide checks for.
                        editor.putInt(Activity_CarList_Map.class.getName(), false ? 1 : 0);
                        editor.commit();
                    }

                });
        //创建Pointer
        Pointer pointer = new Pointer()
                .setColor(LiTianUtil.getContentColor(getApplication(), R.color.dianzui))
                .setGravity(Gravity.CENTER);
        //创建动画
        Animation enterAnimation = new TranslateAnimation(0, 0, 200, 0);

        // The tooltip text comes from string resources and slides in using the translate animation
        // defined above.
        ToolTip mToolTip = new ToolTip()
                .setTitle(getString(R.string.shuaxin))
                .setDescription(getString(R.string.sxts))
                .setTextColor(Color.WHITE)
                .setBackgroundColor(LiTianUtil.getContentColor(getApplicationContext(), R.color.zhu))
                .setShadow(true)
                .setGravity(Gravity.LEFT)
                .setEnterAnimation(enterAnimation);

        // Click technique: the guide is built around a click on the highlighted view.
        this.mTourGuide = TourGuide.init(Activity_CarList_Map.this).with(TourGuide.Technique.Click)
                .setPointer(pointer)
                .setToolTip(mToolTip)
                .setOverlay(mOverlay);
        // Highlights the refresh button, the same view whose handler onShuaXin checks ydindex.
        mTourGuide.playOn(findViewById(R.id.activity_car_list_map_sx));
        // 0 marks the guide as showing; onShuaXin then treats the next refresh tap as a dismissal.
        ydindex = 0;
    }

    /**
     * Plots intent data only when both extras are present; otherwise falls back to a server fetch.
     * Each vehicle is classified by comparing getXhqd with string resources: the xhqdqd text goes
     * to myXszList with the running icon; the no-signal text and anything else go to myTzzList
     * with the no-signal or stopped icon. myYdqList is taken as passed and not drawn here.
     */
    private void initData()
    {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        Intent intent = getIntent();
        ArrayList<ListCarBean> carlist_map_zclKey = intent.getParcelableArrayListExtra("carlist_map_zclKey");
        myYdqList= intent.getParcelableArrayListExtra("carlist_map_ydqKey");
        if (carlist_map_zclKey != null &&  myYdqList!= null)
        {
            for (int i = 0;i < carlist_map_zclKey.size();i++)
            {
                ListCarBean carBean = carlist_map_zclKey.get(i);
                // Compares against localized resource text, so the classification follows whatever
                // language the resources resolve to.
                if (carBean.getXhqd().equals(LiTianUtil.getContentString(getApplicationContext(),R.string.xhqdqd)))
                {
                    //正常车辆
                    myXszList.add(carBean);
                    // Latitude and longitude arrive as strings; Double.parseDouble throws
                    // NumberFormatException on text that isn't a number.
                    LatLng zjlatlng = new LatLng(Double.parseDouble(carBean.getLa()), Double.parseDouble(carBean.getLo()));

                    // The bean rides in the marker's bundle so the click listener can recover the
                    // full record from the Marker alone.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(markeInfoKey, carBean);

                    OverlayOptions options = new MarkerOptions()
                            .perspective(false)
                            .position(zjlatlng)
                            .icon(BitmapDescriptorFactory.fromBitmap(drawMarkImage(R.drawable.map_ico_qidong, carBean.getCarNO())))
                            .title(carBean.getCarNO())
                            .extraInfo(bundle);

                    baiduMap.addOverlay(options);
                    // Every plotted point widens the bounds, so the camera later frames all
                    // vehicles together.
                    builder.include(zjlatlng);

                }
                else if (carBean.getXhqd().equals(getApplicationContext().getString(R.string.wuxinhao)))
                {
                    //无信号车辆
                    myTzzList.add(carBean);
                    // Shares myTzzList with stopped vehicles; only the icon tells the two states
                    // apart on the map.
                    LatLng zjlatlng = new LatLng(Double.parseDouble(carBean.getLa()), Double.parseDouble(carBean.getLo()));

                    Bundle bundle = new Bundle();
                    bundle.putParcelable(markeInfoKey, carBean);

                    OverlayOptions options = new MarkerOptions()
                            .perspective(false)
                            .position(zjlatlng)
                            .icon(BitmapDescriptorFactory.fromBitmap(drawMarkImage(R.drawable.map_ico_wuxinhao, carBean.getCarNO())))
                            .title(carBean.getCarNO())
                            .extraInfo(bundle);

                    baiduMap.addOverlay(options);
                    builder.include(zjlatlng);

                }
                else
                {
                    //停止车辆
                    myTzzList.add(carBean);
                    LatLng zjlatlng = new LatLng(Double.parseDouble(carBean.getLa()), Double.parseDouble(carBean.getLo()));

                    Bundle bundle = new Bundle();
                    bundle.putParcelable(markeInfoKey, carBean);

                    OverlayOptions options = new MarkerOptions()
                            .perspective(false)
                            .position(zjlatlng)
                            .icon(BitmapDescriptorFactory.fromBitmap(drawMarkImage(R.drawable.map_ico_tingzhi,carBean.getCarNO())))
                            .title(carBean.getCarNO())
                            .extraInfo(bundle);

                    baiduMap.addOverlay(options);
                    builder.include(zjlatlng);
                }
            }
            // Kept for onMapLoaded, which applies it once the map is ready to be moved.
            latLngBounds = builder.build();

        }
        else
        {
            // On this path latLngBounds stays unset, so onMapLoaded leaves the camera as it is.
            getCarData();
        }
    }
    /**
     * Clears the map, then redraws markers in order: stopped list with the stopped icon, running
     * list with the running icon, no-signal list with the no-signal icon, each carrying its bean
     * under markeInfoKey.
     */
    public void paddingCarData(ArrayList<ListCarBean> tzzList,ArrayList<ListCarBean> xszCarList,ArrayList<ListCarBean> wxhCarList,ArrayList<ListCarBean> xfCarList)
    {
        // Without this, each refresh would stack new markers on the old ones.
        baiduMap.clear();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0;i < tzzList.size();i++)
        {
            ListCarBean carBean = tzzList.get(i);

            LatLng zjlatlng = new LatLng(Double.parseDouble(carBean.getLa()), Double.parseDouble(carBean.getLo()));
            Bundle bundle = new Bundle();
            bundle.putParcelable(markeInfoKey, carBean);
            bundle.putParcelable(markeInfoKey, carBean);

            OverlayOptions options = new MarkerOptions()
                    .perspective(false)
                    .position(zjlatlng)
                    .icon(BitmapDescriptorFactory.fromBitmap(drawMarkImage(R.drawable.map_ico_tingzhi, carBean.getCarNO())))
                    .title(carBean.getCarNO())
                    .extraInfo(bundle);

            baiduMap.addOverlay(options);
            builder.include(zjlatlng);

        }

        //运行中数据
        for (int i = 0;i < xszCarList.size();i++)
        {
            ListCarBean carBean = xszCarList.get(i);

            LatLng zjlatlng = new LatLng(Double.parseDouble(carBean.getLa()), Double.parseDouble(carBean.getLo()));
            Bundle bundle = new Bundle();
            bundle.putParcelable(markeInfoKey, carBean);

            OverlayOptions options = new MarkerOptions()
                    .perspective(false)
                    .position(zjlatlng)
                    .icon(BitmapDescriptorFactory.fromBitmap(drawMarkImage(R.drawable.map_ico_qidong, carBean.getCarNO())))
                    .title(carBean.getCarNO())
                    .extraInfo(bundle);

            baiduMap.addOverlay(options);
            builder.include(zjlatlng);
        }

        //无信号车辆
        for (int i = 0;i < wxhCarList.size();i++)
        {
            ListCarBean carBean = wxhCarList.get(i);

            LatLng zjlatlng = new LatLng(Double.parseDouble(carBean.getLa()), Double.parseDouble(carBean.getLo()));
            Bundle bundle = new Bundle();
            bundle.putParcelable(markeInfoKey, carBean);

            OverlayOptions options = new MarkerOptions()
                    .perspective(false)
                    .position(zjlatlng)
                    .icon(BitmapDescriptorFactory.fromBitmap(drawMarkImage(R.drawable.map_ico_wuxinhao, carBean.getCarNO())))
                    .title(carBean.getCarNO())
                    .extraInfo(bundle);

            baiduMap.addOverlay(options);
            builder.include(zjlatlng);
        }

    }

    // 绘制带车牌号圆角框的标注图标
    public Bitmap drawMarkImage(int iconId,String cph)
    {
        // The status picture goes below the label; its height sets the lower part of the result
        // bitmap.
        Bitmap drawable = BitmapFactory.decodeResource(getResources(), iconId);

        // 14sp text, and 22dp label height below, are converted to pixels so the label scales with
        // screen density.
        int mMapIconTextSize = LiTianUtil.sp2px(this,14);
        Paint mapIconTextPaint = new Paint();
        int textColor = LiTianUtil.getContentColor(this, R.color.background);
        mapIconTextPaint.setColor(textColor);
        mapIconTextPaint.setTextSize(mMapIconTextSize);

        int imgHeigth =drawable.getHeight();

        int mMapIconSize = LiTianUtil.dip2px(this,22);
        int textHor = LiTianUtil.dip2px(this,5);
        // Measured width of the plate text; together with the 5dp horizontal padding on each side
        // it sets the label width.
        int textNo = (int) new TextPaint(mapIconTextPaint).measureText(cph);

        int roundHeight = mMapIconSize;
        // E.g. text measuring 100px with padding 10px (5dp at density 2) gives a 120px-wide label.
        int roundWidth = textNo + (textHor*2);

        int dip2px = LiTianUtil.dip2px(this,2);
        // Baseline at half the label height plus half the text size roughly centers the text
        // vertically: 44px label and 28px text give 22 + 14 = 36.
        int textVer = roundHeight/2 + mMapIconTextSize/2;

        // Width equals the label width; height stacks icon, 2dp gap and label, e.g. a 40px icon,
        // 4px gap and 44px label give 88px.
        Bitmap overlay = Bitmap.createBitmap(roundWidth,  imgHeigth + dip2px + roundHeight, Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(overlay);

        RectF round = new RectF(0,0,roundWidth,roundHeight);
        int fontWhite = LiTianUtil.getContentColor(this, R.color.white);
        mapIconTextPaint.setColor(fontWhite);
        // Paint style is still the default fill here, so this paints a solid white rounded
        // background.
        canvas.drawRoundRect(round,10,10,mapIconTextPaint);

        int font2 = LiTianUtil.getContentColor(this, R.color.font_2);
        mapIconTextPaint.setColor(font2);
        mapIconTextPaint.setTextSize(mMapIconTextSize);
        canvas.drawText(cph, textHor, textVer, mapIconTextPaint);

        RectF round_frame = new RectF(0,0,roundWidth,roundHeight);
        // Switching to stroke redraws the same rectangle as a border in the text color, over the
        // white fill.
        mapIconTextPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(round_frame,10,10,mapIconTextPaint);

        // Centers the icon horizontally under the label, starting just past the 2dp gap.
        canvas.drawBitmap(drawable, roundWidth/2 - drawable.getWidth()/2 , roundHeight + dip2px , mapIconTextPaint);

        canvas.save();
        canvas.restore();
        BitmapDrawable bd = new BitmapDrawable(getResources(), overlay);

        return bd.getBitmap();
    }

    private void initEvent()
    {
        // Runs once the map has loaded: positions the scale and zoom controls, then fits the
        // camera to latLngBounds when the intent path set them.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override public void onMapLoaded() {
                baidu_MapView.setScaleControlPosition(new Point(20, 20));
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

                baidu_MapView.setZoomControlsPosition(new Point(LiTianUtil.dip2px(getApplicationContext(), 10),80));

                if (latLngBounds != null)
                {
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds);
                    baiduMap.setMapStatus(mMapStatusUpdate);
                }
            }
        });
        // Restores the bean from the tapped marker and fills the panel. A getSfky value of "0"
        // shows the expiry text and a renewal button; any other value shows GPS time, address and
        // speed with a details button, matching onChaKanXiangQing's choice of screen.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override public boolean onMarkerClick(Marker marker) {
                lin_info.setVisibility(View.VISIBLE);
                Bundle extraInfo = marker.getExtraInfo();
                listCarBean = extraInfo.getParcelable(markeInfoKey);
                txt_cph_info.setText(listCarBean.getCarNO());

                //判断车辆状态
                if (listCarBean.getSfky().equals("0"))
                {
                    // 続费数据
                    txt_weizhi_info.setText(R.string.fuwufeiyidaokuanxianqi);
                    // Hides the time field and fixes speed at 0km/h; the address field is reused
                    // for the expiry message.
                    txt_qdsj_info.setVisibility(View.GONE);
                    txt_gls_info.setText("0km/h");
                    TextView textView = (TextView) findViewById(R.id.activity_list_map_ckxq);
                    textView.setText(R.string.xufei);
                    // This branch records the marker before returning.
                    myMarker = marker;
                    return false;
                }
                else
                {
                    // 车辆数据
                    txt_qdsj_info.setVisibility(View.VISIBLE);
                    // Visibility is restored here because an earlier tap on a "0" vehicle hid the
                    // time field.
                    txt_gls_info.setVisibility(View.VISIBLE);
                    TextView textView = (TextView) findViewById(R.id.activity_list_map_ckxq);
                    textView.setText(R.string.chakanxiangqing);
                    String gpsTime = listCarBean.getGpsdiff();
                    // An empty or missing GPS time hides the field instead of showing a blank
                    // line.
                    if (gpsTime != null && !gpsTime.equals(""))
                    {
                        String gpsdiff = listCarBean.getGpsdiff();
                        txt_qdsj_info.setText(gpsdiff);
                        txt_qdsj_info.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        txt_qdsj_info.setVisibility(View.GONE);
                    }

                    String baiduAddress = listCarBean.getBaiduAddress();
                    // A cached address is shown directly. Otherwise the lookup is retried on each
                    // tap until the bean's failure count reaches 5, after which "-" is shown;
                    // during a lookup the field keeps its previous text until the callback updates
                    // it.
                    if (baiduAddress != null && !baiduAddress.equals(""))
                    {
                        txt_weizhi_info.setText(baiduAddress);
                    }
                    else
                    {
                        //判断获取地址失败次数
                        if (listCarBean.baiduAddressErrInt < 5)
                        {
                            //则继续获取
                            getCarBaiduAddress(getApplicationContext(), listCarBean, listCarBean.getLa(), listCarBean.getLo());
                        }
                        else
                        {
                            //不在获取
                            txt_weizhi_info.setText("-");
                        }
                    }

                    // Speed is shown as received with a km/h suffix.
                    txt_gls_info.setText(listCarBean.getSpeed() + "km/h");
                }

                // Recorded so getCarBaiduAddress can tell whether its result still belongs to the
                // open panel.
                myMarker = marker;

                return false;
            }
        });

        // Tapping empty map hides the panel; the selected bean and marker stay set.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override public void onMapClick(LatLng latLng) {
                lin_info.setVisibility(View.GONE);
            }

            @Override public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }
    /**
     * Resolves coordinates to an address through Globle.jwdJxAddr and handles the result on the
     * main thread. Success caches the address on the bean with the coordinates it was resolved
     * for; failure clears it and bumps baiduAddressErrInt, which the click listener caps at 5
     * attempts.
     */
    public void getCarBaiduAddress(Context context,final ListCarBean listCarBean,String la,String lo)
    {
        Globle.jwdJxAddr(context, la, lo, new Globle.OnGetAddress() {
            @Override
            public void onAddress(final boolean isOK,final String mylJxAddress, String jsonLa, String jsonLo)
            {
                handler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        if (isOK)
                        {
                            listCarBean.setBaiduAddress(mylJxAddress);
                            listCarBean.setBaiduAddressLa(listCarBean.getLa());
                            listCarBean.setBaiduAddressLo(listCarBean.getLo());

                            if (myMarker != null)
                            {
                                Bundle extraInfo = myMarker.getExtraInfo();
                                ListCarBean markeCarluBean = extraInfo.getParcelable(markeInfoKey);
                                // Reference comparison: the panel updates only when the selected
                                // marker's bundle yields this very bean object.
                                if (listCarBean == markeCarluBean)
                                {
                                    txt_weizhi_info.setText(listCarBean.getBaiduAddress());
                                }
                            }
                        }
                        else
                        {
                            // Resetting to empty keeps the click listener's empty-address check
                            // true, so it can try again.
                            listCarBean.setBaiduAddress("");
                            listCarBean.baiduAddressErrInt = listCarBean.baiduAddressErrInt + 1;
                        }
                    }
                });

            }
        });
    }

    /**
     * Hides the map's built-in zoom controls.
     */
    private void initBaiduMap()
    {
        baiduMap = baidu_MapView.getMap();
        baidu_MapView.showZoomControls(false);
    }

    private void initView()
    {
        baidu_MapView = (MapView) findViewById(R.id.activity_car_list_baiduMap);
        lin_info = (LinearLayout) findViewById(R.id.activity_car_list_map_info);
        txt_cph_info = (TextView) findViewById(R.id.activity_car_list_map_cph);
        txt_qdsj_info = (TextView) findViewById(R.id.activity_car_list_map_qdsj);
        txt_gls_info = (TextView) findViewById(R.id.activity_car_list_map_gl);
        txt_weizhi_info = (TextView) findViewById(R.id.activity_car_list_map_weizhi);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_car_list_map_swiperefreshlayout);
        // Pull gestures are disabled; the layout serves only as a spinner driven by setRefreshing.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeColors(LiTianUtil.getContentColor(this, R.color.zhu), LiTianUtil.getContentColor(this, R.color.dianzui),
                LiTianUtil.getContentColor(this, R.color.biaozhunhong), LiTianUtil.getContentColor(this, R.color.biaozhunlv));

    }
    /**
     * Fetches the lists with the saved user's name and password. Results come back through
     * Car_Mode callbacks, each posted to the main thread; every outcome stops the spinner and
     * re-enables the refresh button.
     */
    public void getCarData()
    {
        UserBean user = Globle.getUser(this);
        Car_Mode.getCarListMap(this, user.getUserName(), user.getPassword(), new Car_Mode.onGetMapCarListListener() {
            @Override public void getMapCarList(final boolean isOK,final ArrayList<ListCarBean> tzzCarList,final ArrayList<ListCarBean> xszCarList, final ArrayList<ListCarBean> wxhCarList,
                                                final ArrayList<ListCarBean> fwdqCarList, final String errMessage) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isOK)
                        {
                            LiTianUtil.showToast(getApplication(), getString(R.string.shuaxinchenggong), Toast.LENGTH_SHORT);
                            swipeRefreshLayout.setRefreshing(false);

                            // The lists are replaced by the callback's references; the no-signal
                            // list is drawn but not kept in a field.
                            myTzzList = tzzCarList;
                            myXszList = xszCarList;
                            myYdqList = fwdqCarList;

                            paddingCarData(myTzzList, myXszList, wxhCarList, myYdqList);

                            // Re-enables the refresh control that onShuaXin disabled. The failure,
                            // error and timeout paths below do the same.
                            findViewById(R.id.activity_car_list_map_refresh).setEnabled(true);
                        }
                        else
                        {
                            // On failure the existing markers and lists stay as they were.
                            LiTianUtil.showToast(getApplication(), getString(R.string.huoquyonghushujushibai), Toast.LENGTH_SHORT);
                            swipeRefreshLayout.setRefreshing(false);
                            findViewById(R.id.activity_car_list_map_refresh).setEnabled(true);
                        }
                    }
                });
            }

            @Override public void netWorkErr() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LiTianUtil.showToast(getApplication(), getString(R.string.networderror), Toast.LENGTH_SHORT);
                        swipeRefreshLayout.setRefreshing(false);
                        findViewById(R.id.activity_car_list_map_refresh).setEnabled(true);
                    }
                });
            }

            @Override public void netConnectTimeOut() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LiTianUtil.showToast(getApplication(), getString(R.string.conntionout), Toast.LENGTH_SHORT);
                        swipeRefreshLayout.setRefreshing(false);
                        findViewById(R.id.activity_car_list_map_refresh).setEnabled(true);
                    }
                });
            }
        });
    }
    /**
     * Closes this screen.
     */
    public void finshActivity(View view)
    {
        finish();
    }
    /**
     * -1 when no tour guide is showing, 0 while it is.
     */
    private int ydindex = -1;

    /**
     * If the guide is showing, this tap only dismisses it and stores 0, exactly as the overlay
     * click does. Otherwise it starts the spinner, fetches, hides the panel and disables the
     * refresh button until a getCarData callback enables it again, so requests can't overlap.
     */
    public void onShuaXin(View view)
    {
        if (ydindex != -1){
            mTourGuide.cleanUp();
            ydindex = -1;

            SharedPreferences sharedPreferences = getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(Activity_CarList_Map.class.getName(), false ? 1 : 0);
            editor.commit();

            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        getCarData();
        lin_info.setVisibility(View.GONE);
        findViewById(R.id.activity_car_list_map_refresh).setEnabled(false);
    }

    /**
     * Does nothing until a marker has been tapped. A "0" vehicle opens the renewal screen, any
     * other the monitoring screen; the bean goes along as an extra under each screen's CARDATAKEY.
     */
    public void onChaKanXiangQing(View view)
    {
        if (listCarBean != null)
        {
            if (listCarBean.getSfky().equals("0"))
            {
                Intent intent = new Intent(this,Activity_CarXuFei.class);
                intent.putExtra(Activity_CarXuFei.CARDATAKEY,listCarBean);
                startActivity(intent);
            }
            else
            {
                Intent intent = new Intent(this,Acvitity_VehicleMonitoring.class);
                intent.putExtra(Acvitity_VehicleMonitoring.CARDATAKEY,listCarBean);
                startActivity(intent);
            }
        }
    }

    /**
     * The MapView follows the activity's resume, pause and destroy through these forwarded calls.
     */
    @Override protected void onResume()
    {
        super.onResume();
        baidu_MapView.onResume();
    }

    @Override protected void onPause()
    {
        super.onPause();
        baidu_MapView.onPause();
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        baidu_MapView.onDestroy();
    }

}
