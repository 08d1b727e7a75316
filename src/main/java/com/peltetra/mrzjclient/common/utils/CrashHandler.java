package com.peltetra.mrzjclient.common.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * <p>
 * 在出错时通过这个单例来实现简单错误信息处理
 * </p>
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	Context context;
	boolean showErrorToast = true;
	private boolean enabled = false;

	private CrashHandler() {
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Gets the one and only instance of the CrashHandler
	 */
	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		// Installs only while disabled; once enabled, init leaves the current default handler
		// alone.
		if (!enabled) {
			this.context = context.getApplicationContext();
			// A second init keeps the handler found first, so a crash is never handed back here.
			if (Thread.getDefaultUncaughtExceptionHandler() != this) {
				defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			}
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// 统计异常
		MobclickAgent.reportError(context, ex);

		// Hands ex straight to the previous handler when it is null; otherwise waits 3 s for the
		// toast, finishes every activity, then hands ex on to the previous handler.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// 3秒时间留给错误提示
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ActivityStackManager.getInstance().finishAll();
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(thread, ex);
			}
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		// The toast needs a Looper, so it runs on its own thread that prepares one.
		new ErrorToastThread(this).start();
		return true;
	}
}
