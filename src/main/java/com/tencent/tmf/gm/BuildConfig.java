package com.tencent.tmf.gm;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tencent.tmf.gm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean KEEP_LOG = true;
  public static final String SDK_VERSION = "2.0.0.3-334-d1924715-SNAPSHOT";
}
