package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on an invitation view, forwarded to MyInvitationActivity.clickView; the binder
 * is never read.
 */
class InvitationClickListener extends DebouncingOnClickListener {
    final MyInvitationActivity$$ViewBinder binder;
    final MyInvitationActivity activity;

    InvitationClickListener(MyInvitationActivity$$ViewBinder viewBinder, MyInvitationActivity myInvitationActivity) {
        this.binder = viewBinder;
        this.activity = myInvitationActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.clickView(view);
    }
}
