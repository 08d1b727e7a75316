/*
 * Decodes the JPEG that QrGenerateTask wrote at qrView.filePath and puts it into the image view on
 * the handler's thread.
 */
package com.peltetra.mrzjclient.common.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class QrShowTask implements Runnable
{
	final QrGenerateTask task;
	QrShowTask(QrGenerateTask qrGenerateTask) {
		task=qrGenerateTask;
	}

	@Override
	public void run() {
		Bitmap bitmap = BitmapFactory.decodeFile(task.qrView.filePath);
		task.imageView.setImageBitmap(bitmap);
	}
}
