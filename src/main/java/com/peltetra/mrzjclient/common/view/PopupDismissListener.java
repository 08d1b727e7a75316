/*
 * When the popup closes, sets the activity window's alpha back to 1.0. The edited attributes take
 * effect only once they are written back with setAttributes.
 */
package com.peltetra.mrzjclient.common.view;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{
	final PictureSelectorView owner;

	PopupDismissListener(PictureSelectorView view) {
		owner = view;
	}

	@Override
	public void onDismiss() {
		// 恢复背景亮度
		WindowManager.LayoutParams lp = owner.activity.getWindow()
				.getAttributes();
		lp.alpha = 1.0f;
		owner.activity.getWindow().setAttributes(lp);
	}
}
