/*
 * Builds a popup window over a caller-supplied root view and runs subclass setup from its
 * constructor. The constructor stores the root, its context and the items, passes any extra args
 * to initArgs, and makes the popup touchable and outside-touchable. It then installs a touch
 * interceptor that dismisses the popup on outside touches, and calls initView, initData and
 * initListener in that order.
 */
package com.peltetra.mrzjclient.common.utils.img;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public abstract class BaseListPopupWindow<T> extends PopupWindow {

    protected Context context;

    public List<T> items;

    protected View rootView;

    public BaseListPopupWindow(View root, int width, int height, boolean canFocus, List<T> items) {
        // An empty array means initArgs is skipped.
        this(root, width, height, canFocus, items, new Object[0]);
    }

    public BaseListPopupWindow(View root, int width, int height, boolean canFocus, List<T> items, Object... args) {
        super(root, width, height, canFocus);
        rootView = root;
        context = root.getContext();
        // A null list leaves items null, so subclasses must check before using it.
        if (items != null) {
            this.items = items;
        }
        if (args!=null&&args.length > 0) {
            initArgs(args);
        }
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new PopupTouchListener(this));

        // The hooks run inside the superclass constructor, before the subclass's field
        // initializers and constructor body, so subclass fields are still at their default values
        // here.
        initView();
        initData();
        initListener();
    }

    protected abstract void initArgs(Object... args);

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();


    public View findView(int viewId) {
        return rootView.findViewById(viewId);
    }
}
