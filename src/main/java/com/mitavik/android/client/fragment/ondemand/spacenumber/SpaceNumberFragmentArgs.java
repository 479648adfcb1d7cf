/*
 * Holds the three required navigation arguments of the space number screen: a ZoneOptions object
 * plus non-null location name and signage code strings, kept in a name-keyed map. fromBundle
 * checks the arguments in a fixed order and throws at the first one that is absent or null.
 * toBundle writes ZoneOptions as a Parcelable or a Serializable, depending on which interface its
 * class implements. The Builder takes all three values up front, its setters replace one value at
 * a time, and build copies the map into a new instance.
 */
package com.mitavik.android.client.fragment.ondemand.spacenumber;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ondemand.api.ZoneOptions;

import java.io.Serializable;
import java.util.HashMap;

public class SpaceNumberFragmentArgs implements NavArgs {
  /**
   * Keys are "zoneOptions", "locationName" and "signageCode". The getters cast the values back to
   * ZoneOptions and String.
   */
  private final HashMap arguments = new HashMap();

  private SpaceNumberFragmentArgs() {
  }

  private SpaceNumberFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so a Builder that keeps changing after build does not alter this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SpaceNumberFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SpaceNumberFragmentArgs __result = new SpaceNumberFragmentArgs();
    // ZoneOptions is an app class, so the Bundle needs this class loader before bundle.get can
    // unparcel it.
    bundle.setClassLoader(SpaceNumberFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("zoneOptions")) {
      ZoneOptions zoneOptions;
      // The type check runs at run time on the ZoneOptions class. A class that is neither
      // Parcelable nor Serializable gets UnsupportedOperationException instead of a failed read.
      if (Parcelable.class.isAssignableFrom(ZoneOptions.class) || Serializable.class.isAssignableFrom(ZoneOptions.class)) {
        // bundle.get returns whichever form was stored, so one cast covers values written with
        // putParcelable or putSerializable.
        zoneOptions = (ZoneOptions) bundle.get("zoneOptions");
      } else {
        throw new UnsupportedOperationException(ZoneOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (zoneOptions == null) {
        throw new IllegalArgumentException("Argument \"zoneOptions\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("zoneOptions", zoneOptions);
    } else {
      // No default exists, so a Bundle lacking zoneOptions fails before locationName and
      // signageCode are even examined.
      throw new IllegalArgumentException("Required argument \"zoneOptions\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("locationName")) {
      String locationName;
      locationName = bundle.getString("locationName");
      if (locationName == null) {
        throw new IllegalArgumentException("Argument \"locationName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("locationName", locationName);
    } else {
      // Checks run in the order zoneOptions, locationName, signageCode, so the exception names the
      // earliest absent or null argument.
      throw new IllegalArgumentException("Required argument \"locationName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("signageCode")) {
      String signageCode;
      signageCode = bundle.getString("signageCode");
      if (signageCode == null) {
        throw new IllegalArgumentException("Argument \"signageCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("signageCode", signageCode);
    } else {
      throw new IllegalArgumentException("Required argument \"signageCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ZoneOptions getZoneOptions() {
    return (ZoneOptions) arguments.get("zoneOptions");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLocationName() {
    return (String) arguments.get("locationName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSignageCode() {
    return (String) arguments.get("signageCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each value goes under the key fromBundle reads, so fromBundle(toBundle()) rebuilds an equal
    // instance.
    if (arguments.containsKey("zoneOptions")) {
      ZoneOptions zoneOptions = (ZoneOptions) arguments.get("zoneOptions");
      // When ZoneOptions implements both interfaces, Parcelable takes precedence and Serializable
      // is never used.
      if (Parcelable.class.isAssignableFrom(ZoneOptions.class) || zoneOptions == null) {
        __result.putParcelable("zoneOptions", (Parcelable) Parcelable.class.cast(zoneOptions));
      } else if (Serializable.class.isAssignableFrom(ZoneOptions.class)) {
        __result.putSerializable("zoneOptions", (Serializable) Serializable.class.cast(zoneOptions));
      } else {
        throw new UnsupportedOperationException(ZoneOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("locationName")) {
      String locationName = (String) arguments.get("locationName");
      __result.putString("locationName", locationName);
    }
    if (arguments.containsKey("signageCode")) {
      String signageCode = (String) arguments.get("signageCode");
      __result.putString("signageCode", signageCode);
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
    SpaceNumberFragmentArgs that = (SpaceNumberFragmentArgs) object;
    // Each argument is compared first by key presence and then by null-aware equals. ZoneOptions
    // equality therefore depends on ZoneOptions.equals.
    if (arguments.containsKey("zoneOptions") != that.arguments.containsKey("zoneOptions")) {
      return false;
    }
    if (getZoneOptions() != null ? !getZoneOptions().equals(that.getZoneOptions()) : that.getZoneOptions() != null) {
      return false;
    }
    if (arguments.containsKey("locationName") != that.arguments.containsKey("locationName")) {
      return false;
    }
    if (getLocationName() != null ? !getLocationName().equals(that.getLocationName()) : that.getLocationName() != null) {
      return false;
    }
    if (arguments.containsKey("signageCode") != that.arguments.containsKey("signageCode")) {
      return false;
    }
    return getSignageCode() != null ? getSignageCode().equals(that.getSignageCode()) : that.getSignageCode() == null;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with a ZoneOptions hash of 0, name "A" and code "B", result goes 1 → 31 →
    // 31*31+65=1026 → 31*1026+66=31872.
    result = 31 * result + (getZoneOptions() != null ? getZoneOptions().hashCode() : 0);
    result = 31 * result + (getLocationName() != null ? getLocationName().hashCode() : 0);
    result = 31 * result + (getSignageCode() != null ? getSignageCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SpaceNumberFragmentArgs{"
        + "zoneOptions=" + getZoneOptions()
        + ", locationName=" + getLocationName()
        + ", signageCode=" + getSignageCode()
        + "}";
  }

  /**
   * Collects the three values before build. The copy constructor starts from an existing
   * instance's map instead.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(SpaceNumberFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each value is stored before the next one is checked, but a null still throws before any
     * Builder is returned.
     */
    public Builder(@NonNull ZoneOptions zoneOptions, @NonNull String locationName,
        @NonNull String signageCode) {
      if (zoneOptions == null) {
        throw new IllegalArgumentException("Argument \"zoneOptions\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("zoneOptions", zoneOptions);
      if (locationName == null) {
        throw new IllegalArgumentException("Argument \"locationName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("locationName", locationName);
      if (signageCode == null) {
        throw new IllegalArgumentException("Argument \"signageCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("signageCode", signageCode);
    }

    @NonNull
    public SpaceNumberFragmentArgs build() {
      // A new instance gets a copy of the current map, so repeated build calls give independent
      // objects.
      SpaceNumberFragmentArgs result = new SpaceNumberFragmentArgs(arguments);
      return result;
    }

    /**
     * Each setter rejects null and returns this Builder for chaining, so every built instance
     * holds three non-null values.
     */
    @NonNull
    public Builder setZoneOptions(@NonNull ZoneOptions zoneOptions) {
      if (zoneOptions == null) {
        throw new IllegalArgumentException("Argument \"zoneOptions\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("zoneOptions", zoneOptions);
      return this;
    }

    @NonNull
    public Builder setLocationName(@NonNull String locationName) {
      if (locationName == null) {
        throw new IllegalArgumentException("Argument \"locationName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("locationName", locationName);
      return this;
    }

    @NonNull
    public Builder setSignageCode(@NonNull String signageCode) {
      if (signageCode == null) {
        throw new IllegalArgumentException("Argument \"signageCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("signageCode", signageCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ZoneOptions getZoneOptions() {
      return (ZoneOptions) arguments.get("zoneOptions");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLocationName() {
      // Reads straight from the Builder's map, so it reflects the latest setter call or the copied
      // original.
      return (String) arguments.get("locationName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSignageCode() {
      return (String) arguments.get("signageCode");
    }
  }
}
