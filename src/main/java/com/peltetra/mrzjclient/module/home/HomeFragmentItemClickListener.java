/*
 * Opens ServiceDetailActivity for the tapped product of HomeFragment, passing its pid as the
 * string extra commodityId.
 */
package com.peltetra.mrzjclient.module.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HomeFragmentItemClickListener implements AdapterView.OnItemClickListener {
  final HomeFragment fragment;

  HomeFragmentItemClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
	// The list has one leading row before the products, so list position 1 is products.get(0).
	intent.putExtra("commodityId", fragment.products.get(position - 1).getPid() + "");
    intent.setClass(fragment.getActivity(), ServiceDetailActivity.class);
    fragment.startActivity(intent);
  }
}
