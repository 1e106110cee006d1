package com.example.ltlinphone;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.ltlinphone";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Company";
  public static final int VERSION_CODE = 28;
  public static final String VERSION_NAME = "3.0.3";
}
