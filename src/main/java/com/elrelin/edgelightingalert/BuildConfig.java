package com.elrelin.edgelightingalert;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.Borderlight.edgelighting";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.0.5";
    public static final int VERSION_CODE = 305;
}
