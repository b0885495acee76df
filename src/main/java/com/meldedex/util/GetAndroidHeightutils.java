/*
 * Measures window bars in pixels for the Activity passed to the constructor by reading the visible
 * display frame of its decor view, and logs the values along the way. The Context is used only to
 * convert the status bar height to dp for the log.
 */
package com.meldedex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;

public class GetAndroidHeightutils {
	Context context;
	Activity mActivity;
	
	public GetAndroidHeightutils(Context context,Activity mActivity){
		this.context = context;
		this.mActivity = mActivity;
	}
	

	/**
	 * 获取状态栏高度
	 */
	public int getStatusBarHeight() {
		// 获得顶部任务栏/状态栏高度【banner_bar】
		DisplayMetrics displayMetrics1 = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics1);
		// 应用区域
		Rect outRect1bar = new Rect();
		mActivity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(outRect1bar);
		// The top of the visible frame is where the status bar ends, so bottom insets are not
		// counted.
		int statusBarHeight = outRect1bar.top;
		LogUtils.v("状态栏-方法4:" + Dp_PxUtils.px2dip(context, statusBarHeight));
		return statusBarHeight;
	}

	/**
	 * 获取标题栏高度
	 * @return 标题栏高度(px)
	 */
	public int getTitleHeight() {
		// 获取屏幕显示区（应用区+标题栏）
		DisplayMetrics displayMetrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		LogUtils.v("屏幕高:" + displayMetrics.heightPixels);

		// 应用区域
		Rect outRect = new Rect();
		mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		LogUtils.v("应用区顶部" + outRect.top);
		LogUtils.v("应用区高" + outRect.height());


		// 获得View在绘制区域的顶部距离
		Rect outRectView = new Rect();
		// getDrawingRect gives coordinates in the view's own space, so its top is not the view's
		// position in the window; only its height is used below.
		mActivity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getDrawingRect(outRectView);
		Log.e("DevTag", "View绘制区域顶部-错误方法：" + outRectView.top);

		int outRectViewTop2 = mActivity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
		LogUtils.v("View绘制区域顶部-正确方法：" + outRectViewTop2);
		LogUtils.v("View绘制区域高度：" + outRectView.height());

		// This is the content view's top minus the visible frame's top: a frame top of 72 and a
		// content top of 168 give 96.
		int titleHeight = -(outRect.top - outRectViewTop2);

		LogUtils.v("标题栏高度-方法1：" + titleHeight );

		return titleHeight;
	}
}
