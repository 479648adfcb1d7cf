package io.mitavik.permissions;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.mitavik.permissions";
  public static final String BUILD_TYPE = "release";

  public static final boolean IS_PROD = true;
}
