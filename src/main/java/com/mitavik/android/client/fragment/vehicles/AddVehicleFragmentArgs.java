/*
 * Carries the single integer vehicleMode argument for the add-vehicle screen between a navigation
 * Bundle and a typed getter. fromBundle reads and checks an incoming Bundle, toBundle writes the
 * value back under the same key, and Builder lets callers assemble or change an instance before
 * passing it on. Each way of creating an instance shown here puts vehicleMode into the private
 * map, so the getters unbox it without a presence check.
 */
package com.mitavik.android.client.fragment.vehicles;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddVehicleFragmentArgs implements NavArgs {
  /**
   * Backing store keyed by argument name; the int is stored boxed, so each getter casts and
   * unboxes it on read.
   */
  private final HashMap arguments = new HashMap();

  private AddVehicleFragmentArgs() {
  }

  private AddVehicleFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static AddVehicleFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddVehicleFragmentArgs __result = new AddVehicleFragmentArgs();
    // Sets the loader the Bundle uses to unparcel its contents, before any value is read.
    bundle.setClassLoader(AddVehicleFragmentArgs.class.getClassLoader());
    // getInt returns 0 for an absent key, so this containsKey test is what tells a missing
    // argument apart from a real mode 0.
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
    // The guard keeps an absent key from being unboxed; with mode 3 stored, the Bundle receives
    // putInt("vehicleMode", 3).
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
    AddVehicleFragmentArgs that = (AddVehicleFragmentArgs) object;
    if (arguments.containsKey("vehicleMode") != that.arguments.containsKey("vehicleMode")) {
      return false;
    }
    if (getVehicleMode() != that.getVehicleMode()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With vehicleMode 2 the hash is 31 * 1 + 2 = 33, so two instances that are equal by mode hash
    // alike.
    result = 31 * result + getVehicleMode();
    return result;
  }

  @Override
  public String toString() {
    return "AddVehicleFragmentArgs{"
        + "vehicleMode=" + getVehicleMode()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(AddVehicleFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int vehicleMode) {
      this.arguments.put("vehicleMode", vehicleMode);
    }

    @NonNull
    public AddVehicleFragmentArgs build() {
      // The private constructor copies this map, so later setVehicleMode calls on the builder do
      // not change args already built.
      AddVehicleFragmentArgs result = new AddVehicleFragmentArgs(arguments);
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
