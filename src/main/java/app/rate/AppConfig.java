package app.rate;

/**
 * Fixed build constants that never change at run time.
 */
public final class AppConfig {

  public static final boolean DEBUG = false;
  public static final String APP_PACKAGE = "com.mobileteam.ratemodule";
  public static final String BUILD_TYPE = "release";
}
