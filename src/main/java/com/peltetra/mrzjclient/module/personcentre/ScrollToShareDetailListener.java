/*
 * Once the share detail view has been laid out, scrolls the header scroll view down by that view's
 * height.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.ViewTreeObserver;

class ScrollToShareDetailListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyInvitationActivity activity;

    ScrollToShareDetailListener(MyInvitationActivity myInvitationActivity) {
        this.activity = myInvitationActivity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so later layout passes do not scroll again.
        this.activity.shareDetail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The height is only known after layout, which is why the scroll waits for this callback.
        this.activity.mScrollviewHead.smoothScrollTo(0, this.activity.shareDetail.getHeight());
    }
}
