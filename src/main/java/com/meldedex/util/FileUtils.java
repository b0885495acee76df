/*
 * Builds folder paths for each FolderType inside the app's private files directory, and creates
 * folders on demand.
 */
package com.meldedex.util;

import com.meldedex.YCYApplication;

import java.io.File;

/**
 * 应用文件目录
 */
public class FileUtils {

    public enum FolderType {
        ERROR_LOG
    }

    /**
     * 应用私有目录下该类型的文件夹路径，以 "/" 结尾
     */
    public static String getPath(FolderType type) {
        // Example: ERROR_LOG gives the files directory path followed by "/error_log/".
        return YCYApplication.getInstance().getFilesDir().getAbsolutePath() + "/" + type.name().toLowerCase() + "/";
    }

    public static void createDirFile(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // Creates any missing parent folders too; an existing folder is left as it is.
            dir.mkdirs();
        }
    }
}
