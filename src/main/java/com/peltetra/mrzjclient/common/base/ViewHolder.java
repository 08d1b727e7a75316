package com.peltetra.mrzjclient.common.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wraps one inflated row view and caches its child views by id, so repeated lookups skip
 * findViewById. The holder is stored as the row's tag, and that tag is what lets a recycled row
 * find it again.
 */
public class ViewHolder {

    private final SparseArray<View> views;
    private final Context context;

    /**
     * @return The inflated item view associated with the current holder
     */
    public View getConvertView() {
        return convertView;
    }

    private View convertView;

    private int position;

    protected ViewHolder(Context context, ViewGroup parent, int layoutId,
                         int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<>();
        // Passing parent with attachToRoot false lets the layout's own layout params apply without
        // adding the row to the list. The list adds it when getView returns.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get() depends on this tag to recover the holder from a recycled convertView.
        convertView.setTag(this);
    }


    /**
     * Returns the holder stored on the given convertView, or inflates a new one.
     *
     * @param context     The current context.
     * @param convertView The convertView arg passed to the getView() method.
     * @param parent      The parent arg passed to the getView() method
     * @param layoutId    The layout id to inflate.
     * @param position    The position in the list
     * @return The holder for the item view
     */
    static ViewHolder get(Context context, View convertView, ViewGroup parent,
                          int layoutId, int position) {

        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }

        // Any non-null convertView is assumed to have come from this class with its tag set. A
        // view without the tag would give a null holder here.
        final ViewHolder existingHelper = (ViewHolder) convertView.getTag();
        // The holder is reused for a new row, so the position must be refreshed on every bind.
        existingHelper.position = position;
        return existingHelper;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        return (T) findCachedView(viewId);
    }

    /**
     * Sets the text of the TextView with the given id.
     *
     * @param viewId The id of the TextView
     * @param text   The text to show
     * @return The current holder for chaining purpose
     */
    public ViewHolder setText(int viewId, String text) {

        TextView view = findView(viewId);

        view.setText(text);


        return this;
    }


    /**
     * Retrieves the position in the list
     *
     * @return position
     */
    public int getPosition() {
        // The sentinel -1 is never set by the code shown, since both paths store the caller's
        // position.
        if (position == -1) {
            throw new IllegalStateException("Use BaseAdapterHelper constructor "
                    + "with position if you need to retrieve the position.");
        }

        return position;
    }

    /**
     * Looks up a view by id, caching the result.
     *
     * @param <T>    Expected returning View type
     * @param viewId The viewId for which to search in the item view
     * @return The cached view, or null if not found
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findCachedView(int viewId) {
        View view = views.get(viewId);
        // A view that is not found caches null and is looked up again on the next call, so misses
        // are not remembered.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    Object data;
    public void setData(Object data) {
        this.data = data;
    }
}
