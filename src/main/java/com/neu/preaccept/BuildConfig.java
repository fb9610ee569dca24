package com.neu.preaccept;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.neu.preaccept.zj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "PreAccept_ZJ";
  public static final int VERSION_CODE = 330;
  public static final String VERSION_NAME = "3.8.11";
  public static final boolean LOG_DEBUG = false;
}
