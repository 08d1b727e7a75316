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
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// 统计异常
		MobclickAgent.reportError(context, ex);

		// Falls back to the previous handler only when ex is null; otherwise waits 3 s for the
		// toast and finishes every activity without delegating.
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
