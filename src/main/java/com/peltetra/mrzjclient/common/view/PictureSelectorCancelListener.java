/*
 * Closing the picker still hands the current selectedPaths to the callback, when one is set,
 * before the activity finishes.
 */
package com.peltetra.mrzjclient.common.view;

import android.view.View;

class PictureSelectorCancelListener implements View.OnClickListener{
	final PictureSelectorView owner;

	PictureSelectorCancelListener(PictureSelectorView view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		if (owner.callback != null) {
			owner.callback.onPicturesSelected(owner.selectedPaths);
		}
		owner.activity.finish();
	}
}
