/*
 * Error placeholder built in code: an image above a centred title, each sized to its content and
 * stacked in the middle of the view. The view handles its own clicks and forwards them to the
 * retry listener.
 */
package com.peltetra.mrzjclient.common.view.errorview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 错误页：图片加提示文字，点击重试
 */
public class ErrorView extends LinearLayout implements View.OnClickListener {
    private ImageView errorImage;
    private TextView errorTitle;
    private ErrorRetryListener retryListener;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        errorImage = new ImageView(context);
        errorTitle = new TextView(context);
        errorTitle.setGravity(Gravity.CENTER);
        addView(errorImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(errorTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Listening on the container makes the whole area, not only the image or the text, the
        // retry target.
        setOnClickListener(this);
    }

    public void setOnRetryListener(ErrorRetryListener listener) {
        this.retryListener = listener;
    }

    public void setErrorTitle(String title) {
        errorTitle.setText(title);
    }

    public void setErrorTitleColor(int color) {
        errorTitle.setTextColor(color);
    }

    public void setErrorImageResource(int resId) {
        errorImage.setImageResource(resId);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }
}
