/*
 * A touch interceptor that dismisses its popup when a touch lands outside it and consumes that
 * event; every other event returns false, so normal handling goes on.
 */
package com.peltetra.mrzjclient.common.utils.img;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final BaseListPopupWindow popup;

    PopupTouchListener(BaseListPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
