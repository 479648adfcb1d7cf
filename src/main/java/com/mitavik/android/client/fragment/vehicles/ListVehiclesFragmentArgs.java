/*
 * Gives the vehicle-list screen typed access to its one required argument, the integer
 * vehicleMode, read from and written to a navigation Bundle. fromBundle is the entry point when
 * the screen starts and throws if the key is absent, and toBundle writes the same key back so a
 * round trip yields an equal object. The Builder either starts from a mode or copies an existing
 * instance, and build hands a copy of its map to the new args.
 */
package com.mitavik.android.client.fragment.vehicles;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ListVehiclesFragmentArgs implements NavArgs {
  /**
   * Name-to-value map shared by the getter, toBundle, equals and hashCode; vehicleMode is kept
   * boxed.
   */
  private final HashMap arguments = new HashMap();

  private ListVehiclesFragmentArgs() {
  }

  private ListVehiclesFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static ListVehiclesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ListVehiclesFragmentArgs __result = new ListVehiclesFragmentArgs();
    // The loader is attached before any read so that unparceling the Bundle's contents can resolve
    // the app's classes.
    bundle.setClassLoader(ListVehiclesFragmentArgs.class.getClassLoader());
    // Presence is tested explicitly because getInt would otherwise yield 0 for a missing key,
    // hiding the error.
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
    ListVehiclesFragmentArgs that = (ListVehiclesFragmentArgs) object;
    // Both maps must agree on whether the key is present before their values are compared.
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
    // Example: vehicleMode 7 gives 31 * 1 + 7 = 38.
    result = 31 * result + getVehicleMode();
    return result;
  }

  @Override
  public String toString() {
    return "ListVehiclesFragmentArgs{"
        + "vehicleMode=" + getVehicleMode()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ListVehiclesFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int vehicleMode) {
      this.arguments.put("vehicleMode", vehicleMode);
    }

    @NonNull
    public ListVehiclesFragmentArgs build() {
      // The private constructor copies the map, so reusing this builder later does not change this
      // result.
      ListVehiclesFragmentArgs result = new ListVehiclesFragmentArgs(arguments);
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
