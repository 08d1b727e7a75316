package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu map SDK's place search, which can't be had here: it searches the small
 * place list in PlaceTable by city and keyword and, like the SDK, answers the listener later on
 * the main thread.
 */
public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null) {
            return false;
        }
        final PoiResult result = new PoiResult(
                PlaceTable.find(option.city, option.keyword, option.pageCapacity));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Drops the listener and any result not yet delivered.
     */
    public void destroy() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
