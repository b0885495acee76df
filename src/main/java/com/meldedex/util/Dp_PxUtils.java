/*
 * Converts between dp and px using the display density, adding 0.5 before truncation to round to
 * the nearest pixel. At density 1.5, 11 dp gives 16.5 + 0.5, which is 17 px.
 */
package com.meldedex.util;

import android.content.Context;

/**
 * dp与px互换
 */
public class Dp_PxUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
