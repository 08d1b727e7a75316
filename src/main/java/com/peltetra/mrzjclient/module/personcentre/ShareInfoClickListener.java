/*
 * Passes a debounced click on the invitation screen to the activity's shared clickView handler
 * with the tapped view.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareInfoClickListener extends DebouncingOnClickListener {
    final MyInvitationActivity$$ViewBinder binder;
    final MyInvitationActivity activity;

    ShareInfoClickListener(MyInvitationActivity$$ViewBinder viewBinder, MyInvitationActivity myInvitationActivity) {
        this.binder = viewBinder;
        this.activity = myInvitationActivity;
    }

    @Override
    public void doClick(View view) {
        // Taps repeated inside the debounce window are filtered out before clickView runs.
        this.activity.clickView(view);
    }
}
