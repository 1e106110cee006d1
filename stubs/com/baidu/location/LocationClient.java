// Stand-in for the Baidu Location SDK's LocationClient: while started, it reports to its listeners
// the fixes of the platform's LocationManager (the last known fix at once, then updates every scan
// span), typed GPS or network by provider, with the platform Geocoder's address when asked for.
// Coordinates are passed on unconverted. Without location permission no fix arrives.
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private LocationClientOption option = new LocationClientOption();
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }
    };

    public LocationClient(Context context) {
        this(context, null);
    }

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final LocationManager manager = locationManager();
        if (manager == null) {
            return;
        }
        Location last = null;
        for (String provider : providers()) {
            try {
                if (last == null) {
                    last = manager.getLastKnownLocation(provider);
                }
                if (option.scanSpan >= 1000) {
                    manager.requestLocationUpdates(provider, option.scanSpan, 0, platformListener, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or no such provider on this device
            }
        }
        if (last != null) {
            final Location first = last;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    report(first);
                }
            });
        }
    }

    public void stop() {
        started = false;
        LocationManager manager = locationManager();
        if (manager != null) {
            manager.removeUpdates(platformListener);
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    // GPS unless only network fixes were asked for; network unless the mode is sensors only.
    private List<String> providers() {
        List<String> providers = new ArrayList<String>();
        if (option.openGps || option.locationMode != null) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.locationMode != LocationClientOption.LocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private void report(Location location) {
        if (!started) {
            return;
        }
        BDLocation fix = new BDLocation();
        fix.setLatitude(location.getLatitude());
        fix.setLongitude(location.getLongitude());
        fix.setRadius(location.getAccuracy());
        // Only types 61 and 161 ever appear in this stub. The Baidu SDK also reports other types,
        // such as cached or offline fixes, and it sends error codes to the listener when locating
        // fails.
        fix.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (option.isNeedAddress && Geocoder.isPresent()) {
            try {
                List<android.location.Address> found = new Geocoder(context)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    fix.setAddrStr(found.get(0).getAddressLine(0));
                }
            } catch (Exception e) {
                // no geocoder answer: the fix goes out without an address
            }
        }
        if (option.scanSpan < 1000) {
            stop();
        }
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(fix);
        }
    }
}
