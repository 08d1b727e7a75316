/*
 * Toggles the header rows of SelectBeautyActivity's list between a collapsed and an expanded state
 * on each click. It flips headersExpanded and swaps the spinner icon and the label text to match.
 * Every view in headViews is first removed from the list. Then either the first two or all but the
 * last are added back. The last header is appended only when otherBeautyList is non-empty, so it
 * always ends up at the bottom.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;

import com.peltetra.mrzjclient.R;
import com.umeng.analytics.MobclickAgent;

class BeautyHeaderToggleClickListener implements View.OnClickListener {
  final SelectBeautyActivity activity;

  BeautyHeaderToggleClickListener(SelectBeautyActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    MobclickAgent.onEvent(activity.getApplicationContext(), "2021") ;

	// Removing every header first means the re-adds below cannot leave a view in the list twice.
	if (activity.headViews.size() > 0) {
	for (int i = 0; i < activity.headViews.size(); i++) {
		activity.listView.removeHeaderView(activity.headViews.get(i));
	}
	}

	// With no header views there is nothing to re-add, and the adapter is not notified.
	if (activity.headViews.size() > 0) {
		if (activity.headersExpanded) {
			// collapse: show only the first two header views
			activity.headersExpanded = false;
			activity.bindHeaderViews();
			activity.spinnerImage.setImageResource(R.drawable.open);
			activity.moreText.setText(activity.getResources().getString(R.string.str_name_open_more)) ;
			// The collapsed state needs at least two entries in headViews.
			activity.listView.addHeaderView(activity.headViews.get(0));
			activity.listView.addHeaderView(activity.headViews.get(1));
		} else {
			activity.headersExpanded = true;
			// Expanded: every header is shown; the last one, the recommend header, is added below
			// only when there are other beauties.
			for (int i = 0; i < activity.headViews.size() - (activity.otherBeautyList.size() > 0 ? 1 : 0); i++) {
				activity.listView.addHeaderView(activity.headViews.get(i));
			}

			activity.bindHeaderViews();
			activity.spinnerImage.setImageResource(R.drawable.close);
			activity.moreText.setText(activity.getResources().getString(R.string.str_name_close)) ;
		}
		// Example: with five headers and other beauties present, expanding adds indices 0 to 3
		// above and index 4 here. Collapsing adds 0, 1 and then 4.
		if (activity.otherBeautyList.size() > 0) {
			activity.listView.addHeaderView(activity.headViews.get(activity.headViews.size() - 1));
		}
		// The adapter is notified so the list redraws with the changed set of headers.
		activity.adapter.notifyDataSetChanged();
	}
  }
}
