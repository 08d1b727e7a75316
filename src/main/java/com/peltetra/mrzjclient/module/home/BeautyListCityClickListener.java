package com.peltetra.mrzjclient.module.home;

import android.view.View;

/**
 * Closes the city dialog first, then applies the city name captured when the listener was created.
 */
class BeautyListCityClickListener implements View.OnClickListener {
  final BeautyListFragment fragment;
  final String cityName;

  BeautyListCityClickListener(BeautyListFragment fragment, String cityName) {
    this.fragment = fragment;
    this.cityName = cityName;
  }

  @Override public void onClick(View view) {
    fragment.dialog.dismiss();
	fragment.selectCity(cityName);
  }
}
