/*
 * Turns a string into the upper-case hex MD5 digest of its UTF-8 bytes using commons-codec; a null
 * string throws NullPointerException.
 */
package com.meldedex.http;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import java.io.UnsupportedEncodingException;

public class MD5Util {

    /**
     * UTF-8字节的MD5，32位大写十六进制
     */
    public static String encryptMd5(String str) throws UnsupportedEncodingException {
        return new String(Hex.encodeHex(DigestUtils.md5(str.getBytes("UTF-8")))).toUpperCase();
    }
}
