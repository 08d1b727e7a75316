/*
 * Base adapter that keeps its own copy of the item list and can append one extra loading row at
 * the end. For item rows, getViewHolder supplies a holder, the holder receives the item through
 * setData, and bindView fills it in. The loading row is a centred ProgressBar that is never
 * enabled and has no item.
 */
package com.peltetra.mrzjclient.common.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, H extends ViewHolder> extends BaseAdapter {

    protected static final String TAG = BaseListAdapter.class.getSimpleName();

    protected final Context context;

    protected final int layoutRes;

    /**
     * A protected field with no setter in this class. Whoever changes it needs to call
     * notifyDataSetChanged for the extra row to appear or vanish.
     */
    protected boolean loading = false;

    protected final List<T> items;


    public BaseListAdapter(Context context, int layoutRes, List<T> items) {
        // Copies the given list so later changes by the caller do not reach the adapter; null
        // becomes an empty list.
        this.items = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
        this.context = context;
        this.layoutRes = layoutRes;

    }

    @Override
    public int getCount() {
        // With 10 items and loading true, the count is 11 and position 10 is the loading row.
        return items.size() + (loading ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        // Returns null for the loading row instead of throwing.
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the loading row, so the list recycles it only into another loading row.
        return position >= items.size() ? 1 : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            H h = getViewHolder(position, convertView, parent);
            T item = getItem(position);
            h.setData(item);
            bindView(h, item);
            return h.getConvertView();
        } else {
            return createLoadingView(convertView, parent);
        }

    }


    protected abstract H getViewHolder(int position, View convertView, ViewGroup parent);

    // Footer row shown while loading more items
    private View createLoadingView(View convertView, ViewGroup parent) {
        // A recycled view here is always an earlier loading view, since only type-1 rows reach
        // this method, so it can be returned as it is.
        if (convertView == null) {
            FrameLayout view = new FrameLayout(context);
            view.setForegroundGravity(Gravity.CENTER);
            view.addView(new ProgressBar(context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return view;
        } else {
            return convertView;
        }
    }

    protected abstract void bindView(H h, T item);


    @Override
    public boolean isEnabled(int position) {
        return position < items.size();
    }


    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Appends the given items and refreshes the list.
     *
     * @param entities
     */
    public void addAll(List<T> entities) {
        // items.addAll throws on a null list, so callers must pass a list, possibly empty.
        items.addAll(entities);
        notifyDataSetChanged();
    }




}
