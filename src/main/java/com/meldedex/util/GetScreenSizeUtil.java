/*
 * Fills a new DisplayMetrics from the default display of the activity's WindowManager and returns
 * its widthPixels.
 */
package com.meldedex.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 获取屏幕尺寸
 */
public class GetScreenSizeUtil {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
