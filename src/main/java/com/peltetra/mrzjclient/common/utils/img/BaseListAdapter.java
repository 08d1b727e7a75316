/*
 * Adapts a List<T> to an Android list view, with each row inflated from one layout id. For each
 * row, getView gets a ViewHolder from ViewHolder.get, reusing a recycled view when there is one,
 * and then passes the holder and the item at that position to the subclass's convert, which fills
 * the row.
 */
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
		// Only the reference is kept, so changes to the list show once the adapter is told the
		// data changed.
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the row id, so ids follow list order and not the items
		// themselves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder = obtainHolder(position, convertView, parent);
		// A recycled row still shows its previous item's values, so convert must set every view it
		// uses on each call.
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {
		return ViewHolder.get(context, convertView, parent, layoutId, position);
	}

	public abstract void convert(ViewHolder holder, T data);
}
