/*
 * Reads the app's version name and version code from the package manager, and the device's
 * ANDROID_ID from system settings.
 */
package com.meldedex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.meldedex.YCYApplication;

public class DeviceUtil {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked NameNotFoundException is rethrown as IllegalStateException. Callers need
            // no try block, but they get an exception rather than null.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersion(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getAppVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * ANDROID_ID，取不到时为null
     */
    public static String getDeviceId() {
        // Uses YCYApplication.getContext() rather than a parameter, so it can be called without a
        // Context at hand.
        return Settings.Secure.getString(YCYApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
