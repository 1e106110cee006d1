/*
 * Shows one place on a Baidu map, taking latitude "la", longitude "lo" and "address" strings from
 * the Intent. It drops a marker there, zooms to level 19 and shows the address text. A
 * LocationClient feeds the user's own position to the map's my-location layer through
 * MyLocationListener, without moving the camera. The client runs between onResume and onPause, and
 * the MapView gets the same lifecycle calls.
 */
package org.linphone.activity.fcw_v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.baidu.mapapi.model.LatLng;
import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity2;
import org.linphone.utils.ToastUtils;

public class FcwV2MapActivity extends BaseActivity2 implements View.OnClickListener, BaiduMap.OnMapLoadedCallback {
    private MapView mMapView;
    private ImageView mBtnBack;
    private TextView mTextAddress;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private BDLocationListener mListener = new MyLocationListener();
    private BitmapDescriptor mBdIconMine;
    private LatLng mLatLng;
    /**
     * Both default to 0, so a missing or empty extra puts that axis of the marker at 0.
     */
    private double mLa = 0,mLo = 0;
    private String mAddress = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        mBtnBack = (ImageView) findViewById(R.id.activity_fcw_v2_map_btn_back);
        mBtnBack.setOnClickListener(this);
        mTextAddress = (TextView) findViewById(R.id.activity_fcw_v2_map_text_address);
        mMapView = (MapView)findViewById(R.id.activity_fcw_v2_map_mapview);
        mBaiduMap = mMapView.getMap();
        // This must be on for the positions given to setMyLocationData to be drawn.
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                ToastUtils.showToast(getApplicationContext(), marker.getTitle());
                return false;
            }
        });
        // This bitmap is kept for the activity's life and recycled in onDestroy.
        mBdIconMine = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_other_1);

        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(mListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Positions are requested in Baidu's bd09ll latitude/longitude system, so they go to the
        // map without conversion.
        option.setCoorType("bd09ll");
        // While the client is started, a fix is requested every 5000 ms (5 s).
        option.setScanSpan(5000);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);

    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        String la = intent.getStringExtra("la");
        // Double.valueOf throws NumberFormatException on non-numeric text; only null or empty
        // strings fall back to 0.
        if(!TextUtils.isEmpty(la))mLa = Double.valueOf(la);
        String lo = intent.getStringExtra("lo");
        if(!TextUtils.isEmpty(lo))mLo = Double.valueOf(lo);
        mLatLng = new LatLng(mLa,mLo);
        // The marker's title "test" is what the marker-click toast shows.
        mBaiduMap.addOverlay(new MarkerOptions().position(mLatLng).icon(mBdIconMine).title("test"));
        // The camera is animated to the passed point at zoom 19, the same level onMapLoaded sets.
        handleLocationMapView(mLatLng,19);

        mAddress = intent.getStringExtra("address");
        if(!TextUtils.isEmpty(mAddress)){
            mTextAddress.setText(mAddress);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_fcw_v2_map_btn_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fcw_v2_map;
    }

    /**
     * A null point is ignored; initEvent always passes a non-null one.
     */
    private void handleLocationMapView(LatLng latLng,int zoom) {
        if (latLng != null) {
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(latLng, zoom);
            mBaiduMap.animateMapStatus(status);
        }
    }
    @Override
    public void onMapLoaded() {
        // The status is built with only zoom 19 set, to restore that level once the map has
        // loaded.
        MapStatus status = new MapStatus.Builder().zoom(19).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start/stop pair with onPause, so periodic fixes, and GPS use, run only while the screen
        // is in the foreground.
        mLocationClient.start();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLocationClient.stop();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The descriptor is released before the MapView is destroyed; the marker is not drawn
        // after this.
        if(mBdIconMine!=null)mBdIconMine.recycle();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Accuracy comes from the fix's radius, while the direction is fixed at 100 rather
            // than read from the device.
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(data);
        }
    }

}
