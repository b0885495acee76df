/*
 * Clears table sync times by reflection: every public static String constant of
 * ConstantSynTableTime is taken as a preference key and set to an empty string, so a newly added
 * key constant is covered without changes here.
 */
package com.meldedex.util;

import com.meldedex.constant.ConstantSynTableTime;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class SpHelpUtils {

    /**
     * 清空ConstantSynTableTime中所有表的同步时间，下次同步全量下载
     */
    public static void resetUpdateTableDataTime() {
        for (Field field : ConstantSynTableTime.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                try {
                    SharedPreferencesUtils.put((String) field.get(null), "");
                } catch (IllegalAccessException e) {
                    LogUtils.e("重置同步时间失败:" + e.getMessage());
                }
            }
        }
    }
}
