/*
 * Turns a city keyword search result into the search screen's address list. A result is kept only
 * when it has a location, lies in the activity's current city, does not have both coordinates at
 * or below zero, and has a non-empty address. Each kept result becomes an address bean. A new
 * adapter is then installed, with an empty view naming the city for when nothing passes.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.entity.AddressLoationBean;

class PoiSearchResultListener implements OnGetPoiSearchResultListener {
    final SearchAddressActivity activity;

    PoiSearchResultListener(SearchAddressActivity searchAddressActivity) {
        this.activity = searchAddressActivity;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // The progress indicator is hidden as soon as any callback arrives, even one carrying a
        // null result.
        this.activity.findViewById(R.id.address_progress).setVisibility(View.INVISIBLE);
        if (this.activity.addressList.size() > 0) {
            // Old entries are dropped first, so a search with no usable result ends with an empty
            // list rather than stale addresses.
            this.activity.addressList.clear();
        }
        if (!(poiResult == null || poiResult.getAllPoi() == null || poiResult.getAllPoi().size() <= 0)) {
            for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                // cityName is dereferenced here, so it must be set before results arrive. A result
                // from another city is skipped.
                if (!(poiResult.getAllPoi().get(i).location == null || !this.activity.cityName.equals(poiResult.getAllPoi().get(i).city))) {
                    double latitude = poiResult.getAllPoi().get(i).location.latitude;
                    double longitude = poiResult.getAllPoi().get(i).location.longitude;
                    // A result with both coordinates at or below zero is skipped.
                    if (!(latitude <= 0.0d && longitude <= 0.0d)) {
                        if (!TextUtils.isEmpty(poiResult.getAllPoi().get(i).address)) {
                            AddressLoationBean addressLoationBean = new AddressLoationBean();
                            // The display address is city and name joined with no separator, while
                            // the title holds the name alone.
                            addressLoationBean.setAddress(poiResult.getAllPoi().get(i).city + poiResult.getAllPoi().get(i).name);
                            addressLoationBean.setLatitude(String.valueOf(poiResult.getAllPoi().get(i).location.latitude));
                            addressLoationBean.setTitleAddress(String.valueOf(poiResult.getAllPoi().get(i).name));
                            addressLoationBean.setLongitude(String.valueOf(poiResult.getAllPoi().get(i).location.longitude));
                            this.activity.addressList.add(addressLoationBean);
                        }
                    } else {
                        continue;
                    }
                }
            }
        }
        // A new adapter is built over the same list on every result.
        this.activity.adapter = this.activity.new AddressAdapter(this.activity.addressList);
        this.activity.listView.setAdapter(this.activity.adapter);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.listView.updatePageState(1, 1, 1);
        // The error title is two string resources with the current city name placed between them.
        this.activity.errorView.setErrorTitle(this.activity.getResources().getString(R.string.str_name_address_search_a) + this.activity.cityName + this.activity.getResources().getString(R.string.str_name_address_search_b));
        // With the empty view set, a search that left no addresses shows this error view instead
        // of a blank list.
        this.activity.listView.setEmptyView(this.activity.errorView);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }
}
