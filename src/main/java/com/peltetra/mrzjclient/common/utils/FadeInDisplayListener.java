/*
 * Fades an image in the first time its URI finishes loading in the process. The list of shown URIs
 * is static and shared by every instance, so a URI that finished in one listener also shows
 * without animation in the next.
 */
package com.peltetra.mrzjclient.common.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片第一次显示时做淡入动画，已显示过的地址记录在列表中
 */
public class FadeInDisplayListener extends SimpleImageLoadingListener {
	public static final List<String> displayedImageUris = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		super.onLoadingCancelled(imageUri, view);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// contains is a linear scan of the synchronized list; a null bitmap skips both the
			// fade and the record.
			boolean firstDisplay = !displayedImageUris.contains(imageUri);
			if (firstDisplay) {
				// 500 毫秒的淡入动画
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImageUris.add(imageUri);
			}
		}
	}

}
