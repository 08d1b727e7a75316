/*
 * A runnable that, when run, finishes the splash activity it was built with.
 */
package com.peltetra.mrzjclient.module;

class SplashFinishTask implements Runnable {
    final SplashActivity splashActivity;

    SplashFinishTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.finish();
    }
}
