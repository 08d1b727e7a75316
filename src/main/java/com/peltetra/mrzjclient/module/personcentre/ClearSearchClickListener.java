/*
 * Empties the address search box and shows the search progress indicator.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import com.peltetra.mrzjclient.R;

/**
 * 地址搜索
 */
class ClearSearchClickListener implements View.OnClickListener {
    final SearchAddressActivity activity;

    ClearSearchClickListener(SearchAddressActivity searchAddressActivity) {
        this.activity = searchAddressActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchEdit.setText("");
        // The indicator is made visible on this tap whether or not a search follows.
        this.activity.findViewById(R.id.address_progress).setVisibility(View.VISIBLE);
    }
}
