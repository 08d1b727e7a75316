/*
 * A WebView that swaps in an error view when loading fails, shows an optional loading dialog while
 * progress is below 100, and turns page alerts and confirms into toasts. The inner
 * ErrorWebViewClient and BaseChromeClient work through the outer view's dialog and error state, so
 * they take effect only once set as this view's clients. showErrorView and hideErrorView edit the
 * parent's children, so the view must be attached to a ViewGroup. reload clears the error state.
 */
package com.peltetra.mrzjclient.common.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.NetworkUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;

/**
 * 基类
 */
public class BaseWebView extends WebView {

	/**
	 * Inflated lazily by ensureErrorView and reused for every later error.
	 */
	private View errorView;
	/**
	 * reload reads this flag to decide whether the error view must be removed.
	 */
	private boolean errorShown;
	private Dialog loadingDialog;
	/**
	 * Cleared when the first dialog is created and never set back, so each view creates at most
	 * one loading dialog.
	 */
	private boolean canShowLoadingDialog = true;

	/**
	 * False by default, so no loading dialog appears unless setShowLoading(true) is called.
	 */
	private boolean showLoading;

	public BaseWebView(Context context) {
		super(context);
	}

	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void showErrorView() {
		ViewGroup viewGroup = (ViewGroup) getParent();
		ensureErrorView();
		// Removes views from the front until only the parent's last child remains; the error view
		// then goes in at index 0, ahead of it.
		while (viewGroup.getChildCount() > 1) {
			viewGroup.removeViewAt(0);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		viewGroup.addView(errorView, 0, params);
		errorShown = true;
	}

	protected void hideErrorView() {
		ViewGroup viewGroup = (ViewGroup) getParent();
		errorShown = false;
		// The same trim as in showErrorView, but nothing is added back.
		while (viewGroup.getChildCount() > 1) {
			viewGroup.removeViewAt(0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (canGoBack()) {
					goBack();
					consume = true;
				}
				break;
			}
		}
		// Back with page history goes back and consumes the key; any other case is left to
		// WebView.
		return consume ? consume : super.onKeyDown(keyCode, event);
	}

	@Override
	public void reload() {
		super.reload();
		// Shows the view again because onReceivedError sets it to GONE.
		setVisibility(View.VISIBLE);
		if (errorShown) {
			hideErrorView();
		}
	}

	public class ErrorWebViewClient extends WebViewClient {
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// 取消显示webview
			view.setVisibility(View.GONE);
			// 取消加载对话框
			DialogUtils.dismissDialog(loadingDialog);
			// 显示错误提示框
			showErrorView();
			// 清除掉webview内容 防止被之前webview显示出来
			view.loadUrl("javascript:document.body.innerHTML=\"\"");
			// 显示Toast
			ToastUtils.showToast(getContext(), "网络连接超时,请检查网络");

		}
	}

	protected void ensureErrorView() {
		if (errorView == null) {
			errorView = View.inflate(getContext(), R.layout.item_online_error, null);
			errorView.setVisibility(View.VISIBLE);
			ImageView retryBtn = (ImageView) errorView.findViewById(R.id.online_error_btn_retry);
			retryBtn.setOnClickListener(new  WebViewReloadListener(this));
			// setOnClickListener makes the view clickable even with a null listener, so taps on
			// the error view stop there and do not reach views behind it.
			errorView.setOnClickListener(null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Scrolls one pixel down and straight back, so the position ends unchanged.
			int delta = getScrollY();
			scrollTo(getScrollX(), getScrollY()+1);
			scrollTo(getScrollX(), delta);
		}
		return super.onTouchEvent(event);
	}

	public class BaseChromeClient extends WebChromeClient {
		@SuppressLint("NewApi")
		@Override
		public void onProgressChanged(WebView webView, int progress) {
			super.onProgressChanged(webView, progress);
			// Runs on every progress update, which undoes the GONE set by onReceivedError once a
			// new load reports progress.
			webView.setVisibility(View.VISIBLE);
			if (isShowLoading()) {
				if (progress == 100) {
					DialogUtils.dismissDialog(loadingDialog);
				} else {
					// The dialog is created only once, and shown only when the network is
					// available and the view has a parent.
					if (loadingDialog == null && canShowLoadingDialog) {
						canShowLoadingDialog = false;
						loadingDialog = DialogUtils.createLoadingDialog(getContext());
						if (NetworkUtils.isNetworkAvailable(getContext()) && BaseWebView.this.getParent() != null) {
							try {
								loadingDialog.show();
							} catch (Exception e) {

							}
						}
					}
				}
			}
		}


		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			ToastUtils.showToast(getContext(), message);
			// Confirming completes the page's call at once, and returning true stops WebView from
			// showing its own dialog.
			result.confirm();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			ToastUtils.showToast(getContext(), message);
			// Because the result is always confirmed, the page's confirm() always receives true.
			result.confirm();
			return true;
		}

	}

	public boolean isShowLoading() {
		return showLoading;
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}
}
