/*
 * Click handler that puts the SwitchButton into style 0 by calling setButtonStyle(0);
 * SwitchOnClickListener uses style 1.
 */
package com.peltetra.mrzjclient.common.view;

import android.view.View;

class SwitchOffClickListener implements View.OnClickListener {
    final SwitchButton switchButton;

    SwitchOffClickListener(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void onClick(View v) {
        switchButton.setButtonStyle(0);
    }
}
