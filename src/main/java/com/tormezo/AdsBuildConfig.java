package com.tormezo;

/**
 * Build constants for the ads module's release build, with debug off.
 */
public final class AdsBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.tormezo";
  public static final String buildType = "release";
}
