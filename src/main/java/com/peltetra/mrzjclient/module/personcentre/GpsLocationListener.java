/*
 * Ignores location fixes and status changes and reacts only to a provider being switched on or
 * off; both cases ask the SettingActivity it was built with to refresh its GPS row.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * 设置页的GPS监听：GPS开关变化时刷新定位一行的开/关
 */
class GpsLocationListener implements LocationListener {
    final SettingActivity activity;

    GpsLocationListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        activity.refreshGpsStatus();
    }

    @Override
    public void onProviderDisabled(String provider) {
        activity.refreshGpsStatus();
    }
}
