/*
 * Thin Logcat wrappers that log every message under the fixed tag YCY and turn a null message into
 * the text "null". Unlike DLLog, nothing is written to a file.
 */
package com.meldedex.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "YCY";

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg, Throwable tr) {
        Log.w(TAG, String.valueOf(msg), tr);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
