package com.garrevan.ws;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garrevan.ws.live";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "live";
  public static final int VERSION_CODE = 70;
  public static final String VERSION_NAME = "v2.4.1";
  // Fields from build type: release
  public static final String BASE_URL = "https://dev.sportsclub.example/api";
  public static final boolean USE_CRASHLYTICS = true;
}
