package com.mitavik.vehicles;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.mitavik.vehicles";
  public static final boolean DEBUG = false;
  public static final boolean IS_PROD = true;
  public static final String BUILD_TYPE = "release";
  public static final String BMW_SECRET = "YOUR_BMW_SECRET";
}
