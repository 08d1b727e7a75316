package com.peltetra.mrzjclient.common.utils.img;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	public Context context;

	protected LayoutInflater inflater;

	protected List<T> items;

	protected final int layoutId;

	public BaseListAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		final ViewHolder holder = obtainHolder(i, convertView, viewGroup);
		convert(holder, getItem(i));
		return holder.getConvertView();
	}

	private ViewHolder obtainHolder(int i, View convertView, ViewGroup viewGroup) {
		return ViewHolder.get(context, convertView, viewGroup, layoutId, i);
	}

	public abstract void convert(ViewHolder holder, T data);
}
