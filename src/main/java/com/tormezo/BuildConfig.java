package com.tormezo;

/**
 * Build constants for the ads module's release build, with debug off.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tormezo";
  public static final String BUILD_TYPE = "release";
}
