package com.torretix.online;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torretix.online";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qqe";
  public static final int VERSION_CODE = 304;
  public static final String VERSION_NAME = "2.184";
  public static final String BUYLY_APPID = "YOUR_BUGLY_APP_ID";
  public static final String APP_ID_UMENG = "YOUR_UMENG_APP_ID";
  public static final String flavors = "YOUR_WX_APP_ID";
  public static final String WX_APPID = "YOUR_WX_APP_ID";
  public static final boolean LOG_DEBUG = false;
  public static final String MyAppType = "release";
  public static final String APP_MY_CHANNEL = "qqe";
  public static final Boolean hasJPush = true;
}
