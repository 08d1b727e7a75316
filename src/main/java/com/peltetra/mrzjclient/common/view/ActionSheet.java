/*
 * Builds a dialog from the actionsheet layout that sits at the bottom of the screen and has up to
 * three text rows: a top row, a content row and a cancel row. create() inflates the layout and
 * fills in the texts straight away. It hides any row whose string is empty, together with the
 * divider. show() then wraps that same inflated container in a new Dialog, attaches the three
 * click listeners bound to that dialog, pins the window to the bottom and displays it.
 */
package com.peltetra.mrzjclient.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;

/**
 * 仿IOS菜单
 */
public class ActionSheet {

    private Context context;
    private LinearLayout container;
    private TextView topView, contentView, cancelView;
    private View lineView;

    private String topString;
    private String contentString;
    private String cancelString;

    public interface OnActionSheetItemClickListener {
        public void onActionSheetItemClick(int which);
    }


    /**
     * Private, so instances come only from create(); the views exist by the time the visibility
     * checks below run, because initViews() inflates them first.
     */
    private ActionSheet(Context context, String topString, String contentString, String cancelString) {
        this.topString = topString;
        this.contentString = contentString;
        this.cancelString = cancelString;
        this.context = context;

        initViews();

        // The divider is hidden when either the top string or the content string is empty, so it
        // shows only when both of those rows show.
        if (TextUtils.isEmpty(topString)) {
            topView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(contentString)) {
            lineView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        }
    }


    public static ActionSheet create(Context context, String topString, String contentString, String cancelString) {
        return new ActionSheet(context, topString, contentString, cancelString);
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (LinearLayout) inflater.inflate(R.layout.actionsheet, null);
        // A minimum width far larger than any screen makes the container take the full width the
        // dialog window allows.
        container.setMinimumWidth(10000);

        contentView = (TextView) container.findViewById(R.id.content);
        topView = (TextView) container.findViewById(R.id.content_top);
        cancelView = (TextView) container.findViewById(R.id.dialog_cancel);
        lineView = container.findViewById(R.id.view_line);
        fillTexts();
    }


    private void fillTexts() {
        if (!TextUtils.isEmpty(topString)) {
            topView.setText(topString);
        }
        if (!TextUtils.isEmpty(contentString)) {
            contentView.setText(contentString);
        }
        // An empty string leaves the layout's own text in place. The cancel row is never hidden,
        // so it always shows either this text or the layout's.
        if (!TextUtils.isEmpty(cancelString)) {

            cancelView.setText(cancelString);
        }
    }

    /**
     * Each row gets its own listener object, built from this sheet, the caller's listener and the
     * dialog being shown.
     */
    private void bindClicks(final OnActionSheetItemClickListener listener, final Dialog dialog) {
        contentView.setOnClickListener(new ChoiceClickListener1(this, listener, dialog));
        topView.setOnClickListener(new ChoiceClickListener0(this, listener, dialog));
        cancelView.setOnClickListener(new ChoiceClickListener2(this, listener, dialog));

    }

    /**
     * Returns the dialog that is already showing, so the caller can dismiss it. A null
     * cancelListener leaves the dialog's cancel handling as it is.
     */
    public Dialog show(OnActionSheetItemClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheet);

        bindClicks(listener, dialog);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.x = 0;
        attributes.y = -1000;
        attributes.gravity = Gravity.BOTTOM;
        // The attributes object is edited in place; this call pushes the edited values to the
        // dialog's window.
        dialog.onWindowAttributesChanged(attributes);

        // Touching outside the sheet cancels it, which also runs cancelListener when one is given.
        dialog.setCanceledOnTouchOutside(true);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }

        dialog.setContentView(container);
        dialog.show();
        return dialog;
    }

}
