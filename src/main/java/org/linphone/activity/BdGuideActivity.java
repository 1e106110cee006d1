/*
 * Guides the user from the device's current GPS fix to a client location passed in the intent.
 * onCreate reads the destination coordinates and address and prepares a storage folder. initView
 * then starts the navigation SDK, shows a progress dialog and configures a location client, which
 * onResume starts and onPause stops. Each GPS-type fix updates the stored position, the shared
 * Globle coordinates, the address label and the distance label, and dismisses the dialog. The
 * start button plans a two-node route only after at least one such fix.
 */
package org.linphone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.example.ltlinphone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.linphone.base.BaseActivity;
import org.linphone.mode.Globle;
import org.linphone.utils.TTSUtils;
import org.linphone.utils.ToastUtils;

public class BdGuideActivity extends BaseActivity implements View.OnClickListener {

    // 节点参数
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    // sd卡目录
    private String mSDCardPath;
    /**
     * Subfolder under the external storage root, used both when creating the directory and when
     * initialising the navigation SDK, so both point to the same folder.
     */
    private static final String APP_FOLDER_NAME = "BN";
    /**
     * Static, so one list is shared by every instance and outlives any single activity.
     */
    public static List<Activity> activityList = new LinkedList<Activity>();

    private Button mBtnStart;

    private LocationClient mLocationClient;
    /**
     * Created with the activity so initView can register it before onResume starts the client.
     */
    private BDLocationListener mListener = new BDLocationListenerImpl();
    private TextView mTextCompany;// 公司地址tv
    private TextView mTextLocation;// 当前地位置tv
    private TextView mTextDistance;// 距离tv

    /**
     * Progress dialog shown from initView until the first GPS fix arrives or navigation init
     * fails.
     */
    private MaterialDialog mDialog;

    private double cLa;// 客户的纬度
    private double cLo;// 客户的经度
    private String cAddr;// 客户的地址
    private double localLa;// 当前位置的纬度
    private double localLo;// 当前位置的经度
    private String localAddr;// 当前位置的地址

    /**
     * Set only by the location listener; once true it stays true, so later route planning uses the
     * last stored GPS fix.
     */
    boolean isGpsOk = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bd_guide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("导航");
        Intent intent = getIntent();
        // Missing extras default to 0, which gives a destination at latitude 0, longitude 0.
        cLa = intent.getDoubleExtra("cLa", 0);
        cLo = intent.getDoubleExtra("cLo", 0);
        cAddr = intent.getStringExtra("cAddr");
        // Must run before initView, because mSDCardPath is passed to the navigation SDK init and
        // to the TTS config built in its success callback.
        initDirs();
        initView();
        initEvent();
    }

    /**
     * Resolves the external storage root and creates the BN subfolder when absent; returns false
     * if storage is not mounted or folder creation throws, true otherwise.
     */
    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Override
    public void initView() {
        mBtnStart = (Button) findViewById(R.id.activity_bd_guide_btn_start);
        mTextCompany = (TextView) findViewById(R.id.activity_bd_guide_text_company);
        mTextLocation = (TextView) findViewById(R.id.activity_bd_guide_text_location);
        mTextDistance = (TextView) findViewById(R.id.activity_bd_guide_text_distance);

        mBtnStart.setOnClickListener(this);
        // Not dismissable by touching outside, so it stays until a GPS fix or an init failure
        // closes it.
        mDialog = new MaterialDialog.Builder(this).title("定位中").content("请稍候...").progress(true, 0).canceledOnTouchOutside(false).build();
        mDialog.show();
        // Initialisation is asynchronous; success goes on to set up TTS, failure closes the dialog
        // and the activity.
        BaiduNaviManagerFactory.getBaiduNaviManager().init(this,mSDCardPath, APP_FOLDER_NAME, new IBaiduNaviManager.INaviInitListener() {

            @Override
            public void onAuthResult(int status, String msg) {
            }

            @Override
            public void initStart() {
            }

            @Override
            public void initSuccess() {
                // TTS config takes its app values from TTSUtils and the same storage root as the
                // navigation engine.
                BNTTsInitConfig.Builder builder = new BNTTsInitConfig.Builder();
                builder.context(BdGuideActivity.this);
                builder.appId(TTSUtils.getTTSAppID());
                builder.appKey(TTSUtils.getTTSAppKey());
                builder.secretKey(TTSUtils.getTTSsecretKey());
                builder.appFolderName(TTSUtils.getTTSFolderName());
                builder.sdcardRootPath(mSDCardPath);
                BaiduNaviManagerFactory.getTTSManager().initTTS(builder.build());
            }

            @Override
            public void initFailed(int errCode) {
                // Checked first because a GPS fix may already have dismissed the dialog.
                if (mDialog.isShowing()) mDialog.dismiss();
                finish();
            }
        });

        // Configured here but started only in onResume, so fixes arrive only while the activity is
        // in the foreground.
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setIsNeedAddress(true);// 需要地址信息
        // These coordinates go into the route nodes and into DistanceUtil together with cLa/cLo,
        // which are used without conversion.
        option.setCoorType("bd09ll");// 返回的定位结果坐标系
        // With a 2000 ms span the client keeps delivering fixes, and each one passes through the
        // listener and refreshes the labels.
        option.setScanSpan(2000);// 发起定位请求的间隔，单位ms
        option.setIsNeedLocationDescribe(true);// 需要地址描述
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(mListener);
    }

    @Override
    public void initEvent() {
        // When cAddr is null or empty the company label keeps its layout text.
        if (cAddr != null && !cAddr.isEmpty()) {
            mTextCompany.setText(cAddr);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_bd_guide_btn_start:
                if (isGpsOk) {
                    // Nodes take longitude before latitude; the start is the stored GPS fix and
                    // the end is the client location from the intent.
                    BNRoutePlanNode sNode = new BNRoutePlanNode(localLo, localLa, localAddr, null, 3);
                    BNRoutePlanNode eNode = new BNRoutePlanNode(cLo, cLa, cAddr, null, 3);
                    List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
                    list.add(sNode);
                    list.add(eNode);
                    // The handler uses the main looper so its toast and startActivity run on the
                    // UI thread; a false return from routeplanToNavi shows a long toast from a
                    // string resource instead.
                    if (!BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(list, 1, null, new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                // Message 1000 is ignored, 1003 shows a failure toast and 8000
                                // opens ExtGpsActivity; other codes fall through silently.
                                case 1000:
                                    break;
                                case 1003:// 导航失败
                                    ToastUtils.showToast(getApplicationContext(), "导航失败");
                                    break;
                                case 8000:
                                    Intent intent = new Intent(BdGuideActivity.this, ExtGpsActivity.class);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    })) {
                        ToastUtils.showLongToast(getApplicationContext(), getString(R.string.shoujibuzhichidaohang));
                    }
                } else {
                    ToastUtils.showLongToast(getApplicationContext(), "GPS定位失败，请到开阔地重试");
                }
                break;
        }
    }

    private String getSdcardDir() {
        // Returns the storage root only when the state equals MEDIA_MOUNTED, ignoring case;
        // otherwise null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting here and stopping in onPause keeps location requests to the time the screen is
        // visible.
        mLocationClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLocationClient.stop();
    }

    private class BDLocationListenerImpl implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Fixes of any type other than GPS return early without touching the UI, so the dialog
            // stays up until a GPS-type fix arrives.
            if (bdLocation == null) {
                return;
            }
            if (bdLocation != null && bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                isGpsOk = true;
                localAddr = bdLocation.getAddrStr();
                localLa = bdLocation.getLatitude();
                localLo = bdLocation.getLongitude();

                // Also written as strings to the shared Globle fields for use outside this
                // activity.
                Globle.la = String.valueOf(localLa);
                Globle.lo = String.valueOf(localLo);

            } else {
                return;
            }


            // Posted with runOnUiThread so the view updates run on the main thread whichever
            // thread delivers the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTextLocation.setText(localAddr);
                    if (mDialog.isShowing()) mDialog.dismiss();
                    // LatLng takes latitude first; the result is set as the raw double text with
                    // no rounding or unit.
                    double distance = DistanceUtil.getDistance(new LatLng(cLa, cLo), new LatLng(localLa, localLo));
                    mTextDistance.setText(String.valueOf(distance));
                }
            });
        }
    }

}
