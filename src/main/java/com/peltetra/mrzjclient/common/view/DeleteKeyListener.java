package com.peltetra.mrzjclient.common.view;

import android.view.KeyEvent;
import android.view.View;

class DeleteKeyListener implements View.OnKeyListener {
    final NumberCountView numberCountView;

    DeleteKeyListener(NumberCountView numberCountView) {
        this.numberCountView = numberCountView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //监听删除键被按了多少次
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Counts delete key presses (the key-down that deletes) for NumberCountView. Returning
            // false lets the key still reach the view.
            this.numberCountView.pendingSkips++;
        }
        return false;
    }
}
