/*
 * Shows toast messages through one shared Toast that later calls reuse, so a new message replaces
 * the current one rather than stacking. The Context and string-only overloads call showToast
 * directly on the calling thread, and the string-only ones use the application context. The
 * Activity overloads route through showMessage2, and cancelCurrentToast hides only the shared
 * Toast.
 */
package com.meldedex.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.meldedex.YCYApplication;

public class ToastUtils {

    private static Toast toast;

    public static void showMessage(final String msg) {
        showMessage(YCYApplication.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final Context act, final String msg) {
        showMessage(act, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final Activity act, final String msg) {
        showMessage2(act, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessageLong(final Context act, final String msg) {
        showMessage(act, msg, Toast.LENGTH_LONG);
    }

    public static void showMessageLong(final String msg) {
        showMessage(YCYApplication.getContext(), msg, Toast.LENGTH_LONG);
    }

    public static void showMessage(final Context act, final String msg,
                                   final int len) {
        showToast(act, msg, len);
    }

    public static void showMessage2(final Activity act, final String msg, final int len) {
        // Off the main thread the work goes to UIUtils.post and uses the shared Toast; on the main
        // thread a separate Toast is made each time, and cancelCurrentToast does not reach it.
        if (!UIUtils.isRunInMainThread()) {
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    showToast(act, msg, len);
                }
            });
        } else {
            act.runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      Toast.makeText(act, msg, len).show();
                                  }
                              }
            );
        }
    }

    private static void showToast(Context act, String msg, int len) {
        // The first caller's context creates the Toast; later calls only swap its text and
        // duration, so it keeps that first context.
        if (toast == null) {
            toast = Toast.makeText(act, msg, len);
        } else {
            toast.setText(msg);
            toast.setDuration(len);
        }
        toast.show();
    }

    public static void cancelCurrentToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
