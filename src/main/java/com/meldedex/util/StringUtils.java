/*
 * Null-tolerant string checks; isBlank differs from isEmpty in also treating whitespace-only text
 * and the literal word null after trimming as blank, e.g. " null " is blank.
 */
package com.meldedex.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0 || "null".equals(str.toString().trim());
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
