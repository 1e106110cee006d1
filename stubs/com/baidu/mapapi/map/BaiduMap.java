// Stand-in for the Baidu Map SDK's BaiduMap: keeps the overlays, the camera (MapStatus), the
// location layer and the map type of a MapView without drawing anything. The camera maps to the
// view through a Web Mercator projection (256 px tiles), which gives the reported bounds and turns
// taps on the view into marker and map clicks. Camera changes apply at once and are reported to the
// status listener as start, change and finish.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float MIN_ZOOM = 4f, MAX_ZOOM = 21f;
    private static final float MARKER_HIT_DP = 24f;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();
    private volatile MapStatus status;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private boolean myLocationEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapLoadedCallback loadedCallback;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener touchListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView view) {
        this.view = view;
        status = new MapStatus(12f, new LatLng(39.915, 116.404), null);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<Overlay>();
        for (OverlayOptions o : options) {
            added.add(addOverlay(o));
        }
        return added;
    }

    /** The overlays on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    /** Removes every overlay; the location layer and camera stay. */
    public void clear() {
        for (Overlay o : overlays) {
            removeOverlay(o);
        }
    }

    /** The current camera, with the bounds the view shows at its present size. */
    public MapStatus getMapStatus() {
        MapStatus s = status;
        return new MapStatus(s.zoom, s.target, boundsOf(s.target, s.zoom));
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /** No animation is drawn, so this applies the change at once like setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    private void apply(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        MapStatus old = status;
        LatLng target = update.target != null ? update.target : old.target;
        float zoom = Float.isNaN(update.zoom) ? old.zoom : update.zoom;
        if (update.bounds != null) {
            LatLngBounds b = update.bounds;
            double west = x(b.southwest.longitude), east = x(b.northeast.longitude);
            double north = y(b.northeast.latitude), south = y(b.southwest.latitude);
            target = new LatLng(lat((north + south) / 2), lon((west + east) / 2));
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                double fit = Math.min(view.getWidth() / Math.max(east - west, 1e-12),
                        view.getHeight() / Math.max(south - north, 1e-12)) / 256;
                zoom = (float) (Math.log(fit) / Math.log(2));
            }
        }
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        status = new MapStatus(zoom, target, null);
        OnMapStatusChangeListener l = statusChangeListener;
        if (l != null) {
            MapStatus now = getMapStatus();
            l.onMapStatusChangeStart(new MapStatus(old.zoom, old.target, boundsOf(old.target, old.zoom)));
            l.onMapStatusChange(now);
            l.onMapStatusChangeFinish(now);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    /** In FOLLOWING mode with the layer enabled, the map is recentred on the new location. */
    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        MyLocationConfiguration c = locationConfiguration;
        if (data != null && myLocationEnabled && c != null
                && c.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            apply(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
        }
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setBuildingsEnabled(boolean enabled) {
        // no buildings are drawn
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    void onLoaded() {
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    void onTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    /** A tap at view pixel (px, py): the top-most marker within reach is clicked, else the map. */
    void onTap(float px, float py) {
        // The hit test is a fixed 24 dp circle around each marker's position and ignores the
        // icon's size and anchor, whereas the SDK tests taps against the icon as drawn.
        float reach = MARKER_HIT_DP * view.getResources().getDisplayMetrics().density;
        MapStatus s = status;
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay o = overlays.get(i);
            if (o instanceof Marker) {
                LatLng p = ((Marker) o).getPosition();
                double scale = 256 * Math.pow(2, s.zoom);
                double dx = (x(p.longitude) - x(s.target.longitude)) * scale + view.getWidth() / 2f - px;
                double dy = (y(p.latitude) - y(s.target.latitude)) * scale + view.getHeight() / 2f - py;
                if (Math.hypot(dx, dy) <= reach) {
                    if (markerClickListener != null) {
                        markerClickListener.onMarkerClick((Marker) o);
                    }
                    return;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(toLatLng(s.target, s.zoom, px, py));
        }
    }

    private LatLngBounds boundsOf(LatLng target, float zoom) {
        return new LatLngBounds(toLatLng(target, zoom, view.getWidth(), 0),
                toLatLng(target, zoom, 0, view.getHeight()));
    }

    private LatLng toLatLng(LatLng target, float zoom, float px, float py) {
        double scale = 256 * Math.pow(2, zoom);
        return new LatLng(lat(y(target.latitude) + (py - view.getHeight() / 2f) / scale),
                lon(x(target.longitude) + (px - view.getWidth() / 2f) / scale));
    }

    // Web Mercator in world units 0..1, x eastwards, y southwards.
    private static double x(double lon) {
        return (lon + 180) / 360;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static double lon(double x) {
        return x * 360 - 180;
    }

    private static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
