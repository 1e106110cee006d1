/*
 * Shows one vehicle on a map and animates its marker toward each newly polled position, alongside
 * the phone's own location and shortcuts to other vehicle screens. onCreate reads the vehicle from
 * the intent and centres the map. onResume starts phone location updates, a wake lock, a
 * background mover thread and a Timer that polls the vehicle every 8000 ms. Each poll result is
 * queued in guiJiDianData, and the mover thread takes the head point, moves the marker there in
 * small timed steps while drawing polylines, updates the info panel through the main-thread
 * handler, then drops the point. The wztype field picks the camera mode that every touch, zoom and
 * timer callback checks, and a first-run tour guide stays up until closeYinDao stores that it was
 * seen.
 */
package com.example.litiangpsw_android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.bean.CarBean;
import com.example.litiangpsw_android.bean.ListCarBean;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Car_Mode;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litianlibray.LiTianLog;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.linphone.activity.ExtGpsActivity;
import org.linphone.utils.TTSUtils;
import org.linphone.utils.ToastUtils;

import tourguide.tourguide.ChainTourGuide;
import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;

public class Acvitity_VehicleMonitoring extends BaseActivity {

	public static List<Activity> activityList = new LinkedList<Activity>();
	String authinfo;

	private TextView txt_Address, txt_info;
	private MapView mapView;
	private BaiduMap baiduMap;
	private LocationClient locationClient;
	/**
	 * Intent extra key under which initData reads a ListCarBean; the caller must supply it, since
	 * initData reads its fields without a null check.
	 */
	public static final String CARDATAKEY = Acvitity_VehicleMonitoring.class
			.getName() + "CarBean";
	/**
	 * Latest CarBean from a successful poll, null until the first one arrives; onClickGjCx,
	 * onClickLcTj, onClickNavigation and onClickjiejing check it before using it.
	 */
	private CarBean carBean;

	private MyLocationConfiguration.LocationMode locationMode;
	/**
	 * Zoom level used when centring on the vehicle; onMap_fd and onMap_xs change it in 0.5 steps
	 * and send it to the map.
	 */
	private float zoom = 16.0f;
	/**
	 * Set true in onPause and false in onResume, so a delayed re-follow posted by a touch does
	 * nothing while the screen is paused.
	 */
	private boolean activityIsPause = false;

	private PowerManager.WakeLock wakeLock;
	/**
	 * -1 while no tour is showing, 0 once initTourGuide starts it, then one more per advance; at 3
	 * the tour is closed, and while it is not -1 the back, more and location buttons only advance
	 * the tour.
	 */
	private int ydindex = -1;
	/**
	 * False between a finger press and its release on the map, so a re-follow scheduled by an
	 * earlier release is skipped while a new touch is under way.
	 */
	private boolean touchSou = true;

	/**
	 * Period in milliseconds between vehicle polls in startTimerRefresh.
	 */
	private static int onRreshTime = 8000;
	private LatLng myLocation;
	private LatLng ico_Location; // 手机上移动图标的经纬度 或者车的位置
	/**
	 * Last polled position (la/lo). Null until the first successful poll, which makes that poll
	 * place the marker directly; later polls compare against it to decide whether a point counts
	 * as movement.
	 */
	private LatLng dqLatLng;

	private Marker myLocationMarkey; // 手机定位点
	private Marker mMoveMarkey; // 监控车辆移动点
	BitmapDescriptor carnew_location_ico;
	private int markeMaxWidth = 0, markeMaxHeight = 0;
	private Timer timer;

	/* 车辆图标移动一段轨迹的基准总时长(毫秒) */
	private static int movetime = 28000;
	private SweetAlertDialog sweetAlertDialog;

	/* 车辆图标每次移动的纬度步长 */
	private static final double DISTANCE = 0.0000135;
	/**
	 * Sleep in milliseconds between animation steps, recomputed for each segment as the segment
	 * duration divided by its step count.
	 */
	private static int TIME_INTERVAL = 100;
	private Handler handler;

	/**
	 * Queue of pending track points. Poll callbacks on the main thread add to its tail and the
	 * mover thread reads and removes its head, both inside synchronized blocks on the list;
	 * stopMoveLocation replaces the list with a new empty one.
	 */
	private ArrayList<gjdDate> guiJiDianData = new ArrayList<gjdDate>();
	/**
	 * True while the mover thread is looping; startMoveLocation checks it to avoid a second
	 * thread, and polls after the first one are dropped while it is false.
	 */
	private volatile boolean moveLocationThreadIsRun = false;

	private volatile boolean isMoveLocation = true; // 移动效果是否继续运行

	private float carFangXiang = 0.0f; // 车辆方向

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_monitoring);
		// initView must run first because initBaiduMap reads mapView, and initEvent and initData
		// both use the baiduMap that initBaiduMap assigns.
		initView();
		initBaiduMap();
		initLocaltion();
		initEvent();
		initData();
		initNavi();
		// Created on the main thread, so everything posted to it from the Timer, the mover thread
		// or the address callback runs on the UI thread.
		handler = new Handler();

		// onCreate already runs on the UI thread, so runOnUiThread runs initTourGuide straight
		// away rather than queueing it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initTourGuide();
			}
		});
	}

	ChainTourGuide mTourGuide1;

	/**
	 * Builds a three-step chained tour over the phone-view, more-functions and back buttons, all
	 * sharing one dark circular overlay. Tapping the overlay advances the tour and ydindex, and
	 * the third advance calls closeYinDao.
	 */
	private void initTourGuide() {

		SharedPreferences preferences = getSharedPreferences("MyUserInfo", 0);
		int fsdint = preferences.getInt(
				Acvitity_VehicleMonitoring.class.getName(), -1);

		// closeYinDao stores 0 under this key, so once the tour has been closed it is not shown
		// again; with no stored value the default -1 lets it run.
		if (fsdint == 0) {
			return;
		}

		Overlay overlay = new Overlay()
				.setBackgroundColor(Color.parseColor("#99000000"))
				.disableClick(true).setStyle(Overlay.Style.Circle)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Guards taps that arrive before playInSequence has assigned mTourGuide1.
						if (mTourGuide1 == null) {
							return;
						}
						mTourGuide1.next();
						ydindex++;
						// There are three steps, so after the third tap ydindex reaches 3 and the
						// tour is torn down and recorded as seen.
						if (ydindex >= 3) {
							closeYinDao();
						}
					}
				});
		Pointer pointer = new Pointer().setColor(
				LiTianUtil.getContentColor(getApplication(),
						R.color.dianzui)).setGravity(Gravity.LEFT);
		TranslateAnimation enterAnimation = new TranslateAnimation(0, 0, 200, 0);
		ToolTip toolTip = new ToolTip()
				.setTitle(getString(R.string.sjms))
				.setDescription(getString(R.string.sjts))
				.setTextColor(-1)
				.setBackgroundColor(
						LiTianUtil.getContentColor(getApplicationContext(),
								R.color.zhu)).setShadow(true)
				.setGravity(Gravity.LEFT).setEnterAnimation(enterAnimation);

		ToolTip toolTip1 = new ToolTip().setTitle("返回")
				.setDescription("点击这里返回上一个页面").setTextColor(-1)
				.setBackgroundColor(LiTianUtil.getContentColor(getApplicationContext(), R.color.zhu))
				.setShadow(true).setGravity(Gravity.LEFT)
				.setEnterAnimation(enterAnimation);

		ToolTip toolTip2 = new ToolTip().setTitle("更多功能").setDescription("点击这里查看更多功能!").setTextColor(-1)
				.setBackgroundColor(LiTianUtil.getContentColor(getApplicationContext(), R.color.zhu))
				.setShadow(true).setGravity(Gravity.LEFT)
				.setEnterAnimation(enterAnimation);

		ChainTourGuide tourGuide = new ChainTourGuide(this).setToolTip(toolTip)
				.playLater(findViewById(R.id.activity_vehicle_monitoring_sjbt));

		ChainTourGuide tourGuide1 = new ChainTourGuide(this).setToolTip(toolTip1)
				.playLater(findViewById(R.id.activity_vehicle_monitoring_back));

		ChainTourGuide tourGuide2 = new ChainTourGuide(this).setToolTip(toolTip2)
				.playLater(findViewById(R.id.activity_vehicle_monitoring_gdgn));

		// Steps play in the order added: the phone-view button, then the more-functions button,
		// then the back button.
		Sequence sequence = new Sequence.SequenceBuilder()
				.add(tourGuide,tourGuide2, tourGuide1 )
				.setDefaultOverlay(overlay).setDefaultPointer(pointer)
				.setContinueMethod(Sequence.ContinueMethod.OverlayListener)
				.build();
		mTourGuide1 = ChainTourGuide.init(this).playInSequence(sequence);

		// Marks the tour as active, which makes finshActivity, onMore and onClickImlocation
		// advance or close it instead of doing their own work.
		ydindex = 0;
	}

	/**
	 * Sets up tracking of the phone (not the vehicle): bd09ll coordinates, a 20000 ms scan
	 * interval, GPS on, sensors-only mode. Fixes go to MyBDLocationListener; the client is started
	 * in onResume and stopped in onPause and onDestroy.
	 */
	private void initLocaltion() {

		LocationClientOption option = new LocationClientOption();

		option.setCoorType("bd09ll");

		option.setScanSpan(20000);

		option.setOpenGps(true);

		option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);

		locationClient = new LocationClient(this, option);

		locationClient.registerLocationListener(new MyBDLocationListener());
	}

	/**
	 * Feeds vehicle coordinates into the map's own my-location layer, drawn with the kongbaidian
	 * icon, while the visible car marker is the separate mMoveMarkey. locationMode on that layer
	 * decides whether the map keeps centring on the vehicle.
	 */
	private void initBaiduMap() {
		baiduMap = mapView.getMap();

		baiduMap.setMyLocationEnabled(true);
		baiduMap.setBuildingsEnabled(true);
		mapView.showZoomControls(false);
		carnew_location_ico = BitmapDescriptorFactory
				.fromResource(R.drawable.kongbaidian);

		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				locationMode, true, carnew_location_ico));

	}

	/**
	 * Back button handler; while the tour is on screen it closes the tour and stays on this
	 * screen.
	 */
	public void finshActivity(View v) {
		if (ydindex != -1) {
			closeYinDao();
			return;
		}
		finish();
	}

	private void initView() {
		txt_Address = (TextView) findViewById(R.id.activity_vehicle_monitoring_address);
		txt_info = (TextView) findViewById(R.id.activity_vehicle_monitoring_hcsj);

		mapView = (MapView) findViewById(R.id.activity_vehicle_monitoring_mapview);
		// Set before initBaiduMap so the first location configuration starts in following mode.
		locationMode = LocationMode.FOLLOWING;
	}

	/**
	 * Registers two map callbacks. Once the map loads, zoom controls are placed 10 dp from the
	 * left and 150 dp above the bottom. Touches in vehicle-follow mode (wztype 0) stop following
	 * on press and resume it 3800 ms after release.
	 */
	public void initEvent() {

		baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

			@Override
			public void onMapLoaded() {
				int y = mapView.getHeight();
				if (baiduMap != null && mapView != null) {
					mapView.setZoomControlsPosition(new Point(LiTianUtil
							.dip2px(getApplicationContext(), 10), y
							- LiTianUtil.dip2px(getApplicationContext(), 150)));
				}
				return;
			}
		});

		baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {

			@Override
			public void onTouch(MotionEvent event) {

				if (wztype != 0)
					return;

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Switching to NORMAL on press stops the map from snapping back to the vehicle
					// while the user drags.
					touchSou = false;
					locationMode = LocationMode.NORMAL;
					if (baiduMap != null && mapView != null) {
						baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
								locationMode, true, carnew_location_ico));
					}
					break;
				case MotionEvent.ACTION_UP:
					touchSou = true;
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							// The re-follow is skipped if the camera mode changed, a newer press
							// is still down, or the screen was paused during the 3800 ms wait.
							if (wztype != 0 || !touchSou || activityIsPause)
								return;
							locationMode = LocationMode.FOLLOWING;
							if (baiduMap != null && mapView != null) {
								baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
										locationMode, true, carnew_location_ico));
							}
						}
					}, 3800);

					break;
				case MotionEvent.ACTION_CANCEL:
					break;
				default:
					break;
				}

			}
		});

	}

	private String carId;
	private String markeSpeed = "0";

	/**
	 * Reads the ListCarBean passed in the intent, keeps its car id for polling, shows its address
	 * if present, and centres the map on its la/lo at the current zoom. la, lo and speed must be
	 * numeric strings, otherwise the parse calls throw and onCreate fails.
	 */
	public void initData() {
		ListCarBean mCarBean = getIntent().getParcelableExtra(CARDATAKEY);
		carId = mCarBean.getCarID();
		int speed = Integer.parseInt(mCarBean.getSpeed());
		String bdAddress = mCarBean.getBaiduAddress();
		if (bdAddress != null && !bdAddress.equals("")) {
			txt_Address.setText(mCarBean.getBaiduAddress());
		}

		LatLng tarlatLng = new LatLng(Double.parseDouble(mCarBean.getLa()),
				Double.parseDouble(mCarBean.getLo()));

		MyLocationData data = new MyLocationData.Builder()
				.latitude(Double.parseDouble(mCarBean.getLa()))
				.longitude(Double.parseDouble(mCarBean.getLo())).build();
		// Vehicle coordinates go into the my-location layer so the following camera tracks the
		// vehicle from the start.
		baiduMap.setMyLocationData(data);

		MapStatus mapStatus = new MapStatus.Builder().zoom(zoom)
				.target(tarlatLng).build();

		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mapStatus);

		baiduMap.setMapStatus(mapStatusUpdate);
	}

	int maxHight = 0;

	/**
	 * Draws the marker bitmap: the status icon rotated by fx degrees and centred at the top, and
	 * below it a rounded label box with the car number and the speed coloured by band. It also
	 * records carIcoHight and icoHight, which setMapIco uses to place the anchor.
	 */
	public Bitmap drawMarkImage(int ico, String carNo, String speed, float fx) {

		// 速度为0时显示上一次的速度
		String showSpeed = speed;
		// A single "0" shows the previous speed instead; two zeros in a row show 0. Speeds "45",
		// "0", "0" display 45, 45, 0, because the first "0" displays markeSpeed and then stores
		// "0".
		if (speed != null && speed.equals("0")) {
			showSpeed = markeSpeed;
			markeSpeed = speed;
		} else {
			markeSpeed = speed;
		}

		Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), ico);

		int ZiTiSize = LiTianUtil.sp2px(this, 14);
		Paint paint = new Paint();
		paint.setColor(LiTianUtil.getContentColor(this, R.color.background));
		paint.setTextSize(ZiTiSize);
		// Reserves 1.3 times the source icon height above the label for the rotated icon.
		int srcBitmapHeight = (int) (srcBitmap.getHeight() * 1.3);
		int leftHeight = LiTianUtil.dip2px(this, 22);
		int CarNoLeft = LiTianUtil.dip2px(this, 5);
		TextPaint textPaint = new TextPaint(paint);
		float textFloatWidth = textPaint.measureText(carNo);
		// Speed text starts 25 px after the end of the car-number text.
		int CarSudLeft = (int) textFloatWidth + 25;
		String sud = showSpeed + "km/h";
		float sudNumLength = textPaint.measureText(sud);
		// Box width is number width + 25 + speed width + two 5 dp margins; with 80 px and 60 px of
		// text and 10 px margins that is 185, and the bitmap is 2 px wider.
		int boxWdith = (int) sudNumLength + CarSudLeft + CarNoLeft * 2;
		int topMove = LiTianUtil.dip2px(this, 2);
		// Text baseline sits half the 22 dp label height plus half the text size below the icon
		// area, which roughly centres the text in the label.
		int carNoWritTop = srcBitmapHeight + leftHeight / 2 + ZiTiSize / 2;
		int oBmpHeight = srcBitmapHeight + leftHeight;
		// The bitmap adds 4 dp below the label so its rounded border is not clipped.
		int hBmpHeight = LiTianUtil.dip2px(this, 4) + oBmpHeight;
		Bitmap dstBMP = Bitmap.createBitmap(boxWdith + 2, hBmpHeight,
				Bitmap.Config.ARGB_8888);

		if (oBmpHeight > maxHight) {
			maxHight = dstBMP.getHeight();
		}

		Canvas canvas = new Canvas(dstBMP);

		Bitmap newBit = rotateBimap(srcBitmap, fx);
		carIcoHight = newBit.getHeight();
		icoHight = dstBMP.getHeight();
		canvas.drawBitmap(newBit, boxWdith / 2 - newBit.getWidth() / 2, 0,
				paint);

		RectF rect = new RectF(0, srcBitmapHeight + topMove, boxWdith,
				srcBitmapHeight + topMove + leftHeight);
		paint.setColor(LiTianUtil.getContentColor(this, R.color.shadow));

		canvas.drawRoundRect(rect, 10, 10, paint);
		paint.setColor(LiTianUtil.getContentColor(this, R.color.white));
		paint.setTextSize(ZiTiSize);

		canvas.drawText(carNo, CarNoLeft, carNoWritTop, paint);

		// showSpeed must be integer text, or parseInt throws here.
		int s = Integer.parseInt(showSpeed);

		// Colour bands: below 60, 60 to 89, and 90 or more.
		if (s < 60) {
			paint.setColor(LiTianUtil.getContentColor(this, R.color.biaozhunlv));
		}

		if (s >= 60 && s < 90) {
			paint.setColor(LiTianUtil.getContentColor(this, R.color.dianzui));
		}

		if (s >= 90) {
			paint.setColor(LiTianUtil.getContentColor(this, R.color.shenhong));
		}

		canvas.drawText(sud, CarSudLeft, carNoWritTop, paint);

		paint.setColor(LiTianUtil.getContentColor(this, R.color.font_2));
		RectF rect2 = new RectF(0, srcBitmapHeight + topMove, boxWdith,
				srcBitmapHeight + topMove + leftHeight);

		// The same rectangle is stroked after being filled, giving the label an outline in the
		// font_2 colour.
		paint.setStyle(Paint.Style.STROKE);
		// 绘制边框
		canvas.drawRoundRect(rect2, 10, 10, paint);

		canvas.save();
		canvas.restore();

		return new BitmapDrawable(getResources(), dstBMP).getBitmap();

	}

	private boolean isTzGj = false;
	private int wztype = 0;

	/**
	 * Picks the status icon by comparing the signal text with two string resources and otherwise
	 * uses the default icon. The first call creates mMoveMarkey at ico_Location, so that must
	 * already be set, and later calls only swap the icon. It then sets the anchor. Both the poll
	 * callback on the main thread and the mover thread call it.
	 */
	public void setMapIco(CarBean mCarBean) {

		if (baiduMap == null || mapView == null) {
			return;
		}

		String xhqdStr = mCarBean.getXhqd();

		int ico = R.drawable.new_location_ico;

		if (xhqdStr != null && !xhqdStr.equals("")) {

			if (xhqdStr.equals(getString(R.string.xhqdqd))) {
				ico = R.drawable.new_xsz_location_ico;
			} else if (xhqdStr.equals(getString(R.string.wuxinhao))) {
				ico = R.drawable.new_wxh_location_ico;
			}
		}

		if (mMoveMarkey == null) {

			Bitmap bitmap = drawMarkImage(ico, mCarBean.getCarNO(),
					mCarBean.getSpeed(), carFangXiang);

			MarkerOptions markerOptions = new MarkerOptions().flat(true)
					.position(ico_Location)
					.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

			if (baiduMap == null || mapView == null) {
				return;
			}

			mMoveMarkey = (Marker) baiduMap.addOverlay(markerOptions);
		} else {
			if (baiduMap == null || mapView == null) {
				return;
			}

			Bitmap bitmap = drawMarkImage(ico, mCarBean.getCarNO(),
					mCarBean.getSpeed(), carFangXiang);

			mMoveMarkey.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
		}

		// Anchor y is 1 / (icoHight / ((carIcoHight - 2) / 2)). With a 200 px bitmap and an 82 px
		// rotated icon, beilv = 200 / 40 = 5 and the anchor is 0.2, so the icon's middle rather
		// than the label sits on the position.
		if (icoHight > 0 && carIcoHight > 0) {

			float beilv = (icoHight / ((carIcoHight - 2) / 2f));

			if (beilv == 0) {
				if (baiduMap == null || mapView == null) {
					return;
				}

				mMoveMarkey.setAnchor(0.5f, 0.236f);
			}

			LiTianLog.e(getApplicationContext(), (1f / (beilv)) + "");
			if (baiduMap == null || mapView == null) {
				return;
			}

			mMoveMarkey.setAnchor(0.5f, (1f / (beilv)));

		} else {
			if (baiduMap == null || mapView == null) {
				return;
			}

			// Fallback anchor used until drawMarkImage has recorded both heights.
			mMoveMarkey.setAnchor(0.5f, 0.236f);
		}
	}

	/**
	 * Rotates about the origin; createBitmap with a matrix returns a bitmap sized to the rotated
	 * bounds, and the true flag filters the result.
	 */
	public Bitmap rotateBimap(Bitmap bitmap, float f) {
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();

		// 执行图片的旋转动作
		matrix.postRotate(f);

		// 创建并返回旋转后的位图对象
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}



	/**
	 * Returns b in latitude = slope * longitude + b for the line through the given point; when
	 * slope is the Double.MAX_VALUE sentinel the stepping code uses the start longitude instead,
	 * so b is not used there.
	 */
	private double getInterception(double slope, LatLng destination) {
		double x = destination.longitude;
		double y = destination.latitude;
		double b = y - (slope * x);
		return b;
	}

	/**
	 * Slope is latitude change per longitude change; from (30.000, 120.000) to (30.001, 120.002)
	 * it is 0.5.
	 */
	private double getSlope(LatLng actualLocation, LatLng goalLocation) {

		if (goalLocation.longitude == actualLocation.longitude) {
			// 斜率无穷大时返回Double.MAX_VALUE
			return Double.MAX_VALUE;
		}
		double slope = (goalLocation.latitude - actualLocation.latitude)
				/ (goalLocation.longitude - actualLocation.longitude);
		return slope;
	}

	/**
	 * Returns the latitude part of one step of length DISTANCE along the line, DISTANCE * |slope|
	 * / sqrt(1 + slope squared). Slope 1 gives about 0.00000955, the vertical sentinel gives the
	 * full 0.0000135, and slope 0 gives 0.
	 */
	private double getXMoveDistance(double slope) {
		if (slope == Double.MAX_VALUE) {
			return DISTANCE;
		}

		return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
	}

	/**
	 * Returns a heading in degrees that the caller negates for marker rotation. North is 0 and
	 * south 180 on vertical lines. Otherwise atan(slope) in degrees has 180 added when the
	 * latitude change and the slope have opposite signs, then 90 is subtracted. Example: slope 1
	 * heading north-east gives 45 - 90 = -45, so the marker is rotated 45.
	 */
	private double getAngle(LatLng start, LatLng end) {
		double slope = getSlope(start, end);

		if (slope == Double.MAX_VALUE) {

			if (end.latitude > start.latitude) {
				return 0;
			} else {
				return 180;
			}
		}

		double f1 = 0;
		// 反正切函数求出的弧度值最后要乘180除以π才能得到角度值
		if ((end.latitude - start.latitude) * slope < 0) {
			f1 = 180 - 0;
		}
		double jd = f1 + 180 * (Math.atan(slope) / Math.PI);

		return jd - 90.0;
	}

	/**
	 * If the thread is already running this only sets isMoveLocation back to true, so a thread
	 * that has not yet seen a stop keeps going; otherwise it starts the one mover thread.
	 */
	public void startMoveLocation() {
		if (moveLocationThreadIsRun) {
			isMoveLocation = true;
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				moveLocationThreadIsRun = true;
				isMoveLocation = true;

				LiTianLog.e(getApplicationContext(),
						guiJiDianData.size() + "moveThreadStart");

				// Each pass handles the queue head. Under 5 m the point only refreshes the icon
				// and panel. Over 3000 m or under 20 m the marker jumps straight to it. Between 20
				// and 3000 m it is animated. The head is removed only after it has been handled.
				while (isMoveLocation) {
					if (!isMoveLocation) {
						moveLocationThreadIsRun = false;
						LiTianLog.e(getApplication(), "moveThreadEnd");
						return;
					}
					if (guiJiDianData.size() < 1) {
						try {
							LiTianLog.e(getApplication(),
									"nodata ThreadSleep 2000");
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}
					if (!isMoveLocation) {
						moveLocationThreadIsRun = false;
						LiTianLog.e(getApplication(), "moveThreadEnd");
						return;
					}
					LiTianLog.e(getApplicationContext(),
							"轨迹点数量:" + guiJiDianData.size());
					// ico_Location must be non-null here; the first poll sets it before queueing
					// its point.
					LatLng actualLatLng = ico_Location;
					final LatLng goalLocation;
					final CarBean newCarBaen;
					synchronized (guiJiDianData) {
						if (guiJiDianData.size() < 1) {
							continue;
						}
						goalLocation = guiJiDianData.get(0).getLatLng();
						newCarBaen = guiJiDianData.get(0).getCarBean();
					}

					if (goalLocation == null || newCarBaen == null) {
						return;
					}

					double juli_two = DistanceUtil.getDistance(actualLatLng,
							goalLocation);

					// A point this close is treated as no movement: the icon and panel are
					// refreshed and the point is dropped.
					if (juli_two < 5) {
						LiTianLog.e(getApplicationContext(),
								"juli<5" + "  juli:" + juli_two);
						setMapIco(newCarBaen);
						synchronized (guiJiDianData) {
							if (guiJiDianData.size() >= 1) {
								guiJiDianData.remove(0);
							}
						}

						handelUpCarDate(newCarBaen);
						continue;
					}

					if (juli_two > 3000) {
						LiTianLog.e(getApplicationContext(), "juli>2000 "
								+ "juli:" + juli_two);
						drawPolylines(actualLatLng, goalLocation);

						double fangxiang = Double.parseDouble(newCarBaen
								.getDirection());

						// Rotation comes from the reported direction here: a direction of 2 gives
						// -(8 - 90) = 82 degrees.
						carFangXiang = -(float) (8 - fangxiang * 45);

						setMapIco(newCarBaen);
						MyLocationData data = new MyLocationData.Builder()
								.latitude(goalLocation.latitude)
								.longitude(goalLocation.longitude).build();

						if (baiduMap != null && mapView != null) {
							baiduMap.setMyLocationData(data);
						}

						mMoveMarkey.setPosition(goalLocation);
						ico_Location = goalLocation;

						synchronized (guiJiDianData) {
							if (guiJiDianData.size() >= 1) {
								guiJiDianData.remove(0);
							}
						}

						handelUpCarDate(newCarBaen);
						continue;
					}

					// Short moves are not worth animating, so the marker jumps like the long case.
					if (juli_two < 20) {
						LiTianLog.e(getApplicationContext(), "juli<10" + "  juli:"
								+ juli_two);
						drawPolylines(actualLatLng, goalLocation);

						double fangxiang = Double.parseDouble(newCarBaen
								.getDirection());
						carFangXiang = -(float) (8 - fangxiang * 45);

						setMapIco(newCarBaen);
						MyLocationData data = new MyLocationData.Builder()
								.latitude(goalLocation.latitude)
								.longitude(goalLocation.longitude).build();

						if (baiduMap != null && mapView != null) {
							baiduMap.setMyLocationData(data);
						}

						mMoveMarkey.setPosition(goalLocation);
						ico_Location = goalLocation;
						synchronized (guiJiDianData) {
							if (guiJiDianData.size() >= 1) {
								guiJiDianData.remove(0);
							}
						}
						handelUpCarDate(newCarBaen);
						continue;
					}

					LiTianLog.e(getApplicationContext(), "juli>10&&<2000" + "  juli:"
							+ juli_two);

					// Before stepping, the marker is turned toward the goal and placed at the
					// start point.
					if (mapView != null && baiduMap != null && isMoveLocation) {
						carFangXiang = -(float) getAngle(actualLatLng, goalLocation);
						setMapIco(newCarBaen);
						mMoveMarkey.setPosition(actualLatLng);
						MyLocationData data = new MyLocationData.Builder()
								.latitude(actualLatLng.latitude)
								.longitude(actualLatLng.longitude).build();

						if (baiduMap != null && mapView != null) {
							baiduMap.setMyLocationData(data);
						}

						handelUpCarDate(newCarBaen);
					}

					// 根据直线的斜率计算直线每次移动的X 和 Y 轴需要移动的距离
					double slope = getSlope(actualLatLng, goalLocation);
					// True when the goal lies south of the start: x is then positive and y = y - x
					// moves south; otherwise x is negated so y moves north.
					boolean slopeIsZhengFu = true;

					if (actualLatLng.latitude > goalLocation.latitude) {
						slopeIsZhengFu = true;
					} else {
						slopeIsZhengFu = false;
					}

					// 根据两个点的坐标可以计算到一条直线的方程式 y=slope*x+b 即可求出b的值
					double b = getInterception(slope, actualLatLng);
					double x = 0;
					double y = 0;

					if (slopeIsZhengFu) {
						x = getXMoveDistance(slope);
					} else {
						x = -1 * getXMoveDistance(slope);
					}

					List<com.baidu.mapapi.map.Overlay> ddoo = new ArrayList<com.baidu.mapapi.map.Overlay>();

					// 计算移动次数
					int number = 0;
					y = actualLatLng.latitude;
					// This dry run counts the steps without moving anything. Stepping stops once y
					// crosses the goal latitude. For a due-north segment 0.000135 degrees long,
					// that is 10 steps of DISTANCE each. A due east/west segment (slope 0) never
					// crosses it, so it is not stepped: the icon jumps to the goal.
					while (slope != 0 && (y > goalLocation.latitude) == slopeIsZhengFu) {
						y = y - x;
						number++;
					}

					LiTianLog.e(getApplicationContext(), "移动的经纬度点数量:"
							+ number);
					// Counts queued points that represent real movement, the head included; a
					// larger backlog shortens the animation so the marker catches up.
					int youxiaoDian = 0;
					synchronized (guiJiDianData) {
						for (int i = 0; i < guiJiDianData.size(); i++) {
							if (guiJiDianData.get(i).isYouxiao()) {
								youxiaoDian += 1;
							}
						}
					}

					// Segment duration: 28000 ms with 0 or 1 moving points, 14000 with 2, 9333
					// with 3 or 4, and 5600 with 5 or more.
					int pinlv = movetime;

					if (youxiaoDian > 1 && youxiaoDian < 3) {
						pinlv = movetime / 2;
						LiTianLog.e(getApplication(),
								"有效移动轨迹缓存在2个 根据缓存数量调节  车辆图标移动速度 调解后时间:pinlv:"
										+ pinlv);
					} else if (youxiaoDian >= 3 && youxiaoDian < 5) {
						pinlv = movetime / 3;
						LiTianLog.e(getApplication(),
								"有效移动轨迹缓存在3-4个 根据缓存数量调节  车辆图标移动速度 调解后时间:pinlv:"
										+ pinlv);
					} else if (youxiaoDian >= 5) {
						pinlv = movetime / 5;
						LiTianLog.e(getApplication(),
								"有效移动轨迹缓存在5个或以上 根据缓存数量调节  车辆图标移动速度 调解后时间:pinlv:"
										+ pinlv);
					}

					// Example: 28000 ms over 200 steps gives 140 ms per step; the max keeps a zero
					// step count from dividing by zero.
					TIME_INTERVAL = pinlv / Math.max(number, 1);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// y is reset because the counting loop above advanced it to the goal.
					y = actualLatLng.latitude;

					while (slope != 0 && (y > goalLocation.latitude) == slopeIsZhengFu) {

						if (!isMoveLocation) {
							moveLocationThreadIsRun = false;
							LiTianLog.e(getApplication(), "moveThreadEnd");
							return;
						}

						LatLng l;
						// For a sloped line the longitude comes from the line equation, (lat - b)
						// / slope; a vertical line keeps the start longitude.
						if (slope != Double.MAX_VALUE) {
							// 斜率存在
							l = new LatLng(y, (y - b) / slope);
						} else {
							// 斜率不存在
							l = new LatLng(y, actualLatLng.longitude);
						}

						if (mapView != null && baiduMap != null && isMoveLocation) {
							// Each step draws a short segment from the previous position; these
							// are collected so they can be removed once the segment is done.
							com.baidu.mapapi.map.Overlay over = drawPolylines(ico_Location, l);

							if (over != null) {
								ddoo.add(over);
							}

							mMoveMarkey.setPosition(l);
							ico_Location = l;
							MyLocationData dm = new MyLocationData.Builder()
									.latitude(l.latitude).longitude(l.longitude)
									.build();

							baiduMap.setMyLocationData(dm);
						}

						try {
							Thread.sleep(TIME_INTERVAL);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						y = y - x;
					}
					// One polyline from start to goal is drawn and kept as the lasting trail,
					// while the per-step pieces are removed below.
					drawPolylines(actualLatLng, goalLocation);
					if (mapView != null && baiduMap != null && isMoveLocation) {
						mMoveMarkey.setPosition(goalLocation);
						baiduMap.setMyLocationData(new MyLocationData.Builder()
								.latitude(goalLocation.latitude)
								.longitude(goalLocation.longitude).build());
					}
					ico_Location = goalLocation;

					LiTianLog.e(getApplication(), "moveCarEnd");

					for (int i = 0; i < ddoo.size(); i++) {
						ddoo.get(i).remove();
					}

					ddoo.clear();
					if (!isMoveLocation) {
						moveLocationThreadIsRun = false;
						LiTianLog.e(getApplication(), "moveThreadEnd");
						return;
					}

					// The head is removed only now, so the valid-point count taken by later
					// segments includes the point until it has been animated.
					synchronized (guiJiDianData) {
						if (guiJiDianData.size() >= 1) {
							guiJiDianData.remove(0);
						}
					}

				}
				moveLocationThreadIsRun = false;
				LiTianLog.e(getApplicationContext(),
						guiJiDianData.size() + "moveThreadEnd");
			}
		}).start();
	}

	/**
	 * Draws a 10-wide polyline in the zhu colour between two points and returns its overlay, or
	 * null when a point is missing, the map is gone or moving has been stopped.
	 */
	public com.baidu.mapapi.map.Overlay drawPolylines(LatLng sta, LatLng end) {

		if (sta == null || end == null)
			return null;
		if (mapView == null || baiduMap == null || !isMoveLocation)
			return null;

		BaiduMap baiduMap1 = baiduMap;
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(sta);
		points.add(end);
		PolylineOptions ooPolyline = new PolylineOptions().points(points)
				.width(10)
				.color(LiTianUtil.getContentColor(getApplication(), R.color.zhu));
		com.baidu.mapapi.map.Overlay over = null;
		if (baiduMap1 != null) {
			over = baiduMap1.addOverlay(ooPolyline);
		} else {
			LiTianLog.e(getApplicationContext(), "baiduMap==null");
		}

		return over;

	}

	/**
	 * The mover thread sees the cleared flag at its next check and exits; the queue is replaced by
	 * an empty list, so pending points are discarded.
	 */
	public void stopMoveLocation() {
		isMoveLocation = false;
		if (guiJiDianData != null) {
			guiJiDianData = null;
			guiJiDianData = new ArrayList<gjdDate>();
		}
	}

	/**
	 * For the mover thread: posts the panel text and address lookup to the main-thread handler.
	 * upCarDate does the same work directly for callers already on the main thread.
	 */
	public void handelUpCarDate(final CarBean bean) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				LiTianLog.e(getApplicationContext(),
						"upCarDate() 异步更新信息面板车辆数据");
				txt_info.setText(bean.getPanel());
				getCarBaiduAddress(getApplicationContext(), bean);
			}
		});

	}

	public void upCarDate(CarBean bean) {
		LiTianLog.e(getApplicationContext(), "upCarDate() 更新信息面板车辆数据");
		txt_info.setText(bean.getPanel());
		getCarBaiduAddress(this, bean);
	}

	/**
	 * Looks up an address for the bean's la/lo through Globle.jwdJxAddr and posts the result to
	 * the main thread; on failure the label keeps its old text.
	 */
	public void getCarBaiduAddress(final Context context, final CarBean bean) {
		Globle.jwdJxAddr(context, bean.getLa(), bean.getLo(),
				new Globle.OnGetAddress() {
					@Override
					public void onAddress(final boolean isOk, final String txt,
							final String city, final String district) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (isOk) {
									Log.e(context.getPackageName(),
											"获取到百度服务器数据");
									txt_Address.setText(txt);
								} else {
									Log.e(context.getPackageName(), "获取百度地址失败");
								}
							}
						});
					}
				});
	}

	/**
	 * Cancels any earlier timer and polls this vehicle 10 ms from now and then every onRreshTime
	 * ms with the stored user's credentials. Results are handled on the main thread. The first
	 * successful result places the marker directly; later ones are queued for the mover thread.
	 */
	public void startTimerRefresh() {
		if (timer != null)
			timer.cancel();
		timer = null;
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				UserBean user = Globle.getUser(getApplicationContext());
				Car_Mode.getCarDataListener(getApplicationContext(),
						user.getUserName(), user.getPassword(), carId,
						new Car_Mode.ongetCarListener() {
							@Override
							public void getCarListener(final boolean isOK,
									final ArrayList<CarBean> list, String errMsg) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										if (isOK && list != null
												&& list.size() > 0) {

											// Only the first vehicle in the result list is used.
											carBean = list.get(0);

											if (dqLatLng == null) {
												if (baiduMap == null) {
													return;
												}

												int speed = Integer
														.parseInt(carBean
																.getSpeed());

												LiTianLog
														.e(getApplicationContext(),
																"第一次定位车辆位置直接进行定位位置");
												dqLatLng = new LatLng(
														Double.parseDouble(carBean
																.getLa()),
														Double.parseDouble(carBean
																.getLo()));

												// A stopped vehicle starts at la/lo. A moving one
												// starts at the la1/lo1 pair, so the la/lo point
												// queued below gives the mover thread a first
												// segment to animate.
												if (speed == 0) {
													ico_Location = dqLatLng;
												} else {
													ico_Location = new LatLng(
															Double.parseDouble(carBean
																	.getLa1()),
															Double.parseDouble(carBean
																	.getLo1()));
												}

												MyLocationData data = new MyLocationData.Builder()
														.latitude(
																ico_Location.latitude)
														.longitude(
																ico_Location.longitude)
														.build();

												double fangxiang = Double
														.parseDouble(carBean
																.getDirection());
												carFangXiang = -(float) (8 - fangxiang * 45);
												setMapIco(carBean);
												if (baiduMap != null
														&& data != null
														&& mapView != null) {
													baiduMap.setMyLocationData(data);
												}

												// Only the vehicle-follow mode recentres the camera
												// on the first fix.
												if (wztype == 0) {
													MapStatus mapStatus = new MapStatus.Builder()
															.zoom(zoom)
															.target(ico_Location)
															.build();

													MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
															.newMapStatus(mapStatus);
													if (baiduMap != null
															&& data != null
															&& mapView != null) {
														baiduMap.setMapStatus(mapStatusUpdate);
													}
												}

												gjdDate date = new gjdDate(
														dqLatLng, carBean);
												synchronized (guiJiDianData) {
													guiJiDianData.add(date);
												}
												upCarDate(carBean);
											} else {

												// Without a running mover thread later results are
												// dropped, though carBean is still replaced.
												if (!moveLocationThreadIsRun)
													return;

												LiTianLog
														.e(getApplicationContext(),
																"当前轨迹点数量: "
																		+ guiJiDianData
																				.size());
												gjdDate date = null;
												LatLng lnt = new LatLng(
														Double.parseDouble(carBean
																.getLa()),
														Double.parseDouble(carBean
																.getLo()));
												// Compares the new fix with the previous one and
												// then stores it. Under 10 m the point is queued as
												// not valid, so it updates the panel and jumps
												// without counting toward the speed-up.
												double juli = DistanceUtil
														.getDistance(dqLatLng,
																lnt);

												dqLatLng = lnt;
												date = new gjdDate(lnt, carBean);

												if (juli < 10) {
													LiTianLog
															.e(getApplicationContext(),
																	"最新距离无变化即无效的轨迹点 将轨迹点数据加入到移动轨迹点中 以便更新信息面板数据但不会移动轨迹点");
													date.setYouxiao(false);

												} else {
													LiTianLog
															.e(getApplicationContext(),
																	"存在新的轨迹点 将轨迹点数据加入到移动轨迹点中 让移动轨迹线程去移动位置");
													date.setYouxiao(true);
												}

												synchronized (guiJiDianData) {
													guiJiDianData.add(date);
												}
											}
										}
									}
								});
							}

							@Override
							public void netWorkErr() {
								handler.post(new Runnable() {
									@Override
									public void run() {
										LiTianUtil.showToast(
												getApplication(),
												getString(R.string.networderror),
												0);
									}
								});

							}

							@Override
							public void netConnectTimeOut() {
								handler.post(new Runnable() {
									@Override
									public void run() {
										LiTianUtil.showToast(
												getApplication(),
												getString(R.string.conntionout),
												0);
									}
								});
							}
						});
			}
		}, 10, onRreshTime);
	}

	public void stopTimerRefresh() {
		if (timer != null)
			timer.cancel();
		timer = null;
	}

	/**
	 * Tears down the tour, marks it inactive and stores 0 so initTourGuide skips it from now on;
	 * commit writes synchronously.
	 */
	public void closeYinDao() {
		mTourGuide1.cleanUp();
		ydindex = -1;
		SharedPreferences preferences = getSharedPreferences("MyUserInfo", 0);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putInt(Acvitity_VehicleMonitoring.class.getName(), 0);
		edit.commit();
	}

	/**
	 * Takes a partial wake lock so the CPU keeps running for polling and animation; the null check
	 * stops repeated onResume calls from acquiring a second lock, and onDestroy releases it.
	 */
	private void acquireWakeLock() {
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) (this
					.getSystemService(Context.POWER_SERVICE));
			if (powerManager != null) {
				wakeLock = powerManager.newWakeLock(
						PowerManager.PARTIAL_WAKE_LOCK
								| PowerManager.ON_AFTER_RELEASE, getClass()
								.getCanonicalName());
				if (wakeLock != null) {
					LiTianLog.e(getApplicationContext(), "acquireWakeLock");
					wakeLock.acquire();
				}
			}
		}
	}

	// 释放设备电源锁
	private void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
			LiTianLog.e(getApplicationContext(), "releaseWakeLock");
		}
	}

	/**
	 * Receives phone fixes. The first fix only creates the phone marker; later fixes move it and,
	 * in phone-view mode (wztype 2), recentre the map on it.
	 */
	class MyBDLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (myLocationMarkey == null) {
				BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.map_ico_mylocation1);
				myLocation = new LatLng(location.getLatitude(), location.getLongitude());
				MarkerOptions markerOptions = new MarkerOptions()
						.icon(bitmapDescriptor).position(myLocation);

				if (baiduMap != null && mapView != null)
					myLocationMarkey = (Marker) baiduMap
							.addOverlay(markerOptions);

				return;
			}

			myLocation = new LatLng(location.getLatitude(), location.getLongitude());
			if (wztype == 2) {
				MapStatusUpdate update = MapStatusUpdateFactory
						.newLatLng(myLocation);
				if (baiduMap != null && mapView != null)
					baiduMap.setMapStatus(update);
			}
			myLocationMarkey.setPosition(myLocation);
		}
	}

	/**
	 * Unless the tour is showing, stops vehicle following, shows a progress dialog and opens
	 * Activity_CarDetails with carBean 800 ms later. isTzGj keeps ResumeFollowScene's delayed
	 * callback from re-enabling following meanwhile.
	 */
	public void onMore(View v) {
		if (ydindex != -1) {
			mTourGuide1.next();
			ydindex++;
			if (ydindex >= 3) {
				closeYinDao();
			}

			return;
		}

		if (wztype == 0) {
			locationMode = LocationMode.NORMAL;
			if (mapView != null && baiduMap != null) {
				baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
						locationMode, true, carnew_location_ico));
			}
			isTzGj = true;
		}

		findViewById(R.id.activity_vehicle_monitoring_gdgn).setEnabled(false);

		sweetAlertDialog = new SweetAlertDialog(this,
				SweetAlertDialog.PROGRESS_TYPE);
		sweetAlertDialog.getProgressHelper().setBarColor(
				LiTianUtil.getContentColor(this, R.color.zhu));
		sweetAlertDialog.setTitleText(getString(R.string.jiazaizhongqingshaohou));
		sweetAlertDialog.setCancelable(true);
		sweetAlertDialog.show();

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				locationMode = LocationMode.NORMAL;
				if (mapView != null && baiduMap != null) {
					baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
							locationMode, true, carnew_location_ico));
				}
				findViewById(R.id.activity_vehicle_monitoring_gdgn).setEnabled(
						true);
				Intent in = new Intent(Acvitity_VehicleMonitoring.this,
						Activity_CarDetails.class);
				in.putExtra(Activity_CarDetails.CARDATEKEY, carBean);
				startActivity(in);
				if (sweetAlertDialog != null)
					sweetAlertDialog.dismiss();
			}
		}, 800);

	}


	/**
	 * Cycles camera modes 0, 1, 2, 0 and shows the icon and toast for the new mode. 0 to 1 needs a
	 * phone fix; 1 to 2 needs vehicle data and centres on the phone; 2 to 0 recentres on the
	 * vehicle through ResumeFollowScene.
	 */
	public void onClickImlocation(View v) {
		if (ydindex != -1) {
			mTourGuide1.next();
			ydindex++;
			if (ydindex >= 3) {
				closeYinDao();
			}

			return;
		}
		ImageView imgview = (ImageView) v;
		if (wztype == 0) {
			if (myLocation != null && baiduMap != null && mapView != null) {
				wztype = 1;
				imgview.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.map_im_ico));
				locationMode = LocationMode.NORMAL;
				baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
						locationMode, true, carnew_location_ico));
				LiTianUtil.showToast(getApplication(),
						getString(R.string.ziyoushijiao), 0);

			}
		} else if (wztype == 1) {
			if (carBean != null) {
				if (baiduMap != null && mapView != null) {
					wztype = 2;

					MapStatusUpdate update = MapStatusUpdateFactory
							.newLatLng(myLocation);
					baiduMap.setMapStatus(update);
					imgview.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.map_jk_ico));
					locationMode = LocationMode.NORMAL;
					baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
							locationMode, true, carnew_location_ico));
					LiTianUtil.showToast(getApplication(),
							getString(R.string.gerenshijiao), 0);
				}
			}
		} else if (wztype == 2) {
			if (carBean != null) {
				if (baiduMap != null && mapView != null) {
					wztype = 0;
					imgview.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.map_zy_ico));
					ResumeFollowScene();
					LiTianUtil.showToast(getApplication(),
							getString(R.string.jiankongshijiao), 0);

				}
			}
		}
	}

	/**
	 * Zooms in by 0.5 unless already at the map's maximum; in vehicle-follow mode following pauses
	 * and resumes after 3800 ms so the animated zoom is not interrupted.
	 */
	public void onMap_fd(View v) {
		if (baiduMap == null || mapView == null)
			return;

		if (baiduMap.getMapStatus().zoom >= baiduMap.getMaxZoomLevel())
			return;

		zoom = zoom + (float) 0.5;
		MapStatus mapStatus = new MapStatus.Builder().zoom(zoom).build();

		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mapStatus);

		baiduMap.animateMapStatus(mapStatusUpdate);

		if (wztype == 0) {
			touchSou = false;
			locationMode = LocationMode.NORMAL;
			if (baiduMap != null && mapView != null) {
				baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
						locationMode, true, carnew_location_ico));
			}
			touchSou = true;
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (wztype != 0 || !touchSou)
						return;
					locationMode = LocationMode.FOLLOWING;
					if (baiduMap != null && mapView != null) {
						baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
								locationMode, true, carnew_location_ico));
					}
				}
			}, 3800);
		}
	}

	/**
	 * Number of pending zoom-out re-follow callbacks. After three quick taps it is 3; the
	 * callbacks leave 2, then 1, and only the third, seeing 1, restores following.
	 */
	private int fdsxdls = 0;

	/**
	 * Zooms out by 0.5 unless already at the map's minimum, pausing following in vehicle-follow
	 * mode.
	 */
	public void onMap_xs(View v) {
		// 首先从 MapView中获取 MapStatus对象,并获取当前的地图级别。
		if (baiduMap == null || mapView == null)
			return;

		if (baiduMap.getMapStatus().zoom <= baiduMap.getMinZoomLevel())
			return;

		zoom = zoom - (float) 0.5;
		/**
		 * 修改地图级别，来达到控制缩放大小的目 父类通过 animateMapStatus或者 setMapStatus方法来改变地图状态：
		 * a.动态变化时用 animateMapStatus(MapStatusUpdate update, int durationMs)方法。
		 * b.非动态变化时用 setMapStatus(MapStatusUpdate update)方法。
		 */
		MapStatus mapStatus = new MapStatus.Builder().zoom(zoom).build();

		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mapStatus);

		baiduMap.animateMapStatus(mapStatusUpdate);
		if (wztype == 0) {
			locationMode = LocationMode.NORMAL;
			if (baiduMap != null && mapView != null) {
				baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
						locationMode, true, carnew_location_ico));
			}

			fdsxdls++;
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// Every callback decrements the counter; only one that finds it at exactly 1
					// restores following. This way rapid taps do not re-follow after the first
					// one.
					if (wztype != 0 || fdsxdls != 1) {
						fdsxdls--;
					} else {
						fdsxdls--;

						locationMode = LocationMode.FOLLOWING;
						if (baiduMap != null && mapView != null) {
							baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
									locationMode, true, carnew_location_ico));
						}
					}
				}
			}, 3800);
		}

	}

	/**
	 * Same flow as onMore, but after 800 ms it opens Activity_DataTimeSelect with query type 0 for
	 * this vehicle; onClickLcTj opens the same screen with type 1 at once.
	 */
	public void onClickGjCx(View v) {

		if (carBean == null)
			return;

		synchronized (this) {

			if (wztype == 0) {
				locationMode = LocationMode.NORMAL;
				if (baiduMap != null && mapView != null) {
					baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
							locationMode, true, carnew_location_ico));
				}
				isTzGj = true;
			}

			findViewById(R.id.activity_vehicle_monitoring_gjcximg).setEnabled(
					false);

			sweetAlertDialog = new SweetAlertDialog(this,
					SweetAlertDialog.PROGRESS_TYPE);
			sweetAlertDialog.getProgressHelper().setBarColor(
					LiTianUtil.getContentColor(this, R.color.zhu));
			sweetAlertDialog.setTitleText(getString(R.string.jiazaizhongqingshaohou));
			sweetAlertDialog.setCancelable(true);
			sweetAlertDialog.show();

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					locationMode = LocationMode.NORMAL;
					if (baiduMap != null && mapView != null) {
						baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
								locationMode, true, carnew_location_ico));
					}
					findViewById(R.id.activity_vehicle_monitoring_gjcximg)
							.setEnabled(true);
					Intent in = new Intent(Acvitity_VehicleMonitoring.this,
							Activity_DataTimeSelect.class);
					in.putExtra(Activity_DataTimeSelect.CARBEANKEY, carBean);
					in.putExtra(Activity_DataTimeSelect.QURTYTYPEKEY, 0);
					startActivity(in);

					if (sweetAlertDialog != null)
						sweetAlertDialog.dismiss();
				}
			}, 800);
		}
	}

	public void onClickLcTj(View v) {
		if (carBean == null)
			return;
		Intent in = new Intent(Acvitity_VehicleMonitoring.this,
				Activity_DataTimeSelect.class);
		in.putExtra(Activity_DataTimeSelect.CARBEANKEY, carBean);
		in.putExtra(Activity_DataTimeSelect.QURTYTYPEKEY, 1);
		startActivity(in);
	}

	/**
	 * Plans navigation from the phone's last fix to the vehicle's reported la/lo; startSdkDangHang
	 * reports when no phone fix exists yet.
	 */
	public void onClickNavigation(View v) {
		if (carBean != null) {
			LatLng lat = new LatLng(Double.parseDouble(carBean.getLa()),
					Double.parseDouble(carBean.getLo()));
			startSdkDangHang(myLocation, lat);
		} else {
			ToastUtils.showToast(getApplicationContext(), "车辆数据异常");
		}
	}

	/**
	 * Toggles satellite and normal maps using the view's tag, which must be the string "1" or "0";
	 * "1" switches to satellite and sets "0", anything else switches back and sets "1".
	 */
	public void onClickWx(View v) {
		ImageView im = (ImageView) v;
		String tag = (String) im.getTag();
		if (tag.equals("1")) {
			// 卫星图层
			im.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.map_2dmap_ico));
			if (baiduMap != null && mapView != null) {
				baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
			}
			im.setTag("0");
		} else {
			// 2d
			im.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.map_wxmap_ico));
			if (baiduMap != null && mapView != null) {
				baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
			}
			im.setTag("1");
		}

	}

	public void onClickjiejing(View v) {
		if (carBean != null) {
			Intent in = new Intent(Acvitity_VehicleMonitoring.this,
					Activity_Panorama.class);
			in.putExtra(Activity_Panorama.CARDATAKEY, carBean);
			startActivity(in);
		}

	}

	// ********************************************************************导航
	public void startSdkDangHang(LatLng sta, LatLng end) {
		// Builds start and end route nodes (longitude first) and asks the navigation SDK to plan a
		// route. Its main-looper handler opens ExtGpsActivity on message 8000 and shows a failure
		// toast on 1003; a false return shows the unsupported toast instead.
		if (sta != null) {
			BNRoutePlanNode sNode = new BNRoutePlanNode(sta.longitude,
					sta.latitude, null, null, 3);
			BNRoutePlanNode eNode = new BNRoutePlanNode(end.longitude,
					end.latitude, null, null, 3);

			List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();

			list.add(sNode);
			list.add(eNode);

			boolean BNRoutePlanSuceess = BaiduNaviManagerFactory
					.getRoutePlanManager().routeplanToNavi(list,
							1, null,
							new Handler(Looper.getMainLooper()) {
								@Override
								public void handleMessage(Message msg) {
									switch (msg.what) {
									case 1000:
										break;
									case 8000:
										Intent intent = new Intent(
												Acvitity_VehicleMonitoring.this,
												ExtGpsActivity.class);
										startActivity(intent);
										break;
									case 1003:
										ToastUtils.showToast(
												getApplicationContext(), "导航失败");
										break;
									default:
										break;
									}
								}
							});

			if (!BNRoutePlanSuceess) {
				ToastUtils.showLongToast(getApplicationContext(), getString(R.string.shoujibuzhichidaohang));
			}

		} else {

			LiTianUtil.showToast(getApplication(), getString(R.string.zhengzhaiquedingweizhi), 0);
		}
	}

	/**
	 * One queued track point: the polled position, the bean it came with, and whether it moved at
	 * least 10 m from the previous poll. It defaults to valid, which the first poll's point keeps.
	 */
	class gjdDate {
		public LatLng latLng;
		public CarBean carBean;
		public boolean isYouxiao = true;

		public gjdDate(LatLng latLng, CarBean carBean) {
			super();
			this.latLng = latLng;
			this.carBean = carBean;
		}

		public LatLng getLatLng() {
			return latLng;
		}

		public void setLatLng(LatLng latLng) {
			this.latLng = latLng;
		}

		public CarBean getCarBean() {
			return carBean;
		}

		public void setCarBean(CarBean carBean) {
			this.carBean = carBean;
		}

		public boolean isYouxiao() {
			return isYouxiao;
		}

		public void setYouxiao(boolean isYouxiao) {
			this.isYouxiao = isYouxiao;
		}
	}

	/**
	 * Height of the last composed marker bitmap; together with carIcoHight it stays 0 until
	 * drawMarkImage runs, which makes setMapIco use the fixed anchor.
	 */
	int icoHight = 0;

	/**
	 * Height of the last rotated icon inside the marker bitmap.
	 */
	int carIcoHight = 0;

	/**
	 * Clears isTzGj so following can resume, restarts the map and phone location, recentres on the
	 * vehicle, then starts the mover thread before the polling timer so later poll results are not
	 * dropped.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isTzGj = false;
		mapView.onResume();
		locationClient.start();
		ResumeFollowScene();
		activityIsPause = false;
		acquireWakeLock();
		startMoveLocation();
		startTimerRefresh();
	}

	/**
	 * Stops centring on the vehicle; called from onPause.
	 */
	public void stopFollowScene() {
		locationMode = LocationMode.NORMAL;
		if (baiduMap != null && mapView != null) {
			baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					locationMode, true, carnew_location_ico));
		}
	}

	/**
	 * Only in vehicle-follow mode: pans to the vehicle, then switches to following after 3800 ms
	 * unless a detail screen is being opened (isTzGj) or the mode has changed.
	 */
	public void ResumeFollowScene() {
		if (wztype == 0) {
			if (baiduMap != null && mapView != null) {
				if (ico_Location != null) {
					MapStatusUpdate update = MapStatusUpdateFactory
							.newMapStatus(new MapStatus.Builder()
									.target(ico_Location).build());
					baiduMap.animateMapStatus(update);
				}
			}

			locationMode = LocationMode.NORMAL;
			if (baiduMap != null && mapView != null) {
				baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
						locationMode, true, carnew_location_ico));
			}

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (isTzGj)
						return;
					locationMode = LocationMode.FOLLOWING;
					if (mapView != null && baiduMap != null && wztype == 0) {
						baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
								locationMode, true, carnew_location_ico));
					}
				}
			}, 3800);
		}
	}

	/**
	 * Stops phone location and the map view; the poll timer and mover thread are stopped only in
	 * onDestroy.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		stopFollowScene();
		mapView.onPause();
		locationClient.stop();
		activityIsPause = true;
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * The timer is stopped first so no new points are queued, then the mover thread, location and
	 * map. Nulling mapView makes the null checks in callbacks and the mover thread skip map work
	 * from then on.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopTimerRefresh();
		stopMoveLocation();
		locationClient.stop();
		mapView.onDestroy();
		mapView = null;
		releaseWakeLock();
	}

	//************************初始化导航

	private void initNavi() {

		// Initialises the navigation manager with the external storage root and a folder name; on
		// success it configures text-to-speech from the TTSUtils values under the same root. The
		// path is null when storage is not mounted.
		final String mSDCardPath = initDirs();

		BaiduNaviManagerFactory.getBaiduNaviManager().init(this,
				mSDCardPath, "LiTianGps", new IBaiduNaviManager.INaviInitListener() {
					@Override
					public void onAuthResult(int status, String msg) {
					}

					@Override
					public void initStart() {

					}

					@Override
					public void initSuccess() {
						BNTTsInitConfig.Builder builder = new BNTTsInitConfig.Builder();
						builder.context(Acvitity_VehicleMonitoring.this);
						builder.appId(TTSUtils.getTTSAppID());
						builder.appKey(TTSUtils.getTTSAppKey());
						builder.secretKey(TTSUtils.getTTSsecretKey());
						builder.appFolderName(TTSUtils.getTTSFolderName());
						builder.sdcardRootPath(mSDCardPath);
						BaiduNaviManagerFactory.getTTSManager().initTTS(builder.build());
					}

					@Override
					public void initFailed(int i) {

					}
				});
	}

	/**
	 * Returns the external storage root after making sure the navigation folder exists under it,
	 * or null when storage is unmounted or creating the folder throws.
	 */
	private String initDirs() {
		String mSDCardPath = getSdcardDir();
		if (mSDCardPath == null) {
			LiTianLog.e(this, "mSDCardPath == null");
			return mSDCardPath;
		}
		File f = new File(mSDCardPath, "LiTianGps");
		if (!f.exists()) {
			try {
				LiTianLog.e(this, "导航目录不存在 开始创建");
				f.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
				LiTianLog.e(this, "创建目录异常");
				return null;
			}
		}
		LiTianLog.e(this, "返回SDK目录正常");
		return mSDCardPath;
	}

	/**
	 * Returns the external storage directory only when its state is mounted, otherwise null.
	 */
	private String getSdcardDir() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

}
