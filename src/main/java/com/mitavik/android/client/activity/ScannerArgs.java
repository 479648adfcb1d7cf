/*
 * Passes the scanner's required int scan type through navigation. fromBundle reads it from the
 * destination's Bundle and throws when it is missing, and toBundle writes it back under
 * "scanType". The Builder starts from a scan type or from an existing instance, and build copies
 * its map into a new instance. equals first compares whether each side has the key, then the int
 * values, and hashCode and toString read the same getter.
 */
package com.mitavik.android.client.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ScannerArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ScannerArgs() {
  }

  private ScannerArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ScannerArgs fromBundle(@NonNull Bundle bundle) {
    ScannerArgs __result = new ScannerArgs();
    bundle.setClassLoader(ScannerArgs.class.getClassLoader());
    if (bundle.containsKey("scanType")) {
      int scanType;
      scanType = bundle.getInt("scanType");
      __result.arguments.put("scanType", scanType);
    } else {
      throw new IllegalArgumentException("Required argument \"scanType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getScanType() {
    // Casts the stored Integer back to int. Every shown way of making an instance puts the key, so
    // the unboxing does not meet null.
    return (int) arguments.get("scanType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("scanType")) {
      int scanType = (int) arguments.get("scanType");
      __result.putInt("scanType", scanType);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ScannerArgs that = (ScannerArgs) object;
    if (arguments.containsKey("scanType") != that.arguments.containsKey("scanType")) {
      return false;
    }
    return getScanType() == that.getScanType();
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, scan type 2 gives 31 * 1 + 2 = 33, so equal scan types always hash equally.
    result = 31 * result + getScanType();
    return result;
  }

  @Override
  public String toString() {
    return "ScannerArgs{"
        + "scanType=" + getScanType()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ScannerArgs original) {
      // The entries are copied, so setScanType on this Builder does not change original.
      this.arguments.putAll(original.arguments);
    }

    public Builder(int scanType) {
      this.arguments.put("scanType", scanType);
    }

    @NonNull
    public ScannerArgs build() {
      ScannerArgs result = new ScannerArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setScanType(int scanType) {
      this.arguments.put("scanType", scanType);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getScanType() {
      return (int) arguments.get("scanType");
    }
  }
}
