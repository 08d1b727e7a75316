/*
 * Shows a separate AlertDialog that holds a QRCodeView for the given text and starts QR
 * generation. dismiss() closes both dialogs and releases the view's logo and file.
 */
package com.peltetra.mrzjclient.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;

import com.peltetra.mrzjclient.R;

public class QRShareDialog extends AlertDialog {

	private Context context;
	private AlertDialog dialog;
	QRCodeView qrCodeView;

	public QRShareDialog(Context context) {
		super(context);
		this.context = context;
	}

	public AlertDialog showShareDialog(String content) {
		dialog = new AlertDialog.Builder(context).create();
				// show() comes before setContentView because AlertDialog builds its own layout
				// when first shown.
				dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dailog_qrshare);
		qrCodeView=(QRCodeView)window.findViewById(R.id.qrcode_my);
		qrCodeView.setContent(content);
		qrCodeView.generateQrCode();
		return dialog;
	}
	
	@Override
	public void dismiss() {
		// dialog and qrCodeView are null unless showShareDialog ran first.
		super.dismiss();
		dialog.dismiss();
		qrCodeView.release();
	}
}
