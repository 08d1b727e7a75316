package com.baidu.mapapi.model;

/**
 * Stand-in for the Baidu map SDK's coordinate type: a latitude/longitude pair, as the place
 * search stand-in hands it out in PoiInfo.location.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
