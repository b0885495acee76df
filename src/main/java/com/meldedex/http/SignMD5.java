/*
 * Builds MD5-based signatures and hex strings. getHmacMd5Str computes HMAC-MD5 by hand over UTF-8
 * bytes and prints it as uppercase hex. SignHashMap and StrHashMap join a map's non-null entries
 * as key=value pairs in sorted key order; SignHashMap then appends &key= and the secret and
 * returns the uppercase MD5 hex of the result. bytesToHexString formats bytes as lowercase hex.
 * All methods are static and keep no state.
 */
package com.meldedex.http;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class SignMD5 {

    private static byte[] md5(byte[] input) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(input);
        return md.digest();
    }

    /**
     * Standard HMAC over MD5's 64-byte block: the key is padded or hashed to 64 bytes, the inner
     * MD5 covers (key XOR ipad) followed by data, and the result is the MD5 of (key XOR opad)
     * followed by that 16-byte inner hash.
     */
    private static byte[] getHmacMd5Bytes(byte[] key, byte[] data) throws NoSuchAlgorithmException {
        /**
         * 首先初始化一个长度为64，内容是0x36的ipad
         */
        byte[] ipad = new byte[64];
        /**
         * 初始化一个长度为64，内容是0x5C的opad
         */
        byte[] opad = new byte[64];
        for (int i = 0; i < 64; i++) {
            ipad[i] = 0x36;
            opad[i] = 0x5C;
        }
        byte[] actualKey = key; // Actual key.
        byte[] keyArr = new byte[64]; // Key bytes of 64 bytes length
        /**
         * 如果密钥长度>64，需要用摘要替换
         */
        if (actualKey.length > 64) {
            // A key longer than 64 bytes is replaced by its 16-byte MD5 and then zero-padded like
            // a short key, e.g. a 100-byte key becomes 16 digest bytes plus 48 zeros.
            actualKey = md5(actualKey);
        }
        /**
         * 将key值复制到keyArr， 步骤一
         */
        for (int i = 0; i < actualKey.length; i++) {
            keyArr[i] = actualKey[i];
        }
        /**
         * 密钥长度不足64，需要0x00来填充
         */
        if (actualKey.length < 64) {
            for (int i = actualKey.length; i < 64; i++) {
                keyArr[i] = 0x00;
            }
        }
        /**
         * 与ipad内容异或，步骤2
         */
        byte[] kIpadXorResult = new byte[64];
        for (int i = 0; i < 64; i++) {
            kIpadXorResult[i] = (byte) (keyArr[i] ^ ipad[i]);
        }
        /**
         * 步骤3 追加数据流到K1后面。最后做一个md5运算
         */
        byte[] firstAppendResult = new byte[64 + data.length];
        for (int i = 0; i < 64; i++) {
            firstAppendResult[i] = kIpadXorResult[i];
        }
        for (int i = 0; i < data.length; i++) {
            firstAppendResult[i + 64] = data[i];
        }
        // 获得步骤三的md5结果
        byte[] firstIterationResult = md5(firstAppendResult);
        /**
         * 步骤5 K与opad异或
         */

        byte[] kOpadXorResult = new byte[64];

        for (int i = 0; i < 64; i++) {
            kOpadXorResult[i] = (byte) (keyArr[i] ^ opad[i]);
        }
        /**
         * 步骤6，追加步骤三的md5结果到K2中
         */
        byte[] secondAppendResult = new byte[64 + firstIterationResult.length];
        for (int i = 0; i < 64; i++) {
            secondAppendResult[i] = kOpadXorResult[i];
        }
        for (int i = 0; i < firstIterationResult.length; i++) {
            secondAppendResult[i + 64] = firstIterationResult[i];
        }

        // The result is always 16 bytes.
        return md5(secondAppendResult);

    }

    /**
     * HMAC_MD5 加密算法
     *
     * @param secretKey 密钥
     * @param src       加密文本
     * @return 加密后文本
     */

    public static String getHmacMd5Str(String secretKey, String src) {

        String retResult = "";

        try {

            // Both strings are taken as UTF-8; a null key or text throws inside the try and yields
            // the empty string.
            byte[] dataArr = getHmacMd5Bytes(secretKey.getBytes("UTF-8"), src.getBytes("UTF-8"));

            StringBuffer sb = new StringBuffer();

            for (byte b : dataArr) {

                int intTmp = b & 0xFF;

                // Pads bytes under 0x10 with a leading zero, e.g. 0x0A gives 0a, so the 16 bytes
                // always become 32 characters before upper-casing.
                if (Integer.toHexString(intTmp).length() == 1) {

                    sb.append("0");

                    sb.append(Integer.toHexString(intTmp));

                } else {

                    sb.append(Integer.toHexString(intTmp));

                }


            }

            retResult = sb.toString().toUpperCase();

        } catch (Exception ex) {

            ex.printStackTrace();

        }

        return retResult;

    }

    /**
     * Example: {b=2, a=1, c=null} with KEY k hashes a=1&b=2&key=k. Values are not URL-encoded, and
     * a key whose value is null is left out.
     */
    public static String SignHashMap(String KEY, Map<String, String> map) throws UnsupportedEncodingException {
        Set<String> keyset = map.keySet();
        ArrayList<String> keylist = new ArrayList<>(keyset);

        // Sorting uses natural String order, so uppercase names come before lowercase ones, and a
        // null key makes the sort throw.
        Collections.sort(keylist);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < keylist.size(); i++) {
            String value = map.get(keylist.get(i));

            if (value != null) {
                String str = "&";
                sb.append(str);
                str = keylist.get(i) + "=" + map.get(keylist.get(i));
                sb.append(str);
            }
        }
        // If the map is empty or all its values are null, sb is empty and substring(1) throws
        // StringIndexOutOfBoundsException.
        String code = sb.substring(1).toString();
        String sign = code + "&key=" + KEY;
        byte[] signutf = sign.getBytes("UTF-8");


        // The result is 32 uppercase hex characters.
        return new String(Hex.encodeHex(DigestUtils.md5(signutf))).toUpperCase();
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Returns null, not an empty string, for null or zero-length input; the output is
        // lowercase.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Gives the same joined string that SignHashMap hashes, without the key suffix, and throws the
     * same way when no value is non-null.
     */
    public static String StrHashMap(Map<String, String> map) {
        Set<String> keyset = map.keySet();
        ArrayList<String> keylist = new ArrayList<>(keyset);

        Collections.sort(keylist);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < keylist.size(); i++) {
            String value = map.get(keylist.get(i));

            if (value != null) {
                String str = "&";
                sb.append(str);
                str = keylist.get(i) + "=" + map.get(keylist.get(i));
                sb.append(str);
            }
        }


        return sb.substring(1).toString();
    }


}
