/*
 * Wraps the integer vehicleMode argument that the web-view screen's forward action sends to its
 * next screen, converting between the navigation Bundle and a typed getter. fromBundle checks and
 * loads the Bundle, toBundle writes the map back under the same key, and the nested Builder
 * creates or copies an instance whose map is copied again in build. Equality and hashing depend
 * only on vehicleMode.
 */
package com.mitavik.android.client.fragment.vehicles;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BMWConnectedFragmentArgs implements NavArgs {
  /**
   * Argument map keyed by name; the int is stored boxed and unboxed again by each getter.
   */
  private final HashMap arguments = new HashMap();

  private BMWConnectedFragmentArgs() {
  }

  private BMWConnectedFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static BMWConnectedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BMWConnectedFragmentArgs __result = new BMWConnectedFragmentArgs();
    bundle.setClassLoader(BMWConnectedFragmentArgs.class.getClassLoader());
    // Presence is tested first because getInt yields 0 for an absent key; a value of another type
    // under this key also reads back as 0 instead of throwing.
    if (bundle.containsKey("vehicleMode")) {
      int vehicleMode;
      vehicleMode = bundle.getInt("vehicleMode");
      __result.arguments.put("vehicleMode", vehicleMode);
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleMode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getVehicleMode() {
    return (int) arguments.get("vehicleMode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("vehicleMode")) {
      int vehicleMode = (int) arguments.get("vehicleMode");
      __result.putInt("vehicleMode", vehicleMode);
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
    @SuppressWarnings("unchecked")
    BMWConnectedFragmentArgs that = (BMWConnectedFragmentArgs) object;
    if (arguments.containsKey("vehicleMode") != that.arguments.containsKey("vehicleMode")) {
      return false;
    }
    // Reached only when both maps agree on whether the key is present; the int values are then
    // compared directly.
    if (getVehicleMode() != that.getVehicleMode()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Mode 5 hashes to 31 + 5 = 36; the hash depends on vehicleMode alone, matching what equals
    // compares.
    result = 31 * result + getVehicleMode();
    return result;
  }

  @Override
  public String toString() {
    return "BMWConnectedFragmentArgs{"
        + "vehicleMode=" + getVehicleMode()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(BMWConnectedFragmentArgs original) {
      // Copies the source map, so the builder can be changed without altering the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    public Builder(int vehicleMode) {
      this.arguments.put("vehicleMode", vehicleMode);
    }

    @NonNull
    public BMWConnectedFragmentArgs build() {
      BMWConnectedFragmentArgs result = new BMWConnectedFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVehicleMode(int vehicleMode) {
      this.arguments.put("vehicleMode", vehicleMode);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getVehicleMode() {
      return (int) arguments.get("vehicleMode");
    }
  }
}
