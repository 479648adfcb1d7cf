package io.mitavik.settings.account;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "io.mitavik.settings.account";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release
  public static final boolean IS_PROD = true;
}
