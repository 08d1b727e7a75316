/*
 * Progress dialog that the user cannot cancel, drawn with the progress_circle layout. create
 * builds one and keeps it in a static field, which dismiss clears.
 */
package com.peltetra.mrzjclient.common.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.peltetra.mrzjclient.R;

public class LoadingDialog extends ProgressDialog {
    private static LoadingDialog instance;
    private String message;

    public LoadingDialog(Context context) {
        super(context, R.style.baseProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_circle);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
    }
    public static LoadingDialog create(Context context) {
        instance = new LoadingDialog(context);
        // With cancelable set to false, the back key and outside touches do not close the dialog,
        // so the code that opened it has to call dismiss.
        instance.setCancelable(false);
        return instance;
    }

    public void setLoadingMessage(String message) {
        this.message = message;
    }
}
