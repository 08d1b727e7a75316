/*
 * Thin wrappers around the shared ImageLoader instance. Every display method ends in
 * displayImageWithListenerAndSize, which builds new options from a drawable id and passes the
 * listener through. Callers that give no listener get a new FadeInDisplayListener.
 */
package com.peltetra.mrzjclient.common.utils;

import android.widget.ImageView;

import com.peltetra.mrzjclient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoadHelper {

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}
	/**
	 * 图片加载第一次显示监听器
	 */
	public static void displayImageWithListener(String url, ImageView imageView, ImageLoadingListener imageLoadingListener, boolean roundedCorner) {
		displayImageWithListenerAndSize(url, imageView, imageLoadingListener, 0, roundedCorner);
	}
	/**
	 * 图片加载第一次显示监听器
	 */
	public static void displayImageWithListenerAndSize(String url, ImageView imageView, ImageLoadingListener imageLoadingListener, int size, boolean roundedCorner) {
		getImageLoader().displayImage(url, imageView, createDisplayOptions(size), imageLoadingListener);
	}
	/**
	 * 使用第一次显示淡入的监听器加载图片
	 * 
	 * @param url
	 * @param imageView
	 * @param roundedCorner
	 */
	public static void displayImageNoListener(String url, ImageView imageView, boolean roundedCorner) {

		// A new listener is made on each call, but its list of shown URIs is static, so the fade
		// still happens only once per URI.
		displayImageWithListener(url, imageView, new FadeInDisplayListener(), roundedCorner);
	}
	/**
	 * 加载图片，加载中、地址为空和失败时显示指定图片
	 * 
	 * @param imageView
	 * @param size
	 *            资源文件id，不大于0时使用默认图片
	 */
	public static void displayImageWithSize(String url, ImageView imageView, int size) {
		displayImageWithListenerAndSize(url, imageView, new FadeInDisplayListener(), size, false);
	}

	public static void displayImage(String url, ImageView imageView) {
		displayImageWithListener(url, imageView, new FadeInDisplayListener(), false);
	}

	/**
	 * Here size is a drawable resource id; any value ≤ 0 becomes the default image. The same image
	 * is shown while loading, for an empty URI and on failure, and results are cached in memory
	 * and on disk.
	 */
	private static DisplayImageOptions createDisplayOptions(int size) {
		if (size <= 0) {
			size = R.drawable.services_default_image;
		}
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(size)
				.showImageForEmptyUri(size)
				.showImageOnFail(size).cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true).resetViewBeforeLoading(true)
				.build();
	}
	/**
	 * Clears both the memory cache and the disk cache.
	 */
	public static void clearAllCaches() {
		getImageLoader().clearMemoryCache();
		getImageLoader().clearDiskCache();
	}
}
