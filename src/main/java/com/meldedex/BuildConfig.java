package com.meldedex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meldedex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ByYcyPhone";
  public static final int VERSION_CODE = 203;
  public static final String VERSION_NAME = "2.0.3";
  public static final int APP_TYPE = 1;
}
