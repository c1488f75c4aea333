package app.rate;

/**
 * Fixed build constants that never change at run time.
 */
public final class BuildConfig {

  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mobileteam.ratemodule";
  public static final String BUILD_TYPE = "release";
}
