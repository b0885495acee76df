/*
 * Tests that the whole string consists of hexadecimal digits, in either case.
 */
package com.meldedex.util;

public class CommonUtils {

    /**
     * 非空且只含十六进制字符
     */
    public static boolean isHexNumber(String str) {
        return str != null && str.matches("[0-9A-Fa-f]+");
    }
}
