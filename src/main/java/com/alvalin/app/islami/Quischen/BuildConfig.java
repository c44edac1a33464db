package com.alvalin.app.islami.Quischen;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alvalin.app.jiagu.islami";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 8;
    public static final String VERSION_NAME = "2.2";
}
