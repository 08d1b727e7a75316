/*
 * Shows the error toast once on a thread of its own. The thread prepares and runs a Looper for the
 * toast, and the shared flag stops it from being shown a second time.
 */
package com.peltetra.mrzjclient.common.utils;

import android.os.Looper;

import com.peltetra.mrzjclient.R;

class ErrorToastThread extends Thread {
	final CrashHandler crashHandler;

	ErrorToastThread(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void run() {
		Looper.prepare();
		if (crashHandler.showErrorToast) {
			crashHandler.showErrorToast = false;
			ToastUtils.showToast(crashHandler.context, crashHandler.context.getResources()
					.getString(R.string.str_name_program_error));
		}
		Looper.loop();
	}
}
