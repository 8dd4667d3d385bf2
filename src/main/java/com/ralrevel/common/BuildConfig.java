package com.ralrevel.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrevel.common";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release (this app is the PROJECT_SMB_YULIAN project, see com.ralrevel.ProjectSmbKey)
  public static final int PROJECT_SMB_KEY = 1;
}
