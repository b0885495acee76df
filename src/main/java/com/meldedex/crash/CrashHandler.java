/*
 * Installs one shared instance as the process-wide uncaught exception handler and remembers the
 * handler that was in place before. On a crash it writes the error log, starts the error screen
 * with the stack trace in the errorinfo extra, and then passes the exception on to the earlier
 * handler. init must run first, because uncaughtException uses the context it stores.
 */
package com.meldedex.crash;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meldedex.base.CrashUI;
import com.meldedex.util.DLLog;

/**
 * 全局未捕获异常处理：写日志，打开CrashUI显示错误信息，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Uses the application context, so no activity is held; starting an activity from outside
        // one is why FLAG_ACTIVITY_NEW_TASK is added below.
        mContext = context.getApplicationContext();
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            DLLog.writeErrorLog(ex, "", "CrashHandler", "程序崩溃:" + thread);
            Intent intent = new Intent(mContext, CrashUI.class);
            intent.putExtra("errorinfo", Log.getStackTraceString(ex));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Null when no handler was installed before init; nothing further then handles the
        // exception.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
