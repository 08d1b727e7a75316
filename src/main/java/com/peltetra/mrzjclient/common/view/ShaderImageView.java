/*
 * Base ImageView that hands image drawing to a ShaderImageBase helper, which each subclass
 * supplies through createPathHelper(). Every image setter and size change is forwarded to the
 * helper. onDraw lets the helper draw first. When the helper reports a circle, the view is
 * measured square.
 */
package com.peltetra.mrzjclient.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class ShaderImageView extends ImageView {

    /**
     * Has no initializer and is created lazily in getPathHelper, because the ImageView constructor
     * may call the overridden image setters before this class's fields are assigned. An
     * initializer would then overwrite the helper made during that call.
     */
    private ShaderImageBase pathHelper;

    public ShaderImageView(Context context) {
        super(context);
        initPathHelper(context, null, 0);
    }

    public ShaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPathHelper(context, attrs, 0);
    }

    public ShaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPathHelper(context, attrs, defStyle);
    }

    private void initPathHelper(Context context, AttributeSet attrs, int defStyle) {
        getPathHelper().loadAttributes(context, attrs, defStyle);
    }

    protected ShaderImageBase getPathHelper() {
        if (pathHelper == null) {
            pathHelper = createPathHelper();
        }

        return pathHelper;
    }
    
    protected abstract ShaderImageBase createPathHelper();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(getPathHelper().isCircle())
        {
	        int viewWidth = getMeasuredWidth();
	        int viewHeight = getMeasuredHeight();
	        // The smaller side wins: a measured size of 200x120 becomes 120x120.
	        int result = Math.min(viewWidth, viewHeight);
	        setMeasuredDimension(result, result);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        getPathHelper().setDrawable(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        getPathHelper().setDrawable(getDrawable());
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        getPathHelper().setDrawable(getDrawable());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getPathHelper().setSize(w, h);
    }

    @SuppressLint("WrongCall")
	@Override
    public void onDraw(Canvas canvas) {
        // If the helper does not draw, ImageView's own drawing is used instead.
        if(!getPathHelper().drawImage(canvas)) {
            super.onDraw(canvas);
        }
    }
}
