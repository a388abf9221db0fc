package com.prinolix.qrcode.hubei.qianjiang;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.prinolix.qrcode.hubei.qianjiang";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 235;
    public static final String VERSION_NAME = "2.3.5";
}
