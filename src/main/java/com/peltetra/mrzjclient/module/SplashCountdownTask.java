/*
 * Ticks the splash screen's shared countdown once per run, reposting itself on the activity's
 * handler every 1000 ms until the count reaches 3.
 */
package com.peltetra.mrzjclient.module;

class SplashCountdownTask implements Runnable {
    final SplashActivity splashActivity;

    SplashCountdownTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.countdown ++;
        switch (splashActivity.countdown) {
            case 3:
                // The jumped flag stops a second jump if the main screen was already opened.
                if (!splashActivity.jumped) {
                    splashActivity.jumpToMain();
                }
            default:
                break;
        }
        if (splashActivity.countdown < 3) {
            splashActivity.handler.postDelayed(this, 1000);
        }
    }
}
