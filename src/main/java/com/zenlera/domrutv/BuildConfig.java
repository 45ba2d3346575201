package com.zenlera.domrutv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenlera.domrutv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nodrmPre21";
  public static final String FLAVOR_api = "pre21";
  public static final String FLAVOR_flavors = "nodrm";
  public static final int VERSION_CODE = 85;
  public static final String VERSION_NAME = "1.17.10";
  public static final Integer VERSION_BUILD = 10;
  public static final Integer VERSION_MAJOR = 1;
  public static final Integer VERSION_MINOR = 17;
  public static final Integer VERSION_PATCH = VERSION_BUILD;
  public static final String GIT_BRANCH = "hotfixes";
  public static final String GIT_SHA = "fb5e98e";
  public static final String TEST_LOGIN = "YOUR_TEST_LOGIN";
  public static final String TEST_PASSWD = "YOUR_TEST_PASSWORD";
  public static final String TEST_REGION = "perm";
  public static final String SENDER_ID = "YOUR_SENDER_ID";
  public static final boolean USE_PROD_SERVERS = true;
  public static final boolean WRITE_LOGS = false;
  public static final boolean ENABLE_CRASHLYTICS = true;
}
