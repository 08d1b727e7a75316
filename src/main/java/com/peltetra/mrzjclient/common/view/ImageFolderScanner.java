/*
 * Queries the shared image store for JPEG and PNG rows, ordered by modification date, and groups
 * them into folders by parent directory. For each new directory it records the first image met,
 * counts the directory's files through ImageFileFilter and adds that count to owner.imageCount.
 * The directory with the largest count becomes owner.currentDir. It writes straight into
 * PictureSelectorView's fields and notifies the owner's handler only after the cursor is done.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.peltetra.mrzjclient.entity.ImageFloder;

import java.io.File;

class ImageFolderScanner implements Runnable{
	final PictureSelectorView owner;
	ImageFolderScanner(PictureSelectorView view) {
		owner=view;
	}
	@Override
	public void run() {
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver resolver = owner.getContext().getContentResolver();
		Cursor curesor = resolver.query(mImageUri, null,
				MediaStore.Images.Media.MIME_TYPE + "=? or "
						+ MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[] { "image/jpeg", "image/png" },
				MediaStore.Images.Media.DATE_MODIFIED);
		String cachePath = null;
		while (curesor.moveToNext()) {
			String path = curesor.getString(curesor
					.getColumnIndex(MediaStore.Images.Media.DATA));
			if (cachePath == null) {
				cachePath = path;
			}
			File parent = new File(path).getParentFile();
			if (parent == null) {
				continue;
			}
			String dirPath = parent.getAbsolutePath();
			// dirSet makes sure each directory is handled once, even though many image rows share
			// it.
			if (owner.dirSet.contains(dirPath)) {
				continue;
			} else {
				owner.dirSet.add(dirPath);
				ImageFloder floder = new ImageFloder();
				floder.setDir(dirPath);
				floder.setFirstImagePath(path);
				// A directory whose listing returns null is already in dirSet. Later images in it
				// are therefore skipped too, and it never reaches folders.
				if (parent.list() == null) {
					continue;
				}
				int picSize = parent.list(new ImageFileFilter(this)).length;
				owner.imageCount += picSize;
				floder.setCount(picSize);
				owner.folders.add(floder);

				// The strict comparison keeps the first directory on a tie: with counts 12, 30 and
				// 30, the second directory becomes currentDir.
				if (picSize > owner.selectedCount) {
					owner.selectedCount = picSize;
					owner.currentDir = parent;
				}

			}
		}
		curesor.close();
		// 扫描完成，释放辅助的目录集合
		owner.dirSet = null;
		owner.handler.sendEmptyMessage(0x110);	
	}

}
