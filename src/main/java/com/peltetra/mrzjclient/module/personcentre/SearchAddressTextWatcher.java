/*
 * Starts a city POI search on each edit of the address box and toggles the progress indicator to
 * match.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.peltetra.mrzjclient.R;

/**
 * 地址搜索
 */
class SearchAddressTextWatcher implements TextWatcher {
    final SearchAddressActivity activity;

    SearchAddressTextWatcher(SearchAddressActivity searchAddressActivity) {
        this.activity = searchAddressActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Every non-empty change sends a new search, so typing five letters sends five searches.
        if (charSequence.length() > 0) {
            this.activity.citySearchOption = new PoiCitySearchOption();
            this.activity.citySearchOption.keyword(charSequence.toString());
            this.activity.citySearchOption.city(this.activity.cityName);
            // Asks for up to 50 results per page, limited to the activity's current city.
            this.activity.citySearchOption.pageCapacity(50);
            this.activity.poiSearch.searchInCity(this.activity.citySearchOption);
            this.activity.findViewById(R.id.address_progress).setVisibility(View.VISIBLE);
            return;
        }
        // Clearing the box only hides the progress indicator; no search is sent and the list is
        // left as it is.
        this.activity.findViewById(R.id.address_progress).setVisibility(View.INVISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This runs after onTextChanged for the same edit, so the option has already been passed
        // to searchInCity, and the next non-empty edit builds a fresh one.
        if (this.activity.citySearchOption != null) {
            this.activity.citySearchOption = null;
        }
        if (this.activity.poiListener != null) {
            this.activity.poiListener = null;
        }
    }
}
