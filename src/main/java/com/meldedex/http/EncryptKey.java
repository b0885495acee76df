/*
 * Signs request parameters sent to the app's server. Each StrEncrypt variant adds store id, parent
 * store id, operator id and machine serial, with "0" as the fallback for blanks. It then
 * concatenates all entries, sorted by key, as key=value pairs with no separator, and adds an
 * uppercase hex HMAC-MD5 of that text as sign. getHmacMd5Str hex-encodes the digest from
 * getHmacMd5Bytes, which builds the HMAC from two md5 passes.
 */
package com.meldedex.http;

import com.meldedex.YCYApplication;
import com.meldedex.util.DeviceUtil;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class EncryptKey {

    /**
     * 将hashmap数据加密
     */
    public static TreeMap<String, String> StrEncrypt(TreeMap<String, String> hash) {
        String sid = "";
        String spid = "";
        String operid = "";
        String machserial = "";
        String result = "";

        // The caller's map is modified and returned: the four identity entries overwrite any
        // same-named entries, and sign is added only after the text is built, so it is not part of
        // its own input.
        sid = (String) SharedPreferencesUtils.get("STOREID", "");
        spid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "0");

        //用户编号
        operid = (String) SharedPreferencesUtils.get("OPERID", "");
        machserial = (String) SharedPreferencesUtils.get("MACHSERIAL", "");
        String imeiStr = (String) SharedPreferencesUtils.get("DEVICEIDSTR", "");

        if (StringUtils.isBlank(sid)) {
            sid = "0";
        }
        if (StringUtils.isBlank(spid)) {
            spid = "0";
        }
        if (StringUtils.isBlank(operid)) {
            operid = "0";
        }
        // Serial lookup order is MACHSERIAL, then the cached DEVICEIDSTR, then
        // DeviceUtil.getDeviceId(), or "0" if that returns null. Only the last case writes
        // DEVICEIDSTR back, so later calls skip the device lookup.
        if (StringUtils.isBlank(machserial)) {
            if (StringUtils.isBlank(imeiStr)) {
                String device = DeviceUtil.getDeviceId();
                if (null != device) {
                    machserial = device;
                } else {
                    machserial = "0";
                }

                SharedPreferencesUtils.put("DEVICEIDSTR", device);
            } else {
                machserial = imeiStr;
            }
        }

        hash.put("sid", sid);
        hash.put("spid", spid);
        hash.put("operid", operid);
        hash.put("machserial", machserial);


        //获取所有key(区别大小写)
        Set<String> keys = hash.keySet();
        //Set转换为List
        List<String> lKey = new ArrayList<String>(keys);
        //按照l默认方式排序
        Collections.sort(lKey);
        // Keys are in natural String order (uppercase before lowercase) and joined with no
        // separator. For example, an extra entry a=1 gives
        // "a=1machserial=...operid=...sid=...spid=...".
        for (int i = 0; i < lKey.size(); i++) {
            if (i != lKey.size() - 1) {
                result += lKey.get(i) + "=" + hash.get(lKey.get(i));
            } else {
                result += lKey.get(i) + "=" + hash.get(lKey.get(i));
            }
        }

        String key = "YOUR_HMAC_KEY";

        // Any previous sign entry is replaced, but because it was present during concatenation it
        // is included in the signed text.
        hash.put("sign", getHmacMd5Str(key, result));

        return hash;
    }

    /**
     * 将hashmap数据加密
     */
    public static String StrEncrypt2(Map<String, String> hash) {
        // Returns a query string instead of a map. Each sorted entry is written as "k=v&",
        // followed by "sign=HEX", while the signed text has no "&". For example, entries a=1 and
        // b=2 alone would sign "a=1b=2" and return "a=1&b=2&sign=HEX". Values are not URL-encoded,
        // and the store ids come from the application instance rather than preferences.
        String sid = "";
        String spid = "";
        String operid = "";
        String machserial = "";
        String result = "";

        sid =YCYApplication.getInstance().getStoreId();
        spid =YCYApplication.getInstance().getParentStoreid();
        //用户编号
        operid = (String) SharedPreferencesUtils.get("OPERID", "");
        machserial = (String) SharedPreferencesUtils.get("MACHSERIAL", "");
        String imeiStr = (String) SharedPreferencesUtils.get("DEVICEIDSTR", "");

        if (StringUtils.isBlank(sid)) {
            sid = "0";
        }
        if (StringUtils.isBlank(spid)) {
            spid = "0";
        }
        if (StringUtils.isBlank(operid)) {
            operid = "0";
        }
        if (StringUtils.isBlank(machserial)) {
            if (StringUtils.isBlank(imeiStr)) {
                String device = DeviceUtil.getDeviceId();
                if (null != device) {
                    machserial = device;
                } else {
                    machserial = "0";
                }

                SharedPreferencesUtils.put("DEVICEIDSTR", device);
            } else {
                machserial = imeiStr;
            }
        }

        hash.put("sid", sid);
        hash.put("spid", spid);
        hash.put("operid", operid);
        hash.put("machserial", machserial);


        //获取所有key(区别大小写)
        Set<String> keys = hash.keySet();
        //Set转换为List
        List<String> lKey = new ArrayList<String>(keys);
        //按照l默认方式排序
        Collections.sort(lKey);
        StringBuilder paramsBuilder = new StringBuilder();
        for (int i = 0; i < lKey.size(); i++) {

            result += lKey.get(i) + "=" + hash.get(lKey.get(i));
            paramsBuilder.append(lKey.get(i) + "=" + hash.get(lKey.get(i)) + "&");
        }

        String key = "YOUR_HMAC_KEY";

        paramsBuilder.append("sign=" + getHmacMd5Str(key, result));

        return paramsBuilder.toString();
    }

    /**
     * 将hashmap数据加密
     */
    public static HashMap<String, String> StrEncrypt() {
        // Builds a new map holding only the four identity entries plus sign. The operator id here
        // comes from USERCODE rather than OPERID.
        String sid = "";
        String spid = "";
        String operid = "";
        String machserial = "";
        String result = "";

        sid = (String) SharedPreferencesUtils.get("STOREID", "");
        spid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "");

        //用户编号
        operid = (String) SharedPreferencesUtils.get("USERCODE", "");
        machserial = (String) SharedPreferencesUtils.get("MACHSERIAL", "");
        String imeiStr = (String) SharedPreferencesUtils.get("DEVICEIDSTR", "");

        if (StringUtils.isBlank(sid)) {
            sid = "0";
        }
        if (StringUtils.isBlank(spid)) {
            spid = "0";
        }
        if (StringUtils.isBlank(operid)) {
            operid = "0";
        }
        if (StringUtils.isBlank(machserial)) {
            if (StringUtils.isBlank(imeiStr)) {
                String device = DeviceUtil.getDeviceId();
                if (null != device) {
                    machserial = device;
                } else {
                    machserial = "0";
                }

                SharedPreferencesUtils.put("DEVICEIDSTR", device);
            } else {
                machserial = imeiStr;
            }
        }


        HashMap map = new HashMap();
        map.put("sid", sid);
        map.put("spid", spid);
        map.put("operid", operid);
        map.put("machserial", machserial);

        //获取所有key(区别大小写)
        Set<String> keys = map.keySet();
        //Set转换为List
        List<String> lKey = new ArrayList<String>(keys);
        //按照l默认方式排序
        Collections.sort(lKey);
        for (int i = 0; i < lKey.size(); i++) {
            result += lKey.get(i) + "=" + map.get(lKey.get(i));
        }

        String key = "YOUR_HMAC_KEY";

        map.put("sign", getHmacMd5Str(key, result));

        return map;
    }


    /**
     * Encodes key and text as UTF-8 and returns the 16-byte digest as 32 uppercase hex characters,
     * padding each byte to two digits (for example, 0x0A becomes "0A"). Any exception yields "".
     */
    public static String getHmacMd5Str(String keyStr, String valueStr) {
        String myResult = "";
        try {
            byte[] keyb, valueb;

            keyb = keyStr.getBytes("UTF-8");
            valueb = valueStr.getBytes("UTF-8");

            byte[] dg = getHmacMd5Bytes(keyb, valueb);

            StringBuffer buf = new StringBuffer();

            for (int i = 0; i < dg.length; i++) {
                if (Integer.toHexString(0xFF & dg[i]).length() == 1)
                    buf.append("0").append(Integer.toHexString(0xFF & dg[i]));
                else
                    buf.append(Integer.toHexString(0xFF & dg[i]));
            }
            myResult = buf.toString().toUpperCase();


        } catch (Exception e) {
            myResult = "";
            e.printStackTrace();
        }

        return myResult;
    }


    /**
     * 对字符串进行一次mad5算法加密,得到byte数组对象
     */
    private static byte[] md5(byte[] plainText)
            throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(plainText);
        return md.digest();
    }

    /**
     * 待加密字符串,秘钥字符串,以文本/文本输出 MD5算法
     */
    public static byte[] getHmacMd5Bytes(byte[] key, byte[] value)
            throws NoSuchAlgorithmException {
        // Computes HMAC-MD5 with a 64-byte block: md5((K xor opad) followed by md5((K xor ipad)
        // followed by value)). K is the key zero-padded to 64 bytes, first reduced to its 16-byte
        // md5 if longer than 64. For example, a 10-byte key fills bytes 0 to 9 and leaves 54 zero
        // bytes; the result is always 16 bytes.
        int blockSize = 64;
        int len = 64;
        byte ipad[] = new byte[blockSize];
        byte opad[] = new byte[blockSize];

        for (int i = 0; i < blockSize; i++) {
            ipad[i] = 0x36;
            opad[i] = 0x5c;
        }
        // 密钥超过64字节时先做MD5
        if (key.length > 64)
            key = md5(key);
        // 密钥不足64字节的部分补0
        byte[] actualKey = new byte[len];
        System.arraycopy(key, 0, actualKey, 0, key.length);

        byte[] keyArr = new byte[len];
        for (int i = 0; i < len; i++)
            keyArr[i] = (byte) (actualKey[i] ^ ipad[i]);
        // Holds 64 bytes of inner-padded key followed by the value, so an empty value hashes just
        // the padded key.
        byte[] temp = new byte[value.length + blockSize];
        for (int i = 0; i < blockSize; i++)
            temp[i] = keyArr[i];
        for (int i = 0; i < value.length; i++)
            temp[i + ipad.length] = value[i];

        // MD5算法
        byte[] hash = md5(temp);

        byte[] keyArr2 = new byte[len];
        for (int i = 0; i < len; i++)
            keyArr2[i] = (byte) (actualKey[i] ^ opad[i]);
        // The outer block is 64 bytes of outer-padded key followed by the 16-byte inner hash, 80
        // bytes in all.
        byte[] temp2 = new byte[hash.length + 64];
        for (int i = 0; i < blockSize; i++)
            temp2[i] = keyArr2[i];
        for (int i = 0; i < hash.length; i++) {
            temp2[i + 64] = hash[i];
        }
        // MD5算法
        return md5(temp2);
    }


}
