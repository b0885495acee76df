/*
 * Formats the current time with a new SimpleDateFormat on each call, so no formatter is shared
 * between threads. An invalid pattern throws IllegalArgumentException.
 */
package com.meldedex.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 当前时间按pattern格式化，如"yyyy-MM-dd HH:mm:ss"
     */
    public static String getTimeStamp(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
