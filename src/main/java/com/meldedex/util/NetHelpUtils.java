/*
 * Keeps the server address in preferences. getCurrentUrl falls back to Net.URL while the stored
 * value is blank, and setNewUrl makes an address current and records it once in the history list.
 */
package com.meldedex.util;

import com.alibaba.fastjson.JSON;
import com.meldedex.api.Net;
import com.meldedex.constant.ConstantKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 云端服务器地址：当前地址存USE_URL，用过的地址以JSON数组存WAIT_URL
 */
public class NetHelpUtils {

    public static String getCurrentUrl() {
        String url = SharedPreferencesUtils.getString(ConstantKey.USE_URL, "");
        return StringUtils.isBlank(url) ? Net.URL : url;
    }

    public static void setNewUrl(String url) {
        SharedPreferencesUtils.put(ConstantKey.USE_URL, url);
        List<String> waitUrl = getWaitUrl();
        // The history keeps addresses in first-use order without duplicates. Choosing a known
        // address again changes only USE_URL.
        if (!waitUrl.contains(url)) {
            waitUrl.add(url);
            SharedPreferencesUtils.put(ConstantKey.WAIT_URL, JSON.toJSONString(waitUrl));
        }
    }

    public static List<String> getWaitUrl() {
        String json = SharedPreferencesUtils.getString(ConstantKey.WAIT_URL, "");
        // Each call parses a new list, so changes to it are not stored until written back, as
        // setNewUrl does.
        return StringUtils.isBlank(json) ? new ArrayList<String>() : JSON.parseArray(json, String.class);
    }

    /**
     * 内置线路地址
     */
    public static String getLINE() {
        return Net.URL;
    }
}
