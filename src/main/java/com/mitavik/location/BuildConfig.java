package com.mitavik.location;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.mitavik.location";
  public static final boolean DEBUG = false;
  public static final boolean IS_PROD = true;
  public static final String BUILD_TYPE = "release";
}
