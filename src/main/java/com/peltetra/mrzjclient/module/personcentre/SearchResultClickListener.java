/*
 * Handles a tap on a search result. It reads the address, title, latitude and longitude at the
 * tapped position of addressList. When address, lat and lon are all non-empty, it returns them to
 * the screen named by the starting intent's FLAG extra and finishes. FLAG "AddressDetailActivity"
 * gives result code 300 and "NewAddressActivity" gives 400, each with extras address,
 * titleAddress, lat and lon. Any other FLAG, or an empty field, leaves the screen open.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchAddressActivity activity;

    SearchResultClickListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        String address = activity.addressList.get(position).getAddress();
        String titleAddress = activity.addressList.get(position).getTitleAddress();
        String lat = activity.addressList.get(position).getLatitude();
        String lon = activity.addressList.get(position).getLongitude();

        // titleAddress is not checked, so an empty title is still returned.
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(lat)
                && !TextUtils.isEmpty(lon)) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // getExtras() and the FLAG value are dereferenced directly, so callers must start
                // this screen with a FLAG extra.
                if (intent.getExtras().get("FLAG").equals("AddressDetailActivity")) {
                    Intent backIntent = new Intent(activity, AddressDetailActivity.class);
                    backIntent.putExtra("address", address);
                    backIntent.putExtra("titleAddress", titleAddress);
                    backIntent.putExtra("lat", lat);
                    backIntent.putExtra("lon", lon);
                    activity.setResult(300, backIntent);
                    activity.finish();
                } else if (intent.getExtras().get("FLAG").equals("NewAddressActivity")) {
                    Intent backIntent = new Intent(activity, NewAddressActivity.class);
                    backIntent.putExtra("address", address);
                    backIntent.putExtra("titleAddress", titleAddress);
                    backIntent.putExtra("lat", lat);
                    backIntent.putExtra("lon", lon);
                    activity.setResult(400, backIntent);
                    activity.finish();
                }
            }
        }
    }
}
