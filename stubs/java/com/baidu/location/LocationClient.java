// Stand-in for the Baidu location SDK (not served by any registry): locates through the platform's LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixes come from the platform's LocationManager with only the latitude and longitude kept, unlike
 * the Baidu client, which runs its own positioning service and fills many more BDLocation fields.
 */
public class LocationClient {
    private final LocationManager locationManager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.scanSpan < 1000) {
                stop();
            }
            deliver(location);
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Fixes arrive later on the main thread: the last known one first, then updates while more are wanted. */
    public void start() {
        String provider = option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        final Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            new Handler(Looper.getMainLooper()).post(() -> deliver(last));
        }
        if (last == null || option.scanSpan >= 1000) {
            locationManager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0, platformListener, Looper.getMainLooper());
        }
    }

    public void stop() {
        locationManager.removeUpdates(platformListener);
    }

    private void deliver(Location location) {
        for (BDLocationListener listener : listeners) {
            // Coordinates pass on as the platform reports them; the Baidu client converts them to
            // its own coordinate types first.
            listener.onReceiveLocation(new BDLocation(location.getLatitude(), location.getLongitude()));
        }
    }
}
