package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu map SDK's city search option: the keyword, the city and the most
 * results wanted, read by the PoiSearch stand-in.
 */
public class PoiCitySearchOption {
    String keyword;
    String city;
    int pageCapacity = 10;

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }
}
