/*
 * Remembers the last accepted click time for each view in a WeakHashMap, so an entry disappears
 * once its view is garbage collected.
 */
package com.meldedex.util;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 防止快速重复点击
 */
public class CheckClickToFastUtil {

    private static final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    /**
     * @return true 表示同一控件在 ms 毫秒内已点击过（调用方应忽略本次点击）；否则记录本次点击时间并返回 false
     */
    public static synchronized boolean isClickFast(View view, long ms) {
        long now = System.currentTimeMillis();
        Long last = lastClickTimes.get(view);
        // Rejected clicks are not recorded. With ms 500, clicks at 1000, 1300 and 1600 give false,
        // true, false, because 1600 is measured from 1000.
        if (last != null && now - last < ms) {
            return true;
        }
        lastClickTimes.put(view, now);
        return false;
    }
}
