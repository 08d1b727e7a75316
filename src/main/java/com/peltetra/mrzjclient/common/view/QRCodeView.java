/*
 * Renders a string as a QR code with a rounded launcher-icon logo at its center and shows it in
 * the inflated view_qr layout. generateQrCode() picks a file path and starts a thread running
 * QrGenerateTask, which calls encodeQrToFile with the view's content, size and logo. On success,
 * QrShowTask is posted through handler and loads that JPEG into the image view. Content, size and
 * logo must be set before generateQrCode(), because the task reads those fields when it runs.
 * release() recycles the logo and deletes the file.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.DensityUtils;
import com.peltetra.mrzjclient.common.utils.ImageFileUtils;
import com.peltetra.mrzjclient.common.utils.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeView extends LinearLayout {
	int width;
	int height;
	Bitmap logo;
	Handler handler;
	String content;
	String filePath;

	public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The Handler binds to the looper of the thread that constructs the view, and QrShowTask
		// later runs on that thread.
		handler = new Handler();
		// The default code is 210dp square, converted to pixels for the current screen density.
		this.width=DensityUtils.dp2px(getContext(), 210f);
		this.height =DensityUtils.dp2px(getContext(), 210f);
		// initView replaces this right away with a rounded-corner copy of the same icon.
		logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		initView();
	}

	public QRCodeView(Context context) {
		this(context, null);
	}

	public QRCodeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setmWight(int mWight) {
		this.width = mWight;
	}

	public void setmHight(int mHight) {
		this.height = mHight;
	}

	public void setmLogBitmap(Bitmap logB) {
		this.logo = logB;
	}

	public void setContent(String content) {
		this.content = content;
	}

	private void initView() {
		logo=ImageFileUtils.roundCorners(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher),7f);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_qr, this);
	}

	public String generateQrCode() {
		// The name includes the current time in milliseconds, so each call writes a new file. The
		// returned path holds an image only after the background task has written it.
		filePath = getSaveDir(getContext()) + File.separator+"qr_"+ System.currentTimeMillis() + ".jpg";
		final ImageView imageView = (ImageView) findViewById(R.id.imageview_qr);
		new Thread(new QrGenerateTask(this, imageView)).start();
		return filePath;
	}

	/**
	 * Returns false for null or empty text, and when encoding or writing fails. Width and height
	 * are in pixels and become the bitmap's size.
	 */
	final boolean encodeQrToFile(String qrStr, int mWight,
			int mHight, Bitmap logoMap, String filePath) {
		boolean isSuccess = false;
		try {
			if (qrStr == null || "".equals(qrStr)) {
				return isSuccess;
			}
			// 编码参数
			Map<EncodeHintType, Object> hst = new HashMap<EncodeHintType, Object>();
			// 设置字符集编码类型为utf-8
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Level H is ZXing's highest error correction level, which leaves room for the logo to
			// cover part of the code.
			hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			// 生成二维矩阵,编码时指定长度和宽度
			BitMatrix bitm = new QRCodeWriter().encode(qrStr,
					BarcodeFormat.QR_CODE, mWight, mHight, hst);
			// Pixels are stored row by row: pixel (x, y) goes to y*width + x, so with width 210
			// the pixel (3, 2) lands at index 423.
			int[] argb = new int[mWight * mHight];
			for (int y = 0; y < mHight; y++) {
				for (int x = 0; x < mWight; x++) {
					if (bitm.get(x, y)) {
						argb[y * mWight + x] = 0xff000000;// 黑色块
					} else {
						argb[y * mWight + x] = 0xffffffff;// 白色块
					}
				}
			}
			// 构造生成对应的二维码图片
			Bitmap bitmap = Bitmap.createBitmap(mWight, mHight,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(argb, 0, mWight, 0, 0, mWight, mHight);
			if (logoMap != null) {
				bitmap = overlayLogo(bitmap, logoMap);
			}
			// The stream is opened only for a bitmap and closed once it is written.
			if (bitmap != null) {
				FileOutputStream out = new FileOutputStream(filePath);
				isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
			}
		} catch (WriterException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * 将logo叠加到二维码
	 * 
	 * @param src
	 *            二维码图片
	 * @param overlay
	 *            logo
	 * @return 叠加后的图片，失败时为null
	 */
	private Bitmap overlayLogo(Bitmap src, Bitmap overlay) {
		Bitmap tmp = null;
		if (src == null) {
			return tmp;
		} else if (null == overlay) {
			return src;
		}
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int olWidth = overlay.getWidth();
		int olHeight = overlay.getHeight();
		if (srcWidth == 0 || srcHeight == 0) {
			return tmp;
		} else if (olWidth == 0 || olHeight == 0) {
			return src;
		}
		// Scales the logo to one sixth of the code's width. For a 630px code and a 144px logo,
		// rate = 630/6/144 ≈ 0.73, which gives a logo about 105px wide.
		float rate = srcWidth * 1.0f / 6 / olWidth;
		tmp = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);

		try {
			Canvas canvas = new Canvas(tmp);
			canvas.drawBitmap(src, 0f, 0f, null);

			// Scaling around the center and then drawing the logo at its unscaled centered offset
			// keeps the logo centered after scaling.
			canvas.scale(rate, rate, srcWidth / 2, srcHeight / 2);// 设置logo大小
			canvas.drawBitmap(overlay, (srcWidth - olWidth) / 2,
					(srcHeight - olHeight) / 2, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		} catch (Exception e) {
			tmp = null;
			e.getStackTrace();
		}
		return tmp;
	}

	/**
	 * Uses the app's external files directory when storage is mounted and that directory exists;
	 * otherwise it uses the internal files directory.
	 */
	private String getSaveDir(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) // 如果外部储存可用
		{
			File appCacheDir = context.getExternalFilesDir(null);
			if (appCacheDir != null)
				return appCacheDir.getAbsolutePath();// 外部文件目录
		}
		return context.getFilesDir().getAbsolutePath();
	}
	
	/**
	 * Recycles and nulls the logo and deletes the generated file. A later generateQrCode()
	 * therefore produces a code without a logo.
	 */
	public void release()
	{
		if (logo!=null&&!logo.isRecycled()) {
			logo.recycle();
			logo=null;
		}
		StorageUtil.deleteFiles(new String[]{filePath});
	}
}
