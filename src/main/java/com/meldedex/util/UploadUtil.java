/*
 * Packs the app's database folder and a running-log folder into two zip files in external storage,
 * sends both to an FTP server and reports the outcome to a Handler. The caller's thread shows a
 * progress dialog and builds the file names. A background thread then zips and uploads the files,
 * dismisses the dialog and posts one result message.
 */
package com.meldedex.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.meldedex.base.BaseActivity;

import java.io.File;

public class UploadUtil {

    // 上传日志和数据库
    public static void uploadLogAndDB(final BaseActivity context, Handler handler) {
        context.showCustomDialog("上传中...");
        final String filePath = Environment
                .getExternalStorageDirectory() + "/";
        // Each name combines a yyyyMMddHHmmss timestamp, the stored ACCOUNT and MACHSERIAL
        // preferences ("0" when absent) and a fixed suffix; each name takes its own timestamp, so
        // the two can differ by a second.
        final String fileName = DateUtils.getTimeStamp("yyyyMMddHHmmss")
                + "_android_phone_"
                + SharedPreferencesUtils
                .getString("ACCOUNT", "0")
                + "_"
                + SharedPreferencesUtils.getString("MACHSERIAL",
                "0") + ".zip";

        final String runningFileName = DateUtils.getTimeStamp("yyyyMMddHHmmss")
                + "_android_"
                + SharedPreferencesUtils.getString("ACCOUNT", "0")
                + "_"
                + SharedPreferencesUtils.getString("MACHSERIAL", "0")
                + "_RunningLog.zip";

        final String zfileName = filePath
                + fileName;

        final String zrunningFileName = filePath + runningFileName;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File fp = new File(filePath);
                    if (!fp.exists()) {
                        fp.mkdirs();
                    }
                    // Zips the app's private databases folder first, then the bycy folder on
                    // external storage.
                    String db_filepath = Environment
                            .getDataDirectory()
                            + "/data/"
                            + context.getPackageName()
                            + "/databases/";
                    ZipUtil.zipFolder(db_filepath, zfileName);
                    ZipUtil.zipFolder(
                            Environment.getExternalStorageDirectory()
                                    .toString()
                                    + File.separator + "bycy/",
                            zrunningFileName);

                    // Each upload receives the directory and the bare file name separately, and a
                    // result of "1" counts as success.
                    String dbResult = FTPUploadUtil
                            .ftpUpload("ftp-host.example",
                                    "15671", "uploader",
                                    "FTP_PASSWORD", filePath, fileName);

                    String logResult = FTPUploadUtil
                            .ftpUpload("ftp-host.example",
                                    "15671", "uploader",
                                    "FTP_PASSWORD", filePath, runningFileName);
                    // Both uploads run before this check, and any failure is thrown so that
                    // failure reporting takes a single path through the catch block.
                    if (!"1".equals(dbResult) || !"1".equals(logResult)) {
                        throw new Exception("FTP上传失败:" + dbResult + "," + logResult);
                    }
                    context.dismissCustomDialog();
                    // Both outcomes send what=666: arg1 200 with 上传成功 on success, or arg1 500 with
                    // 上传失败 on failure; nothing is sent when handler is null.
                    Message msg = Message.obtain(handler);
                    msg.obj = "上传成功";
                    msg.what =666;
                    msg.arg1 = 200;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    context.dismissCustomDialog();
                    e.printStackTrace();
                    Message msg = Message.obtain(handler);
                    msg.obj = "上传失败";
                    msg.what =666;
                    msg.arg1 = 500;

                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                    DLLog.e("上传失败", e.getMessage());
                }
            }
        }).start();
    }
}
