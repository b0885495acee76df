/*
 * Turns an image Uri into a file path. A file-scheme Uri gives its own path, and any other Uri is
 * resolved by FilePathUtils.
 */
package com.meldedex.util;

import android.content.Context;
import android.net.Uri;

/**
 * 图片裁剪相关工具
 */
public class CropUtils {

    /**
     * 由选图返回的Uri取文件路径，取不到时返回null
     */
    public static String getPath(Context context, Uri uri) {
        // A Uri with no scheme also goes to FilePathUtils, since equalsIgnoreCase(null) is false.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return FilePathUtils.getRealPathFromUri(context, uri);
    }
}
