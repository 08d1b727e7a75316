package com.peltetra.mrzjclient.common.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * it cache childViews attached with view
 * 
 */
public class ViewCacheUtils {
	/**
	 * @param rootView the view that need to load its child views from the layout
	 * @param childViewId the childview ID
	 */
    @SuppressWarnings("unchecked")  
    public static <T extends View> T findViewCached(View rootView, int childViewId) {  
        // The root view's tag is reserved for this cache; any other tag object makes this cast
        // throw.
        SparseArray<View> viewHolder = (SparseArray<View>) rootView.getTag();  
        if (viewHolder == null) {  
            viewHolder = new SparseArray<View>();  
            rootView.setTag(viewHolder);  
        }  
        View childView = viewHolder.get(childViewId);  
        if (childView == null) {  
            childView = rootView.findViewById(childViewId);  
            // A missing child is stored as null, so it is looked up again on every call.
            viewHolder.put(childViewId, childView);  
        }  
        return (T) childView;  
    }  
}
