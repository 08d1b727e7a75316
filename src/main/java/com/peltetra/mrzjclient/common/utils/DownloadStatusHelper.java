/*
 * Wraps the system DownloadManager so that one download can be looked up by its id. Each query
 * filters on the id, reads the first row of the cursor, and closes the cursor in a finally block,
 * even when a column lookup throws. Both public readers give placeholder values instead of
 * throwing when no row matches.
 */
package com.peltetra.mrzjclient.common.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Method;

public class DownloadStatusHelper {
	
	public static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");
	private static boolean methodsLoaded = false;
	private static boolean fieldsLoaded = false;
	private static Method getBytesMethod = null;
	private static Method getColumnMethod = null;
	
    private DownloadManager downloadManager;
	
	public DownloadStatusHelper(Context context) {
		downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
	}
	
	public int getStatus(long downloadId) {
		return queryColumnInt(downloadId, DownloadManager.COLUMN_STATUS);
	}
	
	/**
	 * 返回下载信息
	 * @param downloadId
	 * @return 返回下载信息，下载信息是长度为3的整数数组， 0-已下载的大小bytes， 1-文件总大小bytes 2-下载状态值
	 */
	public int[] getDownloadInfo(long downloadId){
		
		// These defaults come back unchanged when no row matches the id: -1 for both sizes and 0
		// for the status.
		int[] arr = {-1, -1, 0};
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
		Cursor cursor= null;
		try {
			// downloadManager is the system's, taken from the context given to the constructor.
			cursor = downloadManager.query(query);
			if(cursor!=null && cursor.moveToFirst()){
				arr[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				arr[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				arr[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			}
		} finally {
			if(cursor!=null)
				cursor.close();
		}
		return arr;
	}
	
	/**
	 * 返回某列的值
	 * @param downloadId DownloadManager返回的ID
	 * @param columnName
	 * @return 如果无法查找该值则返回-1
	 */
	private int queryColumnInt(long downloadId, String columnName){
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
		Cursor c = null;
		int value = -1;
		try{
			c = downloadManager.query(query);
	        if (c != null && c.moveToFirst()) {
	        	// With no matching row, value stays -1, so getStatus returns -1 for an unknown id.
	        	value = c.getInt(c.getColumnIndex(columnName));
	        }
		} finally {
			if(c!=null){
				c.close();
			}
		}
		return value;
	}
}
