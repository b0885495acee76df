/*
 * Stores a one-time flag in preferences as the string 1 or 0; a missing key reads as 0, meaning
 * the camera prompt has not been shown.
 */
package com.meldedex.util;

/**
 * 一次性提示标记
 */
public class SharedPreferenceMark {

    private static final String HAS_SHOW_CAMERA = "HAS_SHOW_CAMERA";

    /**
     * 是否已经提示过摄像头权限
     */
    public static boolean getHasShowCamera() {
        return "1".equals(SharedPreferencesUtils.getString(HAS_SHOW_CAMERA, "0"));
    }

    public static void setHasShowCamera(boolean hasShow) {
        SharedPreferencesUtils.put(HAS_SHOW_CAMERA, hasShow ? "1" : "0");
    }
}
