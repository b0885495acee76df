/*
 * Each byte is masked to 0..255 and printed as two upper-case hex digits, so the output is twice
 * the input length.
 */
package com.meldedex.util;

/**
 * 字节与字符串转换
 */
public class StringByteUtils {

    /**
     * 字节数组转大写十六进制字符串，如 {0x12, 0x3F} 转为 "123F"
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder sb = new StringBuilder(src.length * 2);
        for (byte b : src) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
