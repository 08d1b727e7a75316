/*
 * Callback run when the user taps an ErrorView to try again.
 */
package com.peltetra.mrzjclient.common.view.errorview;

/**
 * 错误页的重试回调
 */
public interface ErrorRetryListener {
    void onRetry();
}
