package com.talberel.yunruilite;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talberel.yunruilite";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavor_release";
  public static final int VERSION_CODE = 2500305;
  public static final String VERSION_NAME = "2.0.0";
  // Fields from product flavor: flavor_release
  public static final boolean B_SHOW_GUIDE = false;
}
