package com.melrarix.dhtracelogger;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.dhtraceloggerdemo";
  public static final String BUILD_TYPE = "release";
  public static final String DHTraceLoggerVersion = "3.0.3";
  public static final String LIBRARY_PACKAGE_NAME = "com.melrarix.dhtracelogger";
}
