/*
 * Holds the navigation arguments for the guest pass screen in a name-keyed map: a boolean
 * "required" that defaults to false, and a non-null "internalZoneCode" string. fromBundle reads
 * and checks a Bundle into a new instance, and toBundle writes the same keys back, so the two
 * round-trip. The Builder starts from an existing instance or from a zone code, and build copies
 * its map into a new instance. equals, hashCode and toString all work from both values.
 */
package com.mitavik.android.client.fragment.ondemand.guestpass;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GuestPassFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names. The value under "required" is a Boolean and the one under
   * "internalZoneCode" is a String. The getters cast them back to those types.
   */
  private final HashMap arguments = new HashMap();

  private GuestPassFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so later Builder setter calls do not change
   * an instance that was already built.
   */
  private GuestPassFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GuestPassFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GuestPassFragmentArgs __result = new GuestPassFragmentArgs();
    // Sets the class loader before any value is read, so unparceling the Bundle can resolve app
    // classes.
    bundle.setClassLoader(GuestPassFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("required")) {
      boolean required;
      required = bundle.getBoolean("required");
      __result.arguments.put("required", required);
    } else {
      // An absent "required" key falls back to false, so an instance made by fromBundle always
      // holds a value for getRequired to unbox.
      __result.arguments.put("required", false);
    }
    if (bundle.containsKey("internalZoneCode")) {
      String internalZoneCode;
      internalZoneCode = bundle.getString("internalZoneCode");
      // A key that is present but holds null is rejected, not defaulted.
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("internalZoneCode", internalZoneCode);
    } else {
      // Unlike "required", the zone code has no default, so a Bundle without it cannot produce an
      // instance.
      throw new IllegalArgumentException("Required argument \"internalZoneCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getRequired() {
    return (boolean) arguments.get("required");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getInternalZoneCode() {
    return (String) arguments.get("internalZoneCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("required")) {
      boolean required = (boolean) arguments.get("required");
      __result.putBoolean("required", required);
    } else {
      __result.putBoolean("required", false);
    }
    if (arguments.containsKey("internalZoneCode")) {
      String internalZoneCode = (String) arguments.get("internalZoneCode");
      __result.putString("internalZoneCode", internalZoneCode);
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
    GuestPassFragmentArgs that = (GuestPassFragmentArgs) object;
    // Key presence is compared before the values, so two instances match only if both hold the
    // same set of keys and equal values.
    if (arguments.containsKey("required") != that.arguments.containsKey("required")) {
      return false;
    }
    if (getRequired() != that.getRequired()) {
      return false;
    }
    if (arguments.containsKey("internalZoneCode") != that.arguments.containsKey("internalZoneCode")) {
      return false;
    }
    return getInternalZoneCode() != null ? getInternalZoneCode().equals(that.getInternalZoneCode()) : that.getInternalZoneCode() == null;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with required=true and zone code "A", result goes 1 → 31*1+1=32 → 31*32+65=1057.
    result = 31 * result + (getRequired() ? 1 : 0);
    result = 31 * result + (getInternalZoneCode() != null ? getInternalZoneCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GuestPassFragmentArgs{"
        + "required=" + getRequired()
        + ", internalZoneCode=" + getInternalZoneCode()
        + "}";
  }

  /**
   * Collects argument values before build. Only the constructor and setters fill the map.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(GuestPassFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The zone code has no default, so it is the one value this constructor demands. "required" is
     * stored only once setRequired is called.
     */
    public Builder(@NonNull String internalZoneCode) {
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
    }

    @NonNull
    public GuestPassFragmentArgs build() {
      // Each build copies the current map, so one Builder can yield several independent instances.
      GuestPassFragmentArgs result = new GuestPassFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setRequired(boolean required) {
      this.arguments.put("required", required);
      return this;
    }

    @NonNull
    public Builder setInternalZoneCode(@NonNull String internalZoneCode) {
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getRequired() {
      return (boolean) arguments.get("required");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getInternalZoneCode() {
      return (String) arguments.get("internalZoneCode");
    }
  }
}
