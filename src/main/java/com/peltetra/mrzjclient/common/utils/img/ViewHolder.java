/*
 * Caches the views of one list row. A holder is built only when no recycled view exists: it
 * inflates the layout without attaching it and stores itself in the view's tag. get then returns
 * that tag for recycled views. getView looks up child views by id once and caches them in a
 * SparseArray, and the setters return the holder so calls can be chained.
 */
package com.peltetra.mrzjclient.common.utils.img;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;

import java.io.File;

public class ViewHolder {
	private final SparseArray<View> views;
	private View convertView;
	private int position;

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		this.position = position;
		this.views = new SparseArray<>();
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// get relies on this tag, so a convertView not made here would not give back a holder.
		convertView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		ViewHolder holder = convertView == null ?
				new ViewHolder(context, parent, layoutId, position) :
				(ViewHolder) convertView.getTag();
		// A recycled holder keeps its old position unless it is updated here.
		holder.position = position;
		return holder;
	}

	public View getConvertView() {
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		// Later calls with the same id skip findViewById.
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int drawableId) {
		ImageView view = getView(viewId);
		view.setImageResource(drawableId);
		return this;
	}

	public ViewHolder setImagePath(int viewId, String filePath) {
		ImageView view = getView(viewId);
		// The local path is turned into a file URI string before it is passed to ImageLoadHelper.
		ImageLoadHelper.displayImage(Uri.fromFile(new File(filePath)).toString(), view);
		return this;
	}


}
