package com.galtedex.player;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.galtedex.player";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release (this app is not the Welink build)
  public static final boolean isWelink = false;
}
