/*
 * Carries one required int argument, venueId, between a navigation Bundle and a typed object.
 * fromBundle fails when the key is missing, and toBundle writes it back. Builder makes new
 * instances from an id or copies an existing one, and equals and hashCode compare the id alone.
 */
package com.mitavik.android.client.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VenueDetailScreenFragmentArgs implements NavArgs {
  /**
   * Argument values are kept boxed in this map by name and unboxed by the getters.
   */
  private final HashMap arguments = new HashMap();

  private VenueDetailScreenFragmentArgs() {
  }

  private VenueDetailScreenFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VenueDetailScreenFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VenueDetailScreenFragmentArgs __result = new VenueDetailScreenFragmentArgs();
    bundle.setClassLoader(VenueDetailScreenFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("venueId")) {
      int venueId;
      // There is no null check here because the value is a primitive int read with getInt.
      venueId = bundle.getInt("venueId");
      __result.arguments.put("venueId", venueId);
    } else {
      throw new IllegalArgumentException("Required argument \"venueId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getVenueId() {
    // Unboxing the cast value would throw if the key were absent, but fromBundle and Builder
    // always set it.
    return (int) arguments.get("venueId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("venueId")) {
      int venueId = (int) arguments.get("venueId");
      __result.putInt("venueId", venueId);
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
    VenueDetailScreenFragmentArgs that = (VenueDetailScreenFragmentArgs) object;
    if (arguments.containsKey("venueId") != that.arguments.containsKey("venueId")) {
      return false;
    }
    // The ids are compared as ints after both maps are known to hold the key.
    if (getVenueId() != that.getVenueId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, venueId 7 gives 31 × 1 + 7 = 38.
    result = 31 * result + getVenueId();
    return result;
  }

  @Override
  public String toString() {
    return "VenueDetailScreenFragmentArgs{"
        + "venueId=" + getVenueId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so changes made through the builder do not reach it.
     */
    public Builder(@NonNull VenueDetailScreenFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The builder needs venueId up front, so every built instance has it.
     */
    public Builder(int venueId) {
      this.arguments.put("venueId", venueId);
    }

    @NonNull
    public VenueDetailScreenFragmentArgs build() {
      VenueDetailScreenFragmentArgs result = new VenueDetailScreenFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVenueId(int venueId) {
      // Returns the builder, so setter calls can be chained before build.
      this.arguments.put("venueId", venueId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getVenueId() {
      return (int) arguments.get("venueId");
    }
  }
}
