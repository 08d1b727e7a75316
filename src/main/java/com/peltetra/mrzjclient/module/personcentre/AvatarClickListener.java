/*
 * Handles a tap on the personal-centre avatar by recording an analytics event. It then opens the
 * profile screen for a logged-in user, or starts the login flow otherwise.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.content.Intent;
import android.view.View;

import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.module.account.PostLoginNavigator;
import com.umeng.analytics.MobclickAgent;

class AvatarClickListener implements View.OnClickListener {
    final MyFragment fragment;

    AvatarClickListener(MyFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.fragment.getActivity(), "2038");
        // The session is read at click time, so a login that happened after the listener was built
        // is seen here.
        if (UserSessionManager.getInstance(this.fragment.getActivity().getApplicationContext()).isLoggedIn()) {
            this.fragment.startActivity(new Intent(fragment.getActivity(), MyInformationActivity.class));
            return;
        }
        // Only the activity goes to the navigator here, while the menu-row path also hands over an
        // intent and a request code.
        PostLoginNavigator.getInstance().init(this.fragment.getActivity()).launch();
    }
}
