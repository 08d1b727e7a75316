/*
 * Click handler that calls goToMain on the given WelcomeActivity on every click.
 */
package com.peltetra.mrzjclient.module.welcome;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    SkipClickListener(WelcomeActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.goToMain();
    }
}
