/*
 * Shared drawing logic for images clipped to a shape by a BitmapShader, with the shape supplied by
 * subclasses through layoutShape, resetShape and drawShape. Callers set the drawable, report the
 * view size with setSize and call drawImage with a canvas. drawImage builds the shader from the
 * drawable's bitmap on first use, and updateMatrix computes a centre-crop scale and offset and
 * passes them to layoutShape. setDrawable discards the shader so that the next draw rebuilds it.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.peltetra.mrzjclient.R;

/**
 * Base Image Shader
 */
public abstract class ShaderImageBase {
    protected int borderColor = Color.BLACK;
    protected int borderWidth = 0;

    protected Drawable drawable;
    protected BitmapShader shader;
    protected boolean circle = false;
    /**
     * Border opacity from 0 to 1, which loadAttributes turns into a paint alpha from 0 to 255.
     */
    protected float alpha = 1;

    /**
     * Maps bitmap pixels to view pixels. Subclasses concat it onto the canvas when they draw the
     * image.
     */
    protected final Matrix matrix = new Matrix();
    protected final Paint borderPaint = new Paint();
    protected final Paint imagePaint;

    /**
     * Size used for layout; for circles both values are the smaller side.
     */
    protected int viewWidth;
    protected int viewHeight;


    public ShaderImageBase() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
    }

    public abstract void resetShape();

    public abstract void layoutShape(int bitmapWidth, int bitmapHeight, float picWidth, float picHeight, float ratio, float x, float y);

    public abstract void drawShape(Canvas canvas, Paint imagePaint, Paint borderPaint);

    public boolean isCircle() {
        return circle;
    }

    public void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShaderImageView, defStyle, 0);

            borderColor = ta.getColor(R.styleable.ShaderImageView_borderColor, borderColor);
            borderWidth = ta.getDimensionPixelSize(R.styleable.ShaderImageView_borderWidth, borderWidth);
            alpha = ta.getFloat(R.styleable.ShaderImageView_borderAlpha, alpha);
            circle = ta.getBoolean(R.styleable.ShaderImageView_circle, circle);

            ta.recycle();
        }

        borderPaint.setColor(borderColor);
        // For example, an alpha of 0.5 gives 127, because intValue truncates 127.5.
        borderPaint.setAlpha(Float.valueOf(alpha * 255).intValue());
        borderPaint.setStrokeWidth(borderWidth);
    }

    public boolean drawImage(Canvas canvas) {
        // The shader is created on the first draw after setDrawable. If the drawable is not a
        // BitmapDrawable, the shader stays null and creation is retried on every draw.
        if (shader == null) {
            createShader();
        }

        // Returns true only when the shape was drawn; it returns false while there is no usable
        // bitmap or while the size is still zero.
        if (shader != null && viewWidth > 0 && viewHeight > 0) {
            drawShape(canvas, imagePaint, borderPaint);
            return true;
        } else {
            return false;
        }
    }

    public void setSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        // A circle uses a square of the smaller side, so 200×120 becomes 120×120.
        if (isCircle()) {
            viewWidth = viewHeight = Math.min(w, h);
        }
        // Without a shader, the matrix is computed later by createShader, so only an existing
        // shader needs its layout redone here.
        if (shader != null) {
            updateMatrix();
        }
    }

    public Bitmap updateMatrix() {
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            if (bitmapWidth > 0 && bitmapHeight > 0) {
                float dx = 0;
                float dy = 0;
                float scale;
                // The picture area is the view minus the border on both sides; for example, a
                // width of 100 with a borderWidth of 5 gives 90.
                float picWidth = Math.round(viewWidth - borderWidth * 2.0F);
                float picHeight = Math.round(viewHeight - borderWidth * 2.0F);
                // Compares aspect ratios by cross-multiplying instead of dividing. A bitmap that
                // is relatively wider than the area fills the height and is shifted by dx to
                // centre it; otherwise it fills the width and dy centres it. For example, 400×200
                // into 90×90 gives a scale of 0.45 and a dx of -100.
                if (bitmapWidth * picHeight > bitmapHeight * picWidth) {
                    scale = picHeight / (float) bitmapHeight;
                    dx = Math.round((picWidth / scale - bitmapWidth) / 2);
                } else {
                    scale = picWidth / (float) bitmapWidth;
                    dy = Math.round((picHeight / scale - bitmapHeight) / 2);
                }

                // The order matters: preTranslate applies the crop offset in bitmap units before
                // scaling, and postTranslate then moves the result past the border in view units.
                matrix.setScale(scale, scale);
                matrix.preTranslate(dx, dy);
                matrix.postTranslate(borderWidth, borderWidth);

                layoutShape(bitmapWidth, bitmapHeight, picWidth, picHeight, scale, dx, dy);
                return bitmap;
            }
        }

        // With no usable bitmap, the subclass shape is cleared, and the null result tells
        // createShader not to build a shader.
        resetShape();
        return null;
    }

    /**
     * Clears both the shader and the paint's shader, so the next drawImage rebuilds them from the
     * new drawable; the method is final, so subclasses cannot skip this reset.
     */
    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        shader = null;
        imagePaint.setShader(null);
    }

    protected void createShader() {
        Bitmap bitmap = updateMatrix();

        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // CLAMP repeats the bitmap's edge pixels beyond its bounds, but the mask lies inside
            // the bitmap, so those pixels are not drawn.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            imagePaint.setShader(shader);
        }
    }

    protected Bitmap getBitmap() {
        // Only a BitmapDrawable yields a bitmap; any other drawable type, and null, return null.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            return null;
        }
    }
}
