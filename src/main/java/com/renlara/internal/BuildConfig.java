package com.renlara.internal;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.renlara.sqh5np";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "the7roadwan";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.10.0_4.0";
  public static final String SDK_BUILD_NAME = "the7roadwan";
}
