/*
 * Lets the user drag and pinch-zoom a bitmap under a fixed circle at the view's center, while a
 * translucent black mask darkens everything outside that circle. setBitmap must be called first;
 * until then onDraw draws nothing of its own and onTouch ignores input. On the first draw, onDraw
 * sizes the mask to the view and centers the image. After that, onTouch changes offsetPoint (the
 * image's top-left inside the view) and, while pinching, replaces sourceBitmap with a rescaled
 * copy of originalBitmap. Both the drawing and cropRect are then derived from those two values.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class PictureCutView extends ImageView implements View.OnTouchListener {
	/**
	 * originalBitmap keeps the first bitmap drawn, so every zoom step resamples it. sourceBitmap
	 * is the currently scaled copy that is actually drawn.
	 */
	private Bitmap originalBitmap, sourceBitmap;
	private Bitmap maskBitmap, cropBitmap;
	// radius of the hole
	private int radius;

	/**
	 * Covers the whole view. It is both the area the mask fills and the destination for drawing
	 * the mask bitmap.
	 */
	private RectF viewRect;

	// holds the cropped area
	private Rect cropRect, srcRect;
	private RectF cropRectF;

	private Canvas maskCanvas;
	private Canvas cropCanvas;

	private Paint borderPaint, circlePaint, maskPaint, clearPaint, srcInPaint,
			whitePaint;

	private PointF downPoint, lastPoint, pinchPoint;
	private int origWidth, origHeight;

	private Point centerPoint;
	private Point offsetPoint;

	// constants for touchEvent
	private final int modeDrag = 0;
	private final int modeZoom = 1;
	/**
	 * Either modeDrag or modeZoom. A second finger switches to zoom, and lifting it switches back
	 * to drag.
	 */
	private int touchMode;

	private int strokeWidth;
	private int cropSize;

	private boolean initialized = false;

	/**
	 * Set when the second finger lifts, so the next drag move re-syncs lastPoint before taking a
	 * delta.
	 */
	private boolean resetPending = false;

	private float startDistance;
	private float scale = 1.0f;

	private Context context;

	public PictureCutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be stored before initPaints runs, because getScreenWidth reads this
		// field.
		this.context = context;
		initPaints();
	}

	private void initPaints() {
		// Example: on a screen 1080 px wide, radius is 216 and cropSize is 432.
		radius = getScreenWidth() * 1 / 5;
		strokeWidth = 4;
		cropSize = radius * 2;

		borderPaint = new Paint(); // 画圆框
		circlePaint = new Paint(); // 画圆形
		maskPaint = new Paint(); // 画圆形以外的灰色
		clearPaint = new Paint(); // 清除Paint
		// 绘制源图像中与目标相交部分 因此是交集部分
		// 不相交的部分不画
		srcInPaint = new Paint();

		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setARGB(255, 255, 225, 255);
		borderPaint.setStrokeWidth(strokeWidth);

		circlePaint.setStrokeWidth(radius);
		circlePaint.setAntiAlias(true);
		circlePaint.setARGB(255, 0, 0, 0);

		maskPaint.setAntiAlias(true);
		// XOR with alpha 185 leaves about 185 of opacity outside the circle. Inside the opaque
		// circle, 185 + 255 − 2·185·255/255 leaves about 70, so the circle shows the image much
		// more clearly.
		maskPaint.setARGB(185, 0, 0, 0);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

		srcInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		centerPoint = new Point(); // current center point
		offsetPoint = new Point(); // offset of the draged bitmap

		lastPoint = new PointF(); // last touch point
		downPoint = new PointF(); // point when touch the bitmap
		pinchPoint = new PointF(); // center of the pinch fingers

		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		initCropBitmap();

		setOnTouchListener(this);
	}

	private void initCropBitmap() {
		float sLeft, sTop, sRight, sBottom;
		float eLeft, eTop, eRight, eBottom;
		// centerPoint and offsetPoint are still (0,0) here, so cropRect starts as (−radius,
		// −radius, radius, radius) until updateCropRect moves it. srcRect is the full cropSize
		// square at the origin of cropBitmap.
		sLeft = centerPoint.x - offsetPoint.x - radius;
		sTop = centerPoint.y - offsetPoint.y - radius;
		sRight = sLeft + cropSize;
		sBottom = sTop + cropSize;

		eLeft = eTop = 0;
		eRight = cropSize;
		eBottom = cropSize;

		cropBitmap = Bitmap.createBitmap(cropSize, cropSize,
				Bitmap.Config.ARGB_8888);
		cropCanvas = new Canvas(cropBitmap);
		whitePaint = new Paint();
		cropRect = new Rect((int) sLeft, (int) sTop, (int) sRight, (int) sBottom);
		srcRect = new Rect((int) eLeft, (int) eTop, (int) eRight, (int) eBottom);
		cropRectF = new RectF(srcRect);

		whitePaint.setAntiAlias(true);
		whitePaint.setColor(Color.WHITE);
	}

	private void updateCropRect() {
		float sLeft, sTop, sRight, sBottom;
		// Converts the circle's bounding square from view coordinates to coordinates on the drawn
		// bitmap. Example: center x 540, offset x 100 and radius 216 give left 224 and right 656.
		sLeft = centerPoint.x - offsetPoint.x - radius;
		sTop = centerPoint.y - offsetPoint.y - radius;
		sRight = sLeft + cropSize;
		sBottom = sTop + cropSize;

		cropRect.set((int) sLeft, (int) sTop, (int) sRight, (int) sBottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (sourceBitmap == null) {
			return;
		}

		// The mask and viewRect need the laid-out size, which is not known in the constructor, so
		// they are created on the first draw that has a bitmap.
		if (maskBitmap == null && sourceBitmap != null) {
			originalBitmap = sourceBitmap;
			origWidth = sourceBitmap.getWidth(); // get original width
			origHeight = sourceBitmap.getHeight(); // get original height

			maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_8888);
			maskCanvas = new Canvas(maskBitmap); // canvas for mask bitmap

			viewRect = new RectF(0, 0, getWidth(), getHeight());
			centerPoint.set(getWidth() / 2, (getHeight()) / 2);
		}

		updateCropRect(); // crop rect
		// The mask is cleared on every frame, because repeating the XOR passes on old contents
		// would flip the mask back and forth.
		maskCanvas.drawPaint(clearPaint);
		if (sourceBitmap == null) {
			return;
		}

		/** 第一次进来，设置图片的起始位置居中 **/
		if (!initialized) {
			scale = getHeight() / sourceBitmap.getHeight();
			sourceBitmap = scaleBitmap(originalBitmap,
					sourceBitmap.getWidth(), sourceBitmap.getHeight());
			// Centers the bitmap. Example: a 1080×1600 view and an 800×600 bitmap draw it at (140,
			// 500), and offsetPoint becomes (140, 500).
			offsetPoint.set((getWidth() - sourceBitmap.getWidth()) / 2, 0);
			initialized = true;
			canvas.drawBitmap(sourceBitmap, getWidth() / 2
					- sourceBitmap.getWidth() / 2, getHeight() / 2
					- sourceBitmap.getHeight() / 2, borderPaint);
			offsetPoint.x = getWidth() / 2 - sourceBitmap.getWidth() / 2;
			offsetPoint.y = getHeight() / 2 - sourceBitmap.getHeight() / 2;
		} else {
			canvas.drawBitmap(sourceBitmap, offsetPoint.x, offsetPoint.y,
					borderPaint);
		}

		// Draw order matters: image, then the circle outline, then the mask bitmap on top of both.
		canvas.drawCircle(centerPoint.x, centerPoint.y, radius, borderPaint);
		maskCanvas.drawCircle(centerPoint.x, centerPoint.y, radius, circlePaint);
		maskCanvas.drawRect(viewRect, maskPaint);
		canvas.drawBitmap(maskBitmap, null, viewRect, borderPaint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (sourceBitmap == null) {
			return true;
		}

		// Masking with ACTION_MASK strips the pointer index, so ACTION_POINTER_DOWN and
		// ACTION_POINTER_UP are recognized for any finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchMode = modeDrag;
			lastPoint.set(event.getX(), event.getY()); // starting point of drag
			downPoint.set(event.getX(), event.getY()); // starting point of drag
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			touchMode = modeZoom;
			pinchPoint.set(event.getX(), event.getY()); // pinching point

			startDistance = spacing(event);
			break;

		case MotionEvent.ACTION_MOVE:
			if (touchMode == modeDrag) {
				// Without this re-sync, the first move after a pinch would jump by the distance
				// between the lifted finger and the remaining one.
				if (resetPending) {
					lastPoint.set(event.getX(), event.getY());
					resetPending = false;
				}
				// Drag adds the finger's movement since the last event. Example: lastPoint
				// (100,100) and a new point (130,90) move the image 30 right and 10 up.
				offsetPoint.set(offsetPoint.x + (int) (event.getX() - lastPoint.x),
						offsetPoint.y + (int) (event.getY() - lastPoint.y));
				lastPoint.set(event.getX(), event.getY());
			} else if (touchMode == modeZoom) {
				float newDistance = spacing(event);
				// Ignores finger spacings of 10 px or less.
				if (newDistance > 10f) {
					// tScale is relative to the size at the start of this pinch, because origWidth
					// and origHeight are reset when a finger lifts.
					float tScale = newDistance / startDistance;
					// Half of the size change is taken from the offset, so the image grows or
					// shrinks about its own center. Example: width 800 and tScale 1.5 give 1200,
					// so x moves by (800−1200)/2 = −200.
					int offsetX = (int) (offsetPoint.x + (sourceBitmap
							.getWidth() - origWidth * tScale) / 2);
					int offsetY = (int) (offsetPoint.y + (sourceBitmap
							.getHeight() - origHeight * tScale) / 2);
					sourceBitmap = scaleBitmap(originalBitmap,
							(int) (origWidth * tScale),
							(int) (origHeight * tScale));
					offsetPoint.set(offsetX, offsetY);
				}
			}
			break;

		case MotionEvent.ACTION_POINTER_UP:
			// Saves the current size as the base for the next pinch, so successive pinches
			// compound.
			origWidth = sourceBitmap.getWidth(); // get original width
			origHeight = sourceBitmap.getHeight();
			touchMode = modeDrag;
			resetPending = true;
			break;
		}
		// Every handled event, and every ignored action, forces a relayout and redraw.
		requestLayout();
		invalidate();
		return true;
	}

	public void setBitmap(Bitmap bitmap) {
		// Only stores the bitmap. The view does not redraw itself here.
		this.sourceBitmap = bitmap;
	}

	/**
	 * 缩放Bitmap图片
	 */
	private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
		// A zero target size returns the input unchanged, without copying.
		if (newHeight == 0 || newWidth == 0) {
			return origin;
		}
		int width = origin.getWidth();
		int height = origin.getHeight();
		// A single factor is taken from the height, or from the width when the height is negative,
		// and used on both axes, so the aspect ratio is kept. Example: 800×600 with newHeight 900
		// gives factor 1.5 and a 1200×900 result. The factor is also stored in the scale field.
		if (newHeight > 0) {
			scale = newHeight / (float) height;
		} else {
			scale = newWidth / (float) width;
		}

		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale); // 长和宽放大缩小的比例
		return Bitmap.createBitmap(origin, 0, 0, width, height,
				matrix, true);
	}

	private float spacing(MotionEvent event) {
		// Reads pointers 0 and 1, so it needs at least two fingers down. Example: (0,0) and
		// (300,400) give 500.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private int getScreenWidth(){
		WindowManager wm=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm=new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
