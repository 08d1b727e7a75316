package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's place record: one place found by the PoiSearch stand-in
 * (name, address, city and location).
 */
public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
