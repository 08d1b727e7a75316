/*
 * Runs one countdown tick: lowers the activity's counter, reposts itself one second later while it
 * stays positive, then always asks for a redraw.
 */
package com.peltetra.mrzjclient.module.account;

class CountdownTask implements Runnable {
  final MessageLoginActivity activity;

  CountdownTask(MessageLoginActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.countdown--;

    if (activity.countdown > 0) {
      activity.handler.postDelayed(this, 1000L);
    }

    activity.updateCountdown();
  }
}
