/*
 * Parses text into int or double through the boxed types' valueOf methods.
 */
package com.meldedex.util;

public class TypeTransUtils {

    public static int StringToInt(String str) {
        return Integer.valueOf(str);
    }

    public static double StringToDouble(String str) {
        return Double.valueOf(str);
    }

}
