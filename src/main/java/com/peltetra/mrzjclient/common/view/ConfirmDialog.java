/*
 * Reusable confirm dialog configured through setters before it is shown. When the dialog is first
 * created, onCreate inflates my_dialog and applies the stored title, the content text or custom
 * view, the button texts, title visibility and cancel visibility. A button with no supplied
 * listener gets a default one that only dismisses. The static create and showWithView methods
 * build a new dialog and remember it as the latest instance, and dismiss clears that field.
 * Because values are read in onCreate, setters called after the first show do not change views
 * already built.
 */
package com.peltetra.mrzjclient.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;

/**
 * 通用对话框
 */
public class ConfirmDialog extends Dialog {
    /**
     * Holds the dialog most recently made by create or showWithView. Each new dialog overwrites
     * it, and it is set back to null whenever any ConfirmDialog is dismissed.
     */
    private static ConfirmDialog instance;

    /**
     * These defaults are used when the caller sets no text of their own; they are the title and
     * the two button captions.
     */
    private String title = "提示";
    private String content;
    private String confirmText = "确定";
    private String cancelText = "取消";

    private boolean titleVisible = true;
    /**
     * When false, onCreate hides the cancel button and the spacer view next to it.
     */
    private boolean showCancel = true;

    /**
     * Optional view placed in the content area instead of the content text.
     */
    private View customView;

    /**
     * A null listener means onCreate gives the matching button a default listener that only
     * dismisses.
     */
    private View.OnClickListener confirmListener = null;
    private View.OnClickListener cancelListener = null;

    public ConfirmDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_dialog);

        Button confirm = (Button) findViewById(R.id.btn_confir);
        Button cancel = (Button) findViewById(R.id.btn_cancel);
        View cPace = findViewById(R.id.btn_pace);
        TextView title = (TextView) findViewById(R.id.textv_title);
        TextView content = (TextView) findViewById(R.id.textv_content);
        ImageView blueview = (ImageView) findViewById(R.id.iv_blueview);
        LinearLayout addview = (LinearLayout) findViewById(R.id.relayout_addview);

        // A custom view takes priority over the text: the content TextView is hidden and the
        // custom view is appended to the container. A view that already has a parent makes addView
        // throw.
        if (getCustomView() != null) {
            content.setVisibility(View.GONE);
            addview.addView(getCustomView());
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(getContent());
        }

        title.setText(getTitleText());
        confirm.setText(getConfirmText());
        cancel.setText(getCancelText());

        applyTitleVisibility(title, blueview);

        // Cancel and its spacer are hidden together. When showCancel is true, both keep the
        // visibility set in the layout.
        if (!this.showCancel) {
            cancel.setVisibility(View.GONE);
            cPace.setVisibility(View.GONE);
        }

        bindClickListeners(confirm, cancel);
    }

    /**
     * Each button gets either the caller's listener or a default one. A listener supplied by the
     * caller must dismiss the dialog itself if the dialog should close.
     */
    private void bindClickListeners(View confirm, View cancel) {
        if (getConfirmListener() != null) {
            confirm.setOnClickListener(getConfirmListener());
        } else {
            confirm.setOnClickListener(new DefaultConfirmListener(this));
        }
        if (getCancelListener() != null) {
            cancel.setOnClickListener(getCancelListener());
        } else {
            cancel.setOnClickListener(new DefaultCancelListener(this));
        }
    }

    /**
     * Shows or hides the title and the image beside it together, and calls setVisibility only when
     * the state actually changes.
     */
    private void applyTitleVisibility(View title, View blueview) {
        if (isTitleVisible()) {
            if (title.getVisibility() != View.VISIBLE) {
                title.setVisibility(View.VISIBLE);
            }

            if (blueview.getVisibility() != View.VISIBLE) {
                blueview.setVisibility(View.VISIBLE);
            }
        } else {
            if (title.getVisibility() != View.GONE) {
                title.setVisibility(View.GONE);
            }
            if (blueview.getVisibility() != View.GONE) {
                blueview.setVisibility(View.GONE);
            }
        }
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public String getTitleText() {
        return title;
    }

    /**
     * The setters return this so calls can be chained, for example
     * create(ctx).setTitleText(t).setConfirmText(c).show().
     */
    public ConfirmDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public View getCustomView() {
        return customView;
    }

    public ConfirmDialog setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public View.OnClickListener getConfirmListener() {
        return confirmListener;
    }

    public ConfirmDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public View.OnClickListener getCancelListener() {
        return cancelListener;
    }

    public ConfirmDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public String getCancelText() {
        return cancelText;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
    }

    /**
     * Builds a dialog that holds the given view and stores it as the instance. Showing it is left
     * to the caller.
     */
    public static ConfirmDialog showWithView(Context context, View view) {
        instance = new ConfirmDialog(context);
        instance.setCustomView(view);
        return instance;
    }

    /**
     * Creates a dialog with the default texts and stores it as the instance, replacing any earlier
     * one without dismissing it.
     */
    public static ConfirmDialog create(Context context) {
        instance = new ConfirmDialog(context);
        return instance;
    }

}
