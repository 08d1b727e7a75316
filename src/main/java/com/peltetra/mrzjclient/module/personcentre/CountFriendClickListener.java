/*
 * Passes a debounced click on the invitation screen to the activity's clickView handler, which the
 * other invitation buttons share.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CountFriendClickListener extends DebouncingOnClickListener {
    final MyInvitationActivity$$ViewBinder binder;
    final MyInvitationActivity activity;

    CountFriendClickListener(MyInvitationActivity$$ViewBinder viewBinder, MyInvitationActivity myInvitationActivity) {
        this.binder = viewBinder;
        this.activity = myInvitationActivity;
    }

    @Override
    public void doClick(View view) {
        // Repeated taps inside the debounce window never reach clickView.
        this.activity.clickView(view);
    }
}
