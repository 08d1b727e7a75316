/*
 * Waits for a menu row's animation to finish, then opens that row's target screen. It does so
 * directly, or through login when no user is signed in.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.content.Intent;
import android.view.animation.Animation;

import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.module.account.PostLoginNavigator;

class ItemAnimationListener implements Animation.AnimationListener {
    final MyFragment fragment;
    /**
     * Intent built by the fragment; its target class is only filled in when the animation ends.
     */
    final Intent intent;
    final int position;

    ItemAnimationListener(MyFragment myFragment, Intent intent, int position) {
        this.fragment = myFragment;
        this.intent = intent;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The class comes from the fragment's targetClass as it stands at animation end, so a
        // value changed while the animation ran is the one used.
        this.intent.setClass(this.fragment.getActivity(), this.fragment.targetClass);
        // Row position 5 opens without a login check; any other row requires a session or routes
        // through login, which carries the fragment's own request code.
        if (this.position == 5) {
            this.fragment.startActivity(this.intent);
        } else if (UserSessionManager.getInstance(this.fragment.getActivity().getApplicationContext()).isLoggedIn()) {
            this.fragment.startActivity(this.intent);
        } else {
            // The pending intent and the fragment's requestCode are handed to the navigator along
            // with the activity.
            PostLoginNavigator.getInstance().init(this.fragment.getActivity(), this.intent, this.fragment.requestCode).launch();
        }
    }
}
