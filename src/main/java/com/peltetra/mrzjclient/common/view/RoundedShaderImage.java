/*
 * Rounded-rectangle shape for ShaderImageBase. It strokes a rounded border inside the view, then
 * fills a rounded rectangle with the bitmap shader, drawing that rectangle in bitmap coordinates
 * through the shared matrix.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.peltetra.mrzjclient.R;

/**
 * 圆角图片
 */
public class RoundedShaderImage extends ShaderImageBase {
    private final RectF borderRect = new RectF();
    private final RectF maskRect = new RectF();
    private int cornerRadius = 0;
    private int maskRadius;

    @Override
    public void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
        super.loadAttributes(context, attrs, defStyle);
        // The stroke is twice borderWidth and is centred on borderRect, which sits borderWidth
        // inside the view, so it covers the outer band of twice borderWidth. The image drawn
        // afterwards covers the inner half, leaving a visible border of borderWidth.
        borderPaint.setStrokeWidth(borderWidth * 2);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShaderImageView, defStyle, 0);

            cornerRadius = ta.getDimensionPixelSize(R.styleable.ShaderImageView_cornerRadius, cornerRadius);

            ta.recycle();
        }
    }

    @Override
    public void setSize(int w, int h) {
        super.setSize(w, h);
        // borderRect is inset by borderWidth on every side and uses the view size after setSize,
        // which may have made it square for circles.
        borderRect.set(borderWidth, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth);
    }

    @Override
    public void drawShape(Canvas canvas, Paint imagePaint, Paint borderPaint) {
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRoundRect(maskRect, maskRadius, maskRadius, imagePaint);
        canvas.restore();
    }

    @Override
    public void layoutShape(int bitmapWidth, int bitmapHeight, float picWidth, float picHeight, float ratio, float dx, float dy) {
        // The mask is the part of the bitmap that stays visible after centre-cropping. For
        // example, a 200×100 bitmap in a 100×100 area gives dx = -50 and a maskRect of
        // 50,0,150,100.
        maskRect.set(-dx, -dy, bitmapWidth + dx, bitmapHeight + dy);
        // Converts the corner radius from view pixels to bitmap pixels, because the mask is drawn
        // through the scaling matrix. For example, a cornerRadius of 20 with a ratio of 0.5 gives
        // a maskRadius of 40, which scales back to 20 on screen.
        maskRadius = Math.round(cornerRadius / ratio);
    }

    @Override
    public void resetShape() {
        maskRect.set(0, 0, 0, 0);
        maskRadius = 0;
    }
}
