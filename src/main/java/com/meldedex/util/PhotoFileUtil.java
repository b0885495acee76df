/*
 * Picks the directory for taken photos, preferring the app's external cache and falling back to
 * the internal cache, creating it when absent.
 */
package com.meldedex.util;

import android.content.Context;

import java.io.File;

/**
 * 拍照图片存放位置
 */
public class PhotoFileUtil {

    /**
     * 应用外部缓存目录，不可用时用内部缓存目录
     */
    public static File getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
