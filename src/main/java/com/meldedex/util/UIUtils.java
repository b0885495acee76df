/*
 * Tests for and switches to the main thread, using the thread and Handler held by YCYApplication.
 */
package com.meldedex.util;

import com.meldedex.YCYApplication;

public class UIUtils {

    public static boolean isRunInMainThread() {
        return Thread.currentThread() == YCYApplication.getMainThread();
    }

    /**
     * 切到主线程执行
     */
    public static void post(Runnable runnable) {
        YCYApplication.getMainHandler().post(runnable);
    }
}
