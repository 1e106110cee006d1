/*
 * Drives one form screen that adds, edits or views a point, line or other project record, with the
 * mode and record kind fixed from intent extras in onCreate. In add mode, a Baidu location client
 * reports every 2000 ms until the first GPS fix; that fix stores the coordinates, fills the cable
 * spinner for points and calls kd_lb once. In edit and browse modes, kd_dw loads the stored
 * record, its photos and its position instead. The near and far photo lists mix server photos
 * (flag 1) with newly picked local files (flag 0), and removed server photos are kept as ids. On
 * submit, isConform validates the form, the data goes to KdProjectConfirmActivity as extras, and
 * an UpdateKdProjectEvent on the bus closes this screen.
 */
package org.linphone.activity.kd;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.activity.PhotoActivity;
import org.linphone.adapter.kd.KdProjectPhotosAdapter;
import org.linphone.base.BaseActivity;
import org.linphone.beans.ImgsBean;
import org.linphone.beans.PicsBean;
import org.linphone.beans.SpinnerExt;
import org.linphone.beans.kd.KdDwBean;
import org.linphone.beans.kd.KdPointBean;
import org.linphone.beans.kd.KdProjectCableBean;
import org.linphone.beans.kd.KdProjectDataBean;
import org.linphone.event.UpdateKdProjectEvent;
import org.linphone.inteface.KdProjectAddListener;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Kd;
import org.linphone.ui.ForceClickImageView;
import org.linphone.utils.LocationUtils;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * 快点项目添加/编辑/查看页
 * <p>
 * 参数：
 * <p>
 * 1.type [add 添加] [edit 编辑] [browse 查看]，控制模式
 * <p>
 * 2.dx [0 点] [1 线] [其他]
 * <p>
 * 3.action [1 增加] [2 编辑] [3 增加和编辑] [0 查看]，权限
 */
public class KdProjectAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values of the "type" extra; initEvent, the map setup and the location callback compare type
     * against these.
     */
    public static final String TYPE_BROWSE = "browse";
    public static final String TYPE_ADD = "add";
    public static final String TYPE_EDIT = "edit";

    /**
     * Values of the "action" extra; in this class only ACTION_BROWSE is tested, and it hides the
     * submit button in edit and browse modes.
     */
    public static final String ACTION_BROWSE = "0";
    public static final String ACTION_ADD = "1";
    public static final String ACTION_EDIT = "2";
    public static final String ACTION_ADD_EDIT = "3";

    /**
     * Where submitted coordinates come from: LOCAL_DQ uses the GPS fix in mLa/mLo, LOCAL_ZX uses
     * mCenterPoint from the map picker; mRg switches between them.
     */
    public static final String LOCAL_DQ = "dq";
    public static final String LOCAL_ZX = "zx";

    /**
     * Values of the "dx" extra; any value other than FLAG_POINT or FLAG_LINE takes the "other"
     * branches in initEvent.
     */
    public static final String FLAG_POINT = "0";
    public static final String FLAG_LINE = "1";
    public static final String FLAG_OTHER = "2";

    /**
     * Request code for KdLocationSelectActivity, whose result carries a "point" LatLng and an
     * "address" string read in onActivityResult.
     */
    public static final int REQUEST_MAP = 1620;

    /**
     * Request codes that tell onActivityResult which photo list, near or far, receives the
     * selector's paths.
     */
    private final int REQUEST_CODE_PHOTO_NEAR = 273;
    private final int REQUEST_CODE_PHOTO_FAR = 274;

    private String type;
    private String action;
    private String dx;
    /**
     * Record id, 0 when the extra is absent; kd_dw loads it in edit and browse modes, and submit
     * forwards it only outside add mode.
     */
    private int id;
    private String lbmc;
    private String lb;
    private String name;

    /**
     * Filled from the "lx" and "zt" extras: mLxList feeds the cable spinner, and mZtList feeds the
     * status spinner and is searched for the stored status index.
     */
    private ArrayList<KdProjectCableBean> mLxList = new ArrayList<>();
    private ArrayList<KdProjectCableBean> mZtList = new ArrayList<>();

    private TextView mTextLocal, mTextHistory, mTextAddress;

    private EditText mEditLocal, mEditCount, mEditRemark;
    EditText mEditYljm;

    private Spinner mSpinnerCable, mSpinnerZt;
    private ArrayAdapter mAdapterCable, mAdapterZt;

    private LinearLayout mLayoutDqzt, mLayoutHistory, mLayoutContact, mLayoutReserved, mLayoutYljm,
            mLayoutCount, mLayoutCable;
    private FrameLayout mLayoutMap;
    private View mLineHistory, mLineContact, mLineReserved, mLineYljm, mLineCount, mLineCable;

    private RecyclerView mRecyclerNear, mRecyclerFar;

    private ForceClickImageView mImgNear, mImgFar;

    private RadioGroup mRadioGroupContact, mRadioGroupReserved, mRg;
    private RadioButton mRadioBtnContactYes, mRadioBtnContactNo,
            mRb1, mRb2;
    RadioButton mRadioBtnReservedYes, mRadioBtnReservedNo;


    private TextView mBtnSubmit;
    private FrameLayout mLayoutRootMap;
    private ImageView mBtnMap;

    /**
     * Backing lists for the spinners: mListZt and mListCable are bound through ArrayAdapter, and
     * mListNumber is appended to by kd_lb in point mode.
     */
    private List<SpinnerExt> mListZt = new ArrayList<>(),
            mListCable = new ArrayList<>(),
            mListNumber = new ArrayList<>();

    private KdProjectPhotosAdapter mAdapterNear;
    KdProjectPhotosAdapter mAdapterFar;

    //near
    private ArrayList<PicsBean> im1List = new ArrayList<>();
    //far
    private ArrayList<PicsBean> im2List = new ArrayList<>();

    //del ids
    private ArrayList<Integer> delIdsList = new ArrayList<>();

    /**
     * isGpsLocal turns true only on a GPS-type fix, and isConform blocks submit until then;
     * isFirstLoad makes the first-fix work run once even though onResume restarts the client.
     */
    private boolean isGpsLocal = false;
    private boolean isFirstLoad = true;

    /**
     * Mirror the "reserved" and "contact" radio groups; their listeners set them, and submit
     * forwards them as booleans.
     */
    private boolean sfylgl;
    private boolean sfjtb;

    private MapView mMapView;
    private BaiduMap mBaiduMap;

    private LocationClient mLocationClient;
    private BDLocationListener mListener;

    private MaterialDialog mDialog;

    /**
     * Starts as LOCAL_DQ, which matches mRb1 being checked in initView.
     */
    private String mLocalType = LOCAL_DQ;

    /**
     * Set only from the map picker result; in add mode with LOCAL_ZX it must be non-null before
     * submit.
     */
    private LatLng mCenterPoint;

    /**
     * In add mode the GPS fix sets these; in edit and browse modes kd_dw sets them from the stored
     * record.
     */
    private double mLa;
    double mLo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so onEvent can close the screen while it
        // exists.
        EventBus.getDefault().register(this);

        // The order matters: initView reads type and binds mListZt, which initData fills, and
        // initEvent configures views that initView looked up.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        Intent intent = getIntent();
        action = intent.getStringExtra("action");
        type = intent.getStringExtra("type");
        dx = intent.getStringExtra("dx");
        id = intent.getIntExtra("id", 0);
        lbmc = intent.getStringExtra("lbmc");
        lb = intent.getStringExtra("lb");
        name = intent.getStringExtra("name");

        // Both "lx" and "zt" extras must be present, because addAll on the null that a missing
        // list extra returns throws.
        mLxList.addAll(intent.<KdProjectCableBean>getParcelableArrayListExtra("lx"));
        mZtList.addAll(intent.<KdProjectCableBean>getParcelableArrayListExtra("zt"));

        // Each status item is used as both the spinner value and its label.
        for (KdProjectCableBean temp : mZtList) {
            mListZt.add(new SpinnerExt(temp.getItem(), temp.getItem()));
        }

    }

    @Override
    public void initView() {
        mTextLocal = (TextView) findViewById(R.id.activity_kd_project_add_text_local);
        mTextHistory = (TextView) findViewById(R.id.activity_kd_project_add_text_history_remark);

        mEditLocal = (EditText) findViewById(R.id.activity_kd_project_add_edit_local);
        mEditCount = (EditText) findViewById(R.id.activity_kd_project_add_edit_count);
        mEditRemark = (EditText) findViewById(R.id.activity_kd_project_add_edit_remark);
        mEditYljm = (EditText) findViewById(R.id.activity_kd_project_add_edit_yljm);

        mLayoutRootMap = (FrameLayout) findViewById(R.id.activity_kd_project_add_layout_root_map);
        mLayoutMap = (FrameLayout) findViewById(R.id.activity_kd_project_add_layout_map);

        mTextAddress = (TextView) findViewById(R.id.activity_kd_project_add_text_address);

        mLayoutCable = (LinearLayout) findViewById(R.id.activity_kd_project_add_layout_cable);
        mLineCable = findViewById(R.id.activity_kd_project_add_line_cable);
        mLayoutCount = (LinearLayout) findViewById(R.id.activity_kd_project_add_layout_count);
        mLineCount = findViewById(R.id.activity_kd_project_add_line_count);
        mLayoutContact = (LinearLayout) findViewById(R.id.activity_kd_project_add_layout_contact);
        mLineContact = findViewById(R.id.activity_kd_project_add_line_contact);
        mLayoutReserved = (LinearLayout) findViewById(R.id.activity_kd_project_add_layout_reserved);
        mLineReserved = findViewById(R.id.activity_kd_project_add_line_reserved);
        mLayoutYljm = (LinearLayout) findViewById(R.id.activity_kd_project_add_layout_yljm);
        mLineYljm = findViewById(R.id.activity_kd_project_add_line_yljm);
        mLayoutDqzt = (LinearLayout) findViewById(R.id.activity_kd_project_add_layout_zt);
        mLayoutHistory = (LinearLayout) findViewById(R.id.activity_kd_project_add_layout_history_remark);
        mLineHistory = findViewById(R.id.activity_kd_project_add_line_history_remark);

        mImgNear = (ForceClickImageView) findViewById(R.id.activity_kd_project_add_img_near);
        mImgNear.setOnClickListener(this);
        mImgFar = (ForceClickImageView) findViewById(R.id.activity_kd_project_add_img_far);
        mImgFar.setOnClickListener(this);

        mBtnSubmit = (TextView) findViewById(R.id.activity_kd_project_add_btn_submit);
        mBtnSubmit.setOnClickListener(this);

        mBtnMap = (ImageView) findViewById(R.id.activity_kd_project_add_btn_map);
        mBtnMap.setOnClickListener(this);

        mRadioGroupContact = (RadioGroup) findViewById(R.id.activity_kd_project_add_radiogroup_contact);
        // Keeps sfjtb in step with the contact radio group.
        mRadioGroupContact.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.activity_kd_project_add_radio_btn_contact_yes:

                        sfjtb = true;

                        break;
                    case R.id.activity_kd_project_add_radio_btn_contact_no:

                        sfjtb = false;

                        break;
                    default:
                        break;
                }
            }
        });
        mRadioBtnContactYes = (RadioButton) findViewById(R.id.activity_kd_project_add_radio_btn_contact_yes);
        mRadioBtnContactNo = (RadioButton) findViewById(R.id.activity_kd_project_add_radio_btn_contact_no);
        // The listener is already attached, so this check runs the "no" branch and sfjtb starts as
        // false.
        mRadioBtnContactNo.setChecked(true);

        mRadioGroupReserved = (RadioGroup) findViewById(R.id.activity_kd_project_add_radiogroup_reserved);
        // Choosing "yes" shows the reserved-length row; choosing "no" hides it and clears its text
        // so a stale length is not submitted.
        mRadioGroupReserved.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.activity_kd_project_add_radio_btn_reserved_yes:

                        sfylgl = true;
                        mLayoutYljm.setVisibility(View.VISIBLE);
                        mLineYljm.setVisibility(View.VISIBLE);

                        break;
                    case R.id.activity_kd_project_add_radio_btn_reserved_no:

                        sfylgl = false;
                        mLayoutYljm.setVisibility(View.GONE);
                        mLineYljm.setVisibility(View.GONE);
                        mEditYljm.setText("");

                        break;
                    default:
                        break;
                }
            }
        });
        mRadioBtnReservedYes = (RadioButton) findViewById(R.id.activity_kd_project_add_radio_btn_reserved_yes);
        mRadioBtnReservedNo = (RadioButton) findViewById(R.id.activity_kd_project_add_radio_btn_reserved_no);
        // Running the "no" branch here hides the length row and leaves sfylgl false until the user
        // or kd_dw chooses "yes".
        mRadioBtnReservedNo.setChecked(true);

        mSpinnerCable = (Spinner) findViewById(R.id.activity_kd_project_add_spinner_cable);

        mSpinnerZt = (Spinner) findViewById(R.id.activity_kd_project_add_spinner_zt);
        // mListZt was already filled in initData, so the status spinner has its items as soon as
        // it is bound.
        mAdapterZt = new ArrayAdapter(KdProjectAddActivity.this, R.layout.spinner_bg, mListZt);
        mAdapterZt.setDropDownViewResource(R.layout.myspinner_dropdown);
        mSpinnerZt.setAdapter(mAdapterZt);
        mRecyclerNear = (RecyclerView) findViewById(R.id.activity_kd_project_add_recycler_near);
        LinearLayoutManager mLinearLayoutManager0 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerNear.setLayoutManager(mLinearLayoutManager0);
        mAdapterNear = new KdProjectPhotosAdapter(KdProjectAddActivity.this, im1List);
        mRecyclerNear.setAdapter(mAdapterNear);
        mAdapterNear.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.kd_project_photos_item_btn_remove:

                        // A server photo (flag 1) has its id queued in delIdsList so the confirm
                        // screen can delete it; a local pick (flag 0) is simply dropped.
                        if (im1List.get(position).getFlag() == 1) {
                            delIdsList.add(im1List.get(position).getId());
                        }

                        // The adapter holds this same list instance, so removing from im1List and
                        // notifying refreshes the row.
                        im1List.remove(position);

                        adapter.notifyDataSetChanged();

                        break;
                    case R.id.kd_project_photos_item_img:

                        // Opens the viewer on the whole near list at the tapped index; for
                        // example, tapping the third photo passes page 2 and all paths in order.
                        ArrayList<ImgsBean> images = new ArrayList<>();

                        for (PicsBean temp : im1List) {
                            ImgsBean imgsBean = new ImgsBean();

                            imgsBean.setImg(temp.getPic());

                            images.add(imgsBean);
                        }

                        Intent nearIntent = new Intent(KdProjectAddActivity.this, PhotoActivity.class);
                        nearIntent.putExtra("page", position);
                        nearIntent.putParcelableArrayListExtra("imgs", images);
                        startActivity(nearIntent);

                        break;
                    default:
                        break;
                }
            }
        });

        mRg = (RadioGroup) findViewById(R.id.activity_kd_project_add_rg);
        mRb1 = (RadioButton) findViewById(R.id.activity_kd_project_add_rb1);
        mRb2 = (RadioButton) findViewById(R.id.activity_kd_project_add_rb2);
        mRb1.setChecked(true);

        // "Current location" hides the map frame; "chosen location" shows it so the user can tap
        // through to the picker.
        mRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.activity_kd_project_add_rb1:

                    mLocalType = LOCAL_DQ;

                    mLayoutRootMap.setVisibility(View.GONE);

                    break;
                case R.id.activity_kd_project_add_rb2:

                    mLocalType = LOCAL_ZX;

                    mLayoutRootMap.setVisibility(View.VISIBLE);

                    break;
                default:
                    break;
            }
        });

        mRecyclerFar = (RecyclerView) findViewById(R.id.activity_kd_project_add_recycler_far);
        LinearLayoutManager mLinearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerFar.setLayoutManager(mLinearLayoutManager1);
        mAdapterFar = new KdProjectPhotosAdapter(KdProjectAddActivity.this, im2List);
        mRecyclerFar.setAdapter(mAdapterFar);
        // Same remove and view handling as the near list, applied to im2List.
        mAdapterFar.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.kd_project_photos_item_btn_remove:

                        if (im2List.get(position).getFlag() == 1) {
                            delIdsList.add(im2List.get(position).getId());
                        }

                        im2List.remove(position);

                        adapter.notifyDataSetChanged();

                        break;
                    case R.id.kd_project_photos_item_img:

                        ArrayList<ImgsBean> images = new ArrayList<>();

                        for (PicsBean temp : im2List) {
                            ImgsBean imgsBean = new ImgsBean();

                            imgsBean.setImg(temp.getPic());

                            images.add(imgsBean);
                        }

                        Intent nearIntent = new Intent(KdProjectAddActivity.this, PhotoActivity.class);
                        nearIntent.putExtra("page", position);
                        nearIntent.putParcelableArrayListExtra("imgs", images);
                        startActivity(nearIntent);
                        break;
                    default:
                        break;
                }
            }
        });

        // In add mode all map gestures and zoom buttons are off, so a tap on the map only opens
        // the picker; edit and browse keep the default options.
        BaiduMapOptions mapOptions = new BaiduMapOptions();
        if (type.equals(TYPE_ADD)) { //控制地图不能手势操作
            mapOptions.rotateGesturesEnabled(false); //旋转
            mapOptions.scrollGesturesEnabled(false); //滑动
            mapOptions.zoomGesturesEnabled(false); //缩放
            mapOptions.zoomControlsEnabled(false); //自带缩放按钮

        }
        // The MapView is built in code because the options have to be given at construction, then
        // it fills mLayoutMap.
        mMapView = new MapView(this, mapOptions);
        mMapView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mLayoutMap.addView(mMapView);
        mBaiduMap = mMapView.getMap();
        //添加手势事件
        if (type.equals(TYPE_ADD)) {

            // The tapped LatLng is ignored; the chosen point comes back through onActivityResult
            // under REQUEST_MAP.
            mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {

                    Intent intent = new Intent(KdProjectAddActivity.this, KdLocationSelectActivity.class);
                    startActivityForResult(intent, REQUEST_MAP);

                }

                @Override
                public void onMapPoiClick(MapPoi mapPoi) {

                }
            });

        }

        mLocationClient = new LocationClient(getApplicationContext());
        mListener = new BDLocationListenerImpl();

        // High-accuracy mode with bd09ll coordinates and address lookup, so the callback can show
        // location.getAddress(); requests repeat every 2000 ms until stopped. onResume starts the
        // client.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setScanSpan(2000);

        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(mListener);

    }

    /**
     * Would record the map's centre each time a pan or zoom settles, in mCenterPoint.
     */
    private class OnMapStatusChangeListenerImpl implements BaiduMap.OnMapStatusChangeListener {

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {

            mCenterPoint = mapStatus.target;

        }
    }

    /**
     * Handles fixes from mLocationClient and runs the first-fix setup.
     */
    private class BDLocationListenerImpl implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location != null) {
                // Only GPS-type fixes count; network or cached fixes are ignored and the client
                // keeps requesting.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    isGpsLocal = true;

                    // Only add mode takes the device position; the other modes keep the
                    // coordinates of the stored record.
                    if (type.equals(TYPE_ADD)) {
                        mLa = location.getLatitude();
                        mLo = location.getLongitude();
                    }

                    // Stops after any GPS fix; onResume starts it again, and later fixes can
                    // refresh mLa/mLo in add mode but skip the block below.
                    mLocationClient.stop();

                    if (isFirstLoad) {
                        if (dx.equals(FLAG_POINT)) {
                            // Only point records get the cable spinner; handleLxView moves the
                            // work to the UI thread.
                            handleLxView();

                        }
                        // Requests the nearby list for category lb using the current mLa/mLo.
                        kd_lb(lb, mLa, mLo);

                        isFirstLoad = false;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Labels the "current location" radio button with the address of
                                // this fix, on the UI thread.
                                mRb1.setText("当前位置:" + location.getAddress().address);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void initEvent() {
        // dx hides the rows that do not apply to the record kind; the other branches below depend
        // on these hidden states.
        switch (dx) {
            case FLAG_POINT:

                showPointViews();

                break;
            case FLAG_LINE:

                showLineViews();

                break;
            default:

                showOtherViews();

                break;
        }

        // Add mode: a line shows the passed name as fixed text, while points and others get an
        // editable name field; only points show the status row.
        if (type.equals(TYPE_ADD)) {
            getToolBar().setTitle("添加" + lbmc);

            switch (dx) {
                case FLAG_LINE:

                    mTextLocal.setVisibility(View.VISIBLE);
                    mTextLocal.setText(name);
                    mEditLocal.setVisibility(View.GONE);
                    mLayoutDqzt.setVisibility(View.GONE);

                    break;
                case FLAG_POINT:

                    mTextLocal.setVisibility(View.GONE);
                    mEditLocal.setVisibility(View.VISIBLE);
                    mLayoutDqzt.setVisibility(View.VISIBLE);

                    break;
                default:

                    mTextLocal.setVisibility(View.GONE);
                    mEditLocal.setVisibility(View.VISIBLE);

                    mLayoutDqzt.setVisibility(View.GONE);

                    break;
            }

            // Hides the history remark, since a new record has none, and shows the choice of
            // location source.
            mLayoutHistory.setVisibility(View.GONE);
            mLineHistory.setVisibility(View.GONE);
            mRg.setVisibility(View.VISIBLE);

        } else {
            if (type.equals(TYPE_BROWSE)) {
                getToolBar().setTitle("查看" + lbmc);
            } else {
                getToolBar().setTitle("编辑" + lbmc);
            }

            // View-only permission hides submit in both edit and browse modes.
            if (action.equals(ACTION_BROWSE)) {
                mBtnSubmit.setVisibility(View.GONE);
            }

            // Edit and browse modes make the name read-only, hide the cable row, the source choice
            // and the map button, and always show the map with its address; kd_dw then fills the
            // form.
            mTextLocal.setVisibility(View.VISIBLE);
            mEditLocal.setVisibility(View.GONE);
            mLayoutCable.setVisibility(View.GONE);
            mLineCable.setVisibility(View.GONE);
            mRg.setVisibility(View.GONE);
            mLayoutRootMap.setVisibility(View.VISIBLE);
            mTextAddress.setVisibility(View.VISIBLE);
            mBtnMap.setVisibility(View.GONE);

            kd_dw(id);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_kd_project_add_btn_map:

                // Same picker as tapping the map; its result updates mCenterPoint and mRb2's
                // label.
                Intent intent = new Intent(this, KdLocationSelectActivity.class);
                startActivityForResult(intent, REQUEST_MAP);

                break;
            case R.id.activity_kd_project_add_btn_submit:

                // isConform shows every problem in one toast and returns false, so nothing is
                // forwarded until all checks pass.
                if (isConform()) {
                    Intent intent2 = new Intent(this, KdProjectConfirmActivity.class);

                    intent2.putExtra("type", type);
                    intent2.putExtra("action", action);
                    intent2.putExtra("dx", dx);
                    intent2.putExtra("lb", lb);
                    intent2.putExtra("ms", mEditRemark.getText().toString()); //备注
                    intent2.putExtra("rjs", mEditCount.getText().toString()); //熔接数量
                    // The name comes from the "name" extra for lines in add mode, from the edit
                    // field for other add cases, and from the value that kd_dw loaded when not
                    // adding.
                    if (type.equals(TYPE_ADD)) {
                        if (dx.equals(FLAG_LINE)) {
                            intent2.putExtra("name", name);
                        } else {
                            intent2.putExtra("name", mEditLocal.getText().toString());
                        }
                    } else {
                        intent2.putExtra("name", name);
                        intent2.putExtra("id", id);
                    }
                    // Forwards "" when the cable spinner has no adapter or no selection, such as
                    // before handleLxView has run or for non-point records.
                    intent2.putExtra("lx", mSpinnerCable.getSelectedItem() != null ? ((SpinnerExt) mSpinnerCable.getSelectedItem()).getValue() : ""); //线

                    //默认值
                    intent2.putExtra("fid", ""); //cable fid

                    // In edit and browse modes mRg stays hidden on mRb1, so this branch sends the
                    // record's own coordinates that kd_dw loaded.
                    if (mLocalType.equals(LOCAL_DQ)) {
                        intent2.putExtra("lo", mLo); //经度
                        intent2.putExtra("la", mLa); //纬度
                    } else {
                        intent2.putExtra("lo", mCenterPoint.longitude); //经度
                        intent2.putExtra("la", mCenterPoint.latitude); //纬度
                    }
                    intent2.putExtra("sfjtb", sfjtb); //是否局停点
                    intent2.putExtra("sfylgl", sfylgl); //是否有预留管例
                    intent2.putExtra("yljm", mEditYljm.getText().toString()); //预留长度
                    intent2.putExtra("dqzt", mSpinnerZt.getSelectedItem() != null ? ((SpinnerExt) mSpinnerZt.getSelectedItem()).getValue() : ""); //当前状态
                    // Both lists go as a whole, server and local photos together, and delIdsList
                    // carries the server photos the user removed.
                    intent2.putParcelableArrayListExtra("im1", im1List);
                    intent2.putParcelableArrayListExtra("im2", im2List);

                    intent2.putIntegerArrayListExtra("delIds", delIdsList);

                    startActivity(intent2);
                }

                break;
            case R.id.activity_kd_project_add_img_near: {

                // Local picks are handed back as preselected paths, and server photos reduce the
                // cap of 9; for example, 3 server and 2 local photos give count 6 with 2 paths
                // preselected.
                int notDelCount = 0;
                ArrayList<String> oldList0 = new ArrayList<>();

                for (PicsBean temp : im1List) {
                    if (temp.getFlag() == 0) {
                        oldList0.add(temp.getPic());
                    } else {
                        notDelCount += 1;
                    }
                }

                MultiImageSelector selector0 = MultiImageSelector.create()
                        .showCamera(true)
                        .count(9 - notDelCount)
                        .multi()
                        .origin(oldList0);

                selector0.start(this, REQUEST_CODE_PHOTO_NEAR);
            }

            break;
            // Same cap and preselection rule as the near photos, applied to im2List.
            case R.id.activity_kd_project_add_img_far: {
                int notDelCount = 0;
                ArrayList<String> oldList1 = new ArrayList<>();

                for (PicsBean temp : im2List) {
                    if (temp.getFlag() == 0) {
                        oldList1.add(temp.getPic());
                    } else {
                        notDelCount += 1;
                    }
                }

                MultiImageSelector selector1 = MultiImageSelector.create()
                        .showCamera(true)
                        .count(9 - notDelCount)
                        .multi()
                        .origin(oldList1);

                selector1.start(this, REQUEST_CODE_PHOTO_FAR);
            }

            break;
            default:
                break;

        }

    }

    /**
     * 快点当前点位信息
     */
    private void kd_dw(final int id) {

        // Without a connection the loader only shows the network toast and leaves the form empty.
        if (NetUtils.isConnected(getApplicationContext())) {

            Globle_Kd.kd_dw(getApplicationContext(), id + "", new KdProjectAddListener() {
                @Override
                public void onSuccess(String msg, final List<ImgsBean> imgsList,
                                      final List<ImgsBean> imgsList0, final KdPointBean bean,
                                      KdPointBean bean0, List<KdDwBean> propleList) {

                    // The results are applied on the UI thread because they touch the adapters and
                    // views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces both lists with server photos marked flag 1, so a later
                            // selector result keeps them and removing one records its id.
                            im1List.clear();
                            for (ImgsBean temp : imgsList) {
                                PicsBean picsBean = new PicsBean();

                                picsBean.setId(temp.getId());
                                picsBean.setPic(temp.getImg());
                                picsBean.setThumb(temp.getSl1());
                                picsBean.setFlag(1);
                                picsBean.setDel(temp.getDel());

                                im1List.add(picsBean);
                            }
                            im2List.clear();
                            for (ImgsBean temp : imgsList0) {
                                PicsBean picsBean = new PicsBean();

                                picsBean.setId(temp.getId());
                                picsBean.setPic(temp.getImg());
                                picsBean.setThumb(temp.getSl1());
                                picsBean.setFlag(1);
                                picsBean.setDel(temp.getDel());

                                im2List.add(picsBean);
                            }

                            mAdapterNear.notifyDataSetChanged();
                            mAdapterFar.notifyDataSetChanged();

                            // The server name overwrites the extra and is what submit forwards in
                            // edit mode.
                            name = bean.getName();
                            mTextLocal.setText(name);
                            mEditCount.setText(bean.getRjs());
                            // A value of "1" means yes; null or any other value does not check
                            // "yes".
                            if (bean.getSfjtb() != null && bean.getSfjtb().equals("1")) {
                                mRadioBtnContactYes.setChecked(true);
                            } else {
                                mRadioBtnContactYes.setChecked(false);
                            }
                            if (bean.getSfylgl() != null && bean.getSfylgl().equals("1")) {
                                mRadioBtnReservedYes.setChecked(true);
                            } else {
                                mRadioBtnReservedNo.setChecked(true);
                            }
                            // String concatenation turns the stored length into text, whatever its
                            // type.
                            mEditYljm.setText(bean.getYljm() + "");
                            mTextHistory.setText(bean.getMs());

                            // mListZt was built from mZtList in the same order, so the matching
                            // index also fits the spinner; for example, a stored status equal to
                            // the third item selects 2, and no match keeps the current selection.
                            int positionZt = 0;
                            for (KdProjectCableBean tempZt : mZtList) {
                                if (bean.getDqzt().equals(tempZt.getItem())) {
                                    mSpinnerZt.setSelection(positionZt);

                                    break;
                                }
                                positionZt += 1;
                            }

                            // Edit and browse modes move the map and drop a marker at the stored
                            // point.
                            if (type.equals(TYPE_EDIT) || type.equals(TYPE_BROWSE)) {
                                mLa = bean.getLa();
                                mLo = bean.getLo();

                                // Removes old overlays, centres the map at zoom 15 on the stored
                                // point, and drops a red marker there.
                                mBaiduMap.clear();
                                LatLng latLng = new LatLng(mLa, mLo);
                                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 15f);
                                mBaiduMap.setMapStatus(mapStatusUpdate);

                                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_red_2);
                                MarkerOptions options = new MarkerOptions()
                                        .position(latLng)
                                        .icon(icon);

                                mBaiduMap.addOverlay(options);


                                String address = bean.getAddress();
                                // An empty or null address shows the fixed placeholder text.
                                mTextAddress.setText(TextUtils.isEmpty(address) ? "未知" : address);
                            }
                        }
                    });
                }

                // Shows the server's message; the record is not loaded.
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

    /**
     * 快点项目连接电线杆表/快点项目联接其他表/快点项目联接墙面表
     */
    private void kd_lb(String lb, double la, double lo) {

        if (NetUtils.isConnected(getApplicationContext())) {

            // Coordinates are sent as text made by string concatenation of the doubles.
            Globle_Kd.kd_lb(getApplicationContext(), lb, la + "", lo + "", new NormalDataCallbackListener<KdProjectDataBean>() {

                @Override
                public void onSuccess(String msg, final KdProjectDataBean bean) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            // Only point mode uses the result: each sjbh entry becomes a spinner
                            // item with value "id" and label "(id) name", for example value "12"
                            // and label "(12) name".
                            switch (dx) {
                                case FLAG_POINT:

                                    for (KdPointBean temp : bean.getSjbh()) {
                                        mListNumber.add(new SpinnerExt(temp.getId() + "", "(" + temp.getId() + ")" + " " + temp.getName()));
                                    }

                                    break;
                                default:
                                    break;
                            }

                        }
                    });
                }

                @Override
                public void onError(final String msg) {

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

    /**
     * Appends every mLxList item to mListCable and binds a new adapter; it relies on isFirstLoad
     * to run once, because a second call would add the items again.
     */
    private void handleLxView() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                for (KdProjectCableBean temp : mLxList) {
                    mListCable.add(new SpinnerExt(temp.getItem(), temp.getItem()));
                }

                mAdapterCable = new ArrayAdapter(KdProjectAddActivity.this, R.layout.spinner_bg, mListCable);
                mAdapterCable.setDropDownViewResource(R.layout.myspinner_dropdown);
                mSpinnerCable.setAdapter(mAdapterCable);

            }
        });
    }

    /**
     * 显示线视图
     */
    private void showLineViews() {
        // A line record has no cable or splice count rows.
        mLayoutCable.setVisibility(View.GONE);
        mLineCable.setVisibility(View.GONE);
        mLayoutCount.setVisibility(View.GONE);
        mLineCount.setVisibility(View.GONE);
    }

    /**
     * 显示点视图
     */
    private void showPointViews() {

        // A point record has no contact, reserved or reserved-length rows.
        mLayoutContact.setVisibility(View.GONE);
        mLineContact.setVisibility(View.GONE);
        mLayoutReserved.setVisibility(View.GONE);
        mLineReserved.setVisibility(View.GONE);

        mLayoutYljm.setVisibility(View.GONE);
        mLineYljm.setVisibility(View.GONE);
    }

    /**
     * 显示其他视图
     */
    private void showOtherViews() {

        // Other records hide all rows that showPointViews and showLineViews hide between them.
        mLayoutCable.setVisibility(View.GONE);
        mLineCable.setVisibility(View.GONE);
        mLayoutCount.setVisibility(View.GONE);
        mLineCount.setVisibility(View.GONE);

        mLayoutContact.setVisibility(View.GONE);
        mLineContact.setVisibility(View.GONE);
        mLayoutReserved.setVisibility(View.GONE);
        mLineReserved.setVisibility(View.GONE);
        mLayoutYljm.setVisibility(View.GONE);
        mLineYljm.setVisibility(View.GONE);
    }

    /**
     * 提交请求验证
     */
    public boolean isConform() {

        // Every failing rule adds a line to sb instead of returning early, so the user sees all
        // problems at once.
        boolean isOk = true;

        StringBuilder sb = new StringBuilder();

        // A GPS fix is required in every mode, including edit.
        if (!isGpsLocal) {
            sb.append("GPS未定位");
            sb.append("\n");
            isOk = false;
        }
        /*
            type_add
            name
         */
        if (type.equals(TYPE_ADD)) {
            // Name checks apply only in add mode: lines use the passed name, and others use the
            // edit field.
            if (dx.equals(FLAG_LINE)) {
                if (TextUtils.isEmpty(name)) {
                    sb.append("名称不能为空");
                    sb.append("\n");
                    isOk = false;
                }
            } else {
                if (TextUtils.isEmpty(mEditLocal.getText().toString())) {
                    sb.append("名称不能为空");
                    sb.append("\n");
                    isOk = false;
                }
            }
        }

        /*
            flag_point
            rjs
         */
        if (dx.equals(FLAG_POINT)) {
            // The splice count is required only for point records.
            if (TextUtils.isEmpty(mEditCount.getText().toString())) {
                sb.append("熔接数量不能为空");
                sb.append("\n");
                isOk = false;
            }
        }

        /*
            flag_line
            yljm
         */
        if (dx.equals(FLAG_LINE)) {
            // The reserved length is required only when the record is a line and the reserved
            // option is "yes".
            if (sfylgl && TextUtils.isEmpty(mEditYljm.getText().toString())) {
                sb.append("预留长度不能为空");
                sb.append("\n");
                isOk = false;
            }
        }

        /*
            im1List
         */
        if (im1List.size() == 0) {
            sb.append("设备近照图不能为空");
            sb.append("\n");
            isOk = false;
        }

        /*
            im2List
         */
        if (im2List.size() == 0) {
            sb.append("位置参照图不能为空");
            sb.append("\n");
            isOk = false;
        }

        /*
         ZX
         */
        if (type.equals(TYPE_ADD)) {
            // Choosing a location is required only in add mode with LOCAL_ZX.
            if (mLocalType.equals(LOCAL_ZX)) {
                if (mCenterPoint == null) {
                    sb.append("自选位置未选择");
                    sb.append("\n");
                    isOk = false;
                }
            }
        }

        if (!isOk) {
            String str = sb.toString();

            // Drops the trailing newline; two failures build "A\nB\n", which becomes "A\nB".
            if (str.endsWith("\n")) {
                str = str.substring(0, str.length() - 1);
            }

            ToastUtils.showLongToast(getApplicationContext(), str);
        }

        return isOk;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts location on every resume; onPause stops it, and so does the first GPS fix.
        if (mLocationClient != null) {
            mLocationClient.start();
        }
        if (mMapView != null) {
            mMapView.onResume();
        }

        // Checked on every resume, so coming back from the settings page with GPS on closes the
        // dialog; the dialog is built once and cannot be cancelled, so the user must open settings
        // or leave.
        if (!LocationUtils.isGpsEnabled(getApplicationContext())) {
            if (mDialog == null) {
                mDialog = new MaterialDialog.Builder(this)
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
                        .onNegative((dialog, which) -> finish())
                        .build();
            }
            mDialog.show();
        } else {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops only a running client, since the first GPS fix may already have stopped it.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // The MapView's onResume, onPause and onDestroy follow the activity's, as the Baidu
        // MapView needs.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled pick leaves the lists and the chosen point
        // unchanged.
        if (resultCode == -1) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTO_NEAR:

                    // Keeps the server photos (flag 1), drops old local picks and appends the new
                    // selection, which already includes any kept old picks; for example, 2 server
                    // photos and old picks [a,b] with result [a,c] give server1, server2, a, c.
                    ArrayList<PicsBean> temp0 = new ArrayList<>();

                    for (PicsBean tempPicsBean : im1List) {
                        if (tempPicsBean.getFlag() == 1) {
                            temp0.add(tempPicsBean);
                        }
                    }

                    im1List.clear();
                    im1List.addAll(temp0);

                    // Each returned path serves as both the full image and the thumbnail.
                    List<String> mPaths0 = data.getStringArrayListExtra("select_result");
                    for (String temp : mPaths0) {
                        PicsBean picsBean = new PicsBean();
                        picsBean.setFlag(0);
                        picsBean.setPic(temp);
                        picsBean.setThumb(temp);

                        im1List.add(picsBean);
                    }

                    mAdapterNear.notifyDataSetChanged();

                    break;
                case REQUEST_CODE_PHOTO_FAR:

                    ArrayList<PicsBean> temp1 = new ArrayList<>();

                    for (PicsBean tempPicsBean : im2List) {
                        if (tempPicsBean.getFlag() == 1) {
                            temp1.add(tempPicsBean);
                        }
                    }

                    im2List.clear();
                    im2List.addAll(temp1);

                    List<String> mPaths1 = data.getStringArrayListExtra("select_result");
                    for (String temp : mPaths1) {
                        PicsBean picsBean = new PicsBean();
                        picsBean.setFlag(0);
                        picsBean.setPic(temp);
                        picsBean.setThumb(temp);

                        im2List.add(picsBean);
                    }

                    mAdapterFar.notifyDataSetChanged();

                    break;
                case REQUEST_MAP:
                    // Stores the picked point, centres the map on it at zoom 15, and shows the
                    // returned address on the "chosen location" button; no marker is added here.
                    LatLng point = data.getParcelableExtra("point");

                    mCenterPoint = point;

                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(mCenterPoint, 15f);
                    mBaiduMap.setMapStatus(mapStatusUpdate);

                    String address = data.getStringExtra("address");

                    mRb2.setText("自选位置:"+ address);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 解决键盘不自动收起的问题
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch outside the focused EditText's visible area clears its focus and hides the
        // keyboard, and the event is still passed on as usual.
        View v = getCurrentFocus();
        if (v != null && v instanceof EditText) {
            Rect r = new Rect();
            v.getGlobalVisibleRect(r);
            if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                v.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Any UpdateKdProjectEvent closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateKdProjectEvent event) {

        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kd_project_add;
    }

}
