/*
 * Reads and writes app settings in one private SharedPreferences file, converting every value to a
 * string with toString, so get always yields a String callers may cast; a null value removes the
 * key, as putString with null does.
 */
package com.meldedex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldedex.YCYApplication;
import com.meldedex.constant.Constant;

/**
 * 应用参数存取，所有值按字符串保存
 */
public class SharedPreferencesUtils {

    private static SharedPreferences getSp() {
        return YCYApplication.getContext().getSharedPreferences(Constant.SHAREDPREFERENCES_FILENAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        // commit而不是apply：保存地址后会立即System.exit
        getSp().edit().putString(key, value == null ? null : value.toString()).commit();
    }

    public static Object get(String key, Object defaultObject) {
        // A non-string default comes back as its string form, e.g. an Integer 5 default gives "5"
        // when the key is missing.
        return getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static String getString(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }
}
