package io.mitavik.map;

/** Generated config. Defines if app runs on production environment. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  /** Whether is production or not */
  public static final boolean IS_PROD = true;

  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "io.mitavik.map";
}
