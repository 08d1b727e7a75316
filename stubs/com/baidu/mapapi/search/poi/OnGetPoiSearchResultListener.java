package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu map SDK's search callback: the PoiSearch stand-in calls onGetPoiResult
 * on the main thread with each city search's result.
 */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult poiResult);

    void onGetPoiDetailResult(PoiDetailResult poiDetailResult);
}
