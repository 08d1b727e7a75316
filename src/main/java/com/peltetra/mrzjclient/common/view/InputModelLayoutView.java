/*
 * Detects the soft keyboard opening or closing from changes in this layout's height and reports
 * them to one registered listener. The two-argument constructor reads the screen size from the
 * hosting Activity's display. onMeasure keeps the latest measure specs. onSizeChanged compares the
 * old and new heights against a quarter of the screen height, calls the listener, and then
 * measures again with the saved specs.
 */
package com.peltetra.mrzjclient.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * 软键盘监听布局
 * 
 */
public class InputModelLayoutView extends RelativeLayout {
		
		protected OnSizeChangedListener sizeChangedListener;
		private boolean keyboardVisible = false ;
		private int screenWidth ;
		private int screenHeight ;
		private int widthSpec ;
		private int heightSpec ;

		public InputModelLayoutView(Context context, AttributeSet attrs) {
			super(context, attrs);
			// The context must be an Activity; any other context makes this cast throw
			// ClassCastException.
			WindowManager wm = ((Activity)context).getWindowManager() ;
			Display display = wm.getDefaultDisplay() ;
			screenWidth = display.getWidth() ;
			screenHeight = display.getHeight() ;
		}
		
		/**
		 * screenWidth and screenHeight stay 0 with this constructor, so the quarter-screen
		 * threshold is 0 as well.
		 */
		public InputModelLayoutView(Context context, AttributeSet attrs,
				int defStyle) {
			super(context, attrs, defStyle);
		}
		
		/*
		 * 接口类
		 * */
		public interface  OnSizeChangedListener
		{
			public void onKeyboardChanged(boolean keyboardVisible , int oldH , int newH);
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Kept so onSizeChanged can measure again after notifying the listener.
			this.widthSpec = widthMeasureSpec ;
			this.heightSpec = heightMeasureSpec ;
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		
		@Override
		public void onSizeChanged(int w, int h, int oldw, int oldh) {
			//只在宽度未变，并且设置了事件监听器的前提下触发
			if(sizeChangedListener != null && w == oldw && oldw != 0 && oldh != 0)
			{
				//高度变化超过屏幕高度的1/4时，视为软键盘弹出或收起
				if(h < oldh && Math.abs(h - oldh) > screenHeight * 1/4)
				{
					// Example: screen height 1920 gives a threshold of 480, so shrinking from 1800
					// to 1000 (a change of 800) counts as the keyboard being shown.
					keyboardVisible = true ;		
				}
				else if(h > oldh && Math.abs(h - oldh) > screenHeight * 1/4)
				{
					keyboardVisible = false ;
				}
				else
				{
					// Equal heights, or changes within the threshold, end here without calling the
					// listener.
					return ;
				}
				sizeChangedListener.onKeyboardChanged(keyboardVisible, oldh, h);
				// Measures again using the saved specs shifted by the difference between the
				// current size and the size reported to this callback.
				measure(widthSpec - w + getWidth(), heightSpec - h + getHeight());
			}
		}
		
		/**
		 * 设置OnSizeChangedListenner监听事件
		 * **/
		public void setOnSizeChangedListenner(OnSizeChangedListener listenner)
		{
			// Only one listener is held; setting a new one replaces the old.
			sizeChangedListener = listenner;
		}
		
	}
