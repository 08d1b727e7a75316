/*
 * Click handler that opens the folder popup as a drop-down below the bottom layout, with the
 * anim_popup_dir animation, and dims the activity window behind it.
 */
package com.peltetra.mrzjclient.common.view;

import android.view.View;
import android.view.WindowManager;

import com.peltetra.mrzjclient.R;

class PopupOpenListener implements View.OnClickListener {
    final PictureSelectorView pictureSelector;

    PopupOpenListener(PictureSelectorView pictureSelector) {
        this.pictureSelector = pictureSelector;
    }

    @Override
    public void onClick(View v) {
        pictureSelector.folderPopup.setAnimationStyle(R.style.anim_popup_dir);
        pictureSelector.folderPopup.showAsDropDown(pictureSelector.bottomLayout, 0, 0);

        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = pictureSelector.activity.getWindow()
                .getAttributes();
        // A window alpha of 0.3 dims the whole activity; restoring full opacity is left to
        // whatever code handles the popup closing.
        lp.alpha = .3f;
        pictureSelector.activity.getWindow().setAttributes(lp);
    }
}
