package billing.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solvenor.billinglibrary";
  public static final String BUILD_TYPE = "release";
}
