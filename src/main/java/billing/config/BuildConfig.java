package billing.config;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.solvenor.billinglibrary";
  public static final String buildType = "release";
}
