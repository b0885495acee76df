/*
 * Accepts dotted IPv4 text of four numbers from 0 to 255 after trimming. Leading zeros such as
 * "01" and a null input are rejected.
 */
package com.meldedex.util;

import java.util.regex.Pattern;

public class CheckOutIpUtils {

    private static final Pattern IP = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    public static boolean isIP(String ip) {
        return ip != null && IP.matcher(ip.trim()).matches();
    }
}
