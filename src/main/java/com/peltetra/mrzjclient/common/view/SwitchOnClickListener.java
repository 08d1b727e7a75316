/*
 * Click handler that puts the SwitchButton into style 1 by calling setButtonStyle(1);
 * SwitchOffClickListener uses style 0.
 */
package com.peltetra.mrzjclient.common.view;

import android.view.View;

class SwitchOnClickListener implements View.OnClickListener {
    final SwitchButton switchButton;

    SwitchOnClickListener(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void onClick(View v) {
        switchButton.setButtonStyle(1);
    }
}
