/*
 * Lets the user tap a point on a Baidu map and returns that point. Each tap replaces mPoint,
 * clears earlier overlays so only one marker shows, and refreshes the address text. The confirm
 * button refuses to return until a point exists. The MapView's lifecycle is forwarded from
 * onResume, onPause and onDestroy.
 */
package org.linphone.activity.kd;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.ltlinphone.R;

import java.util.Locale;

import org.linphone.base.BaseActivity;
import org.linphone.utils.ToastUtils;

/**
 * 选择位置 (for KdProjectAddActivity, request 1620): a tap on the map marks the point; 确定 returns
 * it as "point" (LatLng) with its "address" text and RESULT_OK.
 */
public class KdLocationSelectActivity extends BaseActivity {

    private MapView mMapView;
    private TextView mTextAddress;
    /**
     * Null until the first map tap; address() dereferences it, so it is called only after a tap or
     * after the null check on confirm.
     */
    private LatLng mPoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("选择位置");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kd_location_select;
    }

    @Override
    public void initView() {
        mMapView = findViewById(R.id.activity_kd_location_select_mapview);
        mTextAddress = findViewById(R.id.activity_kd_location_select_text_address);
        BaiduMap map = mMapView.getMap();
        map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mPoint = latLng;
                // Clearing first removes the previous marker, so one tap always leaves exactly one
                // marker.
                map.clear();
                map.addOverlay(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_red_2)));
                mTextAddress.setText(address());
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });
    }

    @Override
    public void initEvent() {
        findViewById(R.id.activity_kd_location_select_btn_confirm).setOnClickListener(v -> {
            if (mPoint == null) {
                ToastUtils.showToast(getApplicationContext(), "请在地图上点选位置");
                return;
            }
            Intent data = new Intent();
            // LatLng goes into the result as a Parcelable extra, next to its text form.
            data.putExtra("point", mPoint);
            data.putExtra("address", address());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private String address() {
        // Six decimals with the dot separator of Locale.CHINA; latitude 39.9 and longitude 116.4
        // give "39.900000, 116.400000".
        return String.format(Locale.CHINA, "%.6f, %.6f", mPoint.latitude, mPoint.longitude);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
