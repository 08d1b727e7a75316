/*
 * Tracks the device's current city. startLocation registers this object for updates from every
 * enabled provider and feeds any cached last position straight into onLocationChanged. When a
 * Geocoder is present, each position is reverse-geocoded on a new background thread, which writes
 * the result into the volatile cityName read by getLocatedCity. stopLocation unregisters, and the
 * started flag makes repeated start or stop calls do nothing; start, stop and getCityName only
 * forward to these methods.
 */
package com.peltetra.mrzjclient.common.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * 定位：系统 LocationManager 取得位置，Geocoder 转为城市名；没有 Geocoder 时城市名为 null
 */
public class CityLocator implements LocationListener {
    /**
     * Minimum time between updates, in milliseconds (5 s), passed to requestLocationUpdates.
     */
    private static final long MIN_TIME = 5000;
    /**
     * Minimum movement between updates, in metres.
     */
    private static final float MIN_DISTANCE = 100;

    private static CityLocator instance;

    private final Context context;
    private final LocationManager locationManager;
    private boolean started;
    /**
     * volatile because geocoding threads write it while the main thread reads it.
     */
    private volatile String cityName;

    private CityLocator(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized CityLocator getInstance(Context context) {
        if (instance == null) {
            // Stores the application context so that the singleton does not hold on to an
            // activity.
            instance = new CityLocator(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 开始定位，已开始时不重复注册
     */
    public void startLocation() {
        // Returns at once when already running or when the location service is unavailable; in the
        // second case started stays false.
        if (started || locationManager == null) {
            return;
        }
        started = true;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                // The cached fix is geocoded only while no city is known yet, which gives a first
                // answer before live updates arrive.
                if (last != null && cityName == null) {
                    onLocationChanged(last);
                }
                // Callbacks are delivered on the main looper, so onLocationChanged runs on the
                // main thread whichever thread called startLocation.
                locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Logger.getInstance().error("location permission denied");
        }
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        try {
            locationManager.removeUpdates(this);
        } catch (SecurityException e) {
            Logger.getInstance().error("location permission denied");
        }
    }

    /**
     * 定位到的城市名，尚未定位到时为 null
     */
    public String getLocatedCity() {
        return cityName;
    }

    public void start() {
        startLocation();
    }

    public void stop() {
        stopLocation();
    }

    public String getCityName() {
        return getLocatedCity();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Skips geocoding when the platform has no Geocoder backend, leaving cityName as it was
        // (null if nothing was found before).
        if (location == null || !Geocoder.isPresent()) {
            return;
        }
        // Geocoder 会访问网络，放到子线程
        new Thread(new GeocodeTask(location)).start();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private class GeocodeTask implements Runnable {
        private final Location location;

        GeocodeTask(Location location) {
            this.location = location;
        }

        @Override
        public void run() {
            try {
                // Requests at most one address, with place names in the Chinese locale.
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    // 直辖市可能只有省级名称
                    String city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
                    // A result with neither a locality nor an admin area keeps the previous city
                    // instead of clearing it.
                    if (city != null) {
                        cityName = city;
                    }
                }
            } catch (Exception e) {
                Logger.getInstance().error("geocode failed: " + e);
            }
        }
    }
}
