/*
 * Decrements the activity's countdown on each run, reposts itself one second later while it stays
 * positive, then refreshes the display.
 */
package com.peltetra.mrzjclient.module.account;

class CountdownTimer implements Runnable {
  final SendMsgActivity activity;

  CountdownTimer(SendMsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.countdown--;
    if (activity.countdown > 0) {
      activity.handler.postDelayed(this, 1000);
    }
    activity.refreshCountdown();
  }
}
