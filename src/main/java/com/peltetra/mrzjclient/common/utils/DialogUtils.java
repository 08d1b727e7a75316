package com.peltetra.mrzjclient.common.utils;

import android.app.Dialog;
import android.content.Context;

import com.peltetra.mrzjclient.common.view.LoadingDialog;

/**
 * 对话框工具类
 * 
 */
public class DialogUtils {
	
	/**
	 * 创建对话框
	 * 
	 * @param message 对话框内容
	 * @param context 上下文对象
	 * @param cancelable 是否可取消
	 * @return 对话框
	 */
	public static Dialog createDialog(String message, Context context, Boolean cancelable){
		// The Boolean is unboxed on the next call, so a null cancelable throws
		// NullPointerException.
		LoadingDialog dialog = LoadingDialog.create(context);
		dialog.setCancelable(cancelable);
		dialog.setLoadingMessage(message);
		return dialog;
	}
	
	/**
	 * 创建加载中...对话框
	 * 
	 * @param context 上下文对象
	 * @return 可取消的对话框
	 */
	public static Dialog createLoadingDialog(Context context) {
		return createDialog(context, "加载中...");
	}
	
	/**
	 * 创建对话框
	 * 
	 * @param message 对话框内容
	 * @return 可取消的对话框
	 */
	public static Dialog createDialog(Context context, String message) {
		return createDialog(message, context, true);
	}
	
	/**
	 * 隐藏对话框
	 * 
	 * @param dialog 被隐藏的对话框
	 */
	public static void dismissDialog(Dialog dialog) {
		if (null == dialog) {
			return;
		}

		if (false == dialog.isShowing()) {
			return;
		}

		// Skips dismissal when the dialog has no context.
		if (null == dialog.getContext()) {
			return;
		}

		try {
			dialog.dismiss();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 显示对话框
	 * 
	 * @param dialog 对话框实例
	 */
	public static void showDialog(Dialog dialog) {
		if (null == dialog) {
			return;
		}
		
		if (true == dialog.isShowing()) {
			return;
		}
		
		if (null == dialog.getContext()) {
			return;
		}
		
		try {
			// Shows only when not already showing, so repeated calls do not double-show.
			dialog.show();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
	}
}
