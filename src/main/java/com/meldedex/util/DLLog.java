/*
 * Each log call writes to Logcat first, then appends one line with the time, level/tag and message
 * to the current day's file, opening and closing the file for every line. Writing is synchronized
 * so lines from different threads do not interleave. A failed write is reported to Logcat and
 * swallowed, so it does not reach the caller.
 */
package com.meldedex.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 运行日志：输出到Logcat，同时追加到外部存储bycy目录下按日期命名的文件（上传日志时打包该目录）。
 * 存储不可用时只输出到Logcat
 */
public class DLLog {

    public static String getLogDir() {
        return Environment.getExternalStorageDirectory() + File.separator + "bycy" + File.separator;
    }

    public static void i(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null" for Logcat.
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        write("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    /**
     * 错误日志：t可为null，其余为说明文字
     */
    public static void writeErrorLog(Throwable t, String url, String tag, String msg) {
        // Example: url "/a", msg "x" and a null t give "/a | x". With a throwable, a newline and
        // its stack trace follow.
        String text = url + " | " + msg + (t == null ? "" : "\n" + Log.getStackTraceString(t));
        Log.e(tag, text);
        write("E", tag, text);
    }

    private static synchronized void write(String level, String tag, String msg) {
        try {
            File dir = new File(getLogDir());
            // If the folder cannot be created, the line is dropped, though the Logcat copy was
            // already written.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // The file name uses the date at write time, so a new file starts when the date
            // changes.
            File file = new File(dir, DateUtils.getTimeStamp("yyyy-MM-dd") + ".log");
            Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            try {
                writer.write(DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss.SSS") + " " + level + "/" + tag + ": " + msg + "\n");
            } finally {
                writer.close();
            }
        } catch (Throwable e) {
            Log.w("DLLog", "写日志失败:" + e.getMessage());
        }
    }
}
