/*
 * Holds static state for tracking one DownloadManager download: its id, a status helper, a
 * callback and a content observer. The observer's change events pass progress from the helper to
 * the callback. CompleteReceiver reacts to a broadcast for the tracked id with a successful status
 * by handing the callback a fixed path under external storage.
 */
package com.peltetra.mrzjclient.common.utils;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

public class UpdateDownLoaderUtils {
	interface DownloadCallback {
		public void onProgress(int downedBytes, int totalBytes, int progress);

		public void onComplete(final String path);
	}

	public static String appName = "kans", packageName = "com.kans.android";

	private static DownloadStatusHelper downloadHelper;

	private static DownloadCallback callback;

	private static long downloadId = 0;

	private void reportProgress() {
		// The helper's array is read as downloaded bytes, total bytes and progress, in that order,
		// matching the callback's parameters.
		int[] progress = downloadHelper.getDownloadInfo(downloadId);
		callback.onProgress(progress[0], progress[1], progress[2]);
	}

	static final DecimalFormat decimalFormat = new DecimalFormat("0.##");

	public static class CompleteReceiver extends BroadcastReceiver {
		@SuppressLint("InlinedApi")
		@Override
		public void onReceive(Context context, Intent intent) {
			// downloadId starts at 0, and a missing extra defaults to -1, which never matches it.
			if (intent.getLongExtra(
					android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId
					&& downloadHelper.getStatus(downloadId) == DownloadManager.STATUS_SUCCESSFUL) {
				// The path is built from packageName and appName, giving <external
				// storage>/com.kans.android/kans, and is not read from the download's record.
				String path = new StringBuilder(Environment
						.getExternalStorageDirectory().getAbsolutePath())
						.append(File.separator).append(packageName)
						.append(File.separator).append(appName).toString();
				callback.onComplete(path);
			}

			// This runs for every broadcast received, whether or not it matched the tracked
			// download.
			UpdateDownLoaderUtils.unregisterObserver(context);
		}
	}

	/**
	 * DownloadObserver is an inner class, so each observer needs an UpdateDownLoaderUtils
	 * instance, whose reportProgress it calls.
	 */
	class DownloadObserver extends ContentObserver {

		protected DownloadObserver() {
			super(null);
		}

		@Override
		public void onChange(boolean selfChange) {
			reportProgress();
		}
	}

	private static DownloadObserver observer;

	public static void unregisterObserver(Context context) {
		// Returns quietly when the context is null or no observer was set.
		if (context != null && observer != null) {
			context.getContentResolver().unregisterContentObserver(observer);
		}
	}

}
