/*
 * Runs encodeQrToFile with the view's current fields. Only when the file was written does it post
 * QrShowTask to the view's handler; otherwise the image view stays as it was.
 */
package com.peltetra.mrzjclient.common.view;

import android.widget.ImageView;

class QrGenerateTask implements Runnable
{
	final QRCodeView qrView;
	final ImageView imageView;
	QrGenerateTask(QRCodeView view,ImageView image) {
		qrView=view;
		imageView=image;
	}

	@Override
	public void run() {
		boolean result=qrView.encodeQrToFile(qrView.content, qrView.width, qrView.height, qrView.logo, qrView.filePath);
		if (result) {
			qrView.handler.post(new QrShowTask(this));
		}
	}
}
