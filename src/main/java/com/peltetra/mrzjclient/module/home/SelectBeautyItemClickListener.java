/*
 * Item click listener for SelectBeautyActivity's list that maps a tapped row to an entry of
 * otherBeautyList. It passes that entry's bid and name to selectBeauty. Taps on header rows, and
 * any tap while otherBeautyList is empty, do nothing.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;
import android.widget.AdapterView;

class SelectBeautyItemClickListener implements AdapterView.OnItemClickListener {
  final SelectBeautyActivity activity;

  SelectBeautyItemClickListener(SelectBeautyActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// header rows are not beauty items of otherBeautyList
			if (position < activity.listView.getHeaderViewsCount()) {

		} else if (activity.otherBeautyList.size() >= 1) {

			// Positions count the header rows, so their number is subtracted. Example: with 3
			// headers, position 3 is otherBeautyList.get(0).
			int headNum = activity.listView.getHeaderViewsCount();

			String bid = activity.otherBeautyList.get(position - headNum).getBid();
			String beautyName = activity.otherBeautyList.get(position - headNum).getName();
			activity.selectBeauty(bid, beautyName);

		}
  }
}
