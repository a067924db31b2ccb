/*
 * Wraps one Baidu LocationClient. The constructor turns GPS on and sets a scan span of 0, which
 * asks for a single fix. doLocation registers the listener and then starts the client, so the
 * result reaches that listener.
 */
package com.prilania.qslmarket.common.utils.baidumap;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Locates the device once through the Baidu location client.
 */
public class BDLocationUtils {

    private final LocationClient mLocationClient;

    public BDLocationUtils(Context context) {
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
    }

    public void doLocation(BDLocationListener listener) {
        mLocationClient.registerLocationListener(listener);
        mLocationClient.start();
    }
}
