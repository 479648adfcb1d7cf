/*
 * Moves the one required string argument, internalZoneCode, between a navigation Bundle and a
 * typed object. fromBundle rejects a bundle without the key, or with a null value, and toBundle
 * writes the key back. Builder makes a new instance from a code or from an existing instance, and
 * equals and hashCode go by the code alone.
 */
package com.mitavik.android.client.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OnDemandZoneDetailInfoFragmentArgs implements NavArgs {
  /**
   * A raw map keyed by argument name; each getter casts its value back to the argument's type.
   */
  private final HashMap arguments = new HashMap();

  private OnDemandZoneDetailInfoFragmentArgs() {
  }

  private OnDemandZoneDetailInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OnDemandZoneDetailInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OnDemandZoneDetailInfoFragmentArgs __result = new OnDemandZoneDetailInfoFragmentArgs();
    // Sets the bundle's class loader to this class's loader before any value is read from it.
    bundle.setClassLoader(OnDemandZoneDetailInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("internalZoneCode")) {
      String internalZoneCode;
      internalZoneCode = bundle.getString("internalZoneCode");
      // A key that is present but null is rejected, just like a missing key.
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("internalZoneCode", internalZoneCode);
    } else {
      throw new IllegalArgumentException("Required argument \"internalZoneCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getInternalZoneCode() {
    // Never null for an instance made by fromBundle or Builder, since both refuse null and always
    // set the key.
    return (String) arguments.get("internalZoneCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is always present for instances made by fromBundle or Builder, so the bundle always
    // gets it.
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
    OnDemandZoneDetailInfoFragmentArgs that = (OnDemandZoneDetailInfoFragmentArgs) object;
    // Presence of the key is compared first, then the code values.
    if (arguments.containsKey("internalZoneCode") != that.arguments.containsKey("internalZoneCode")) {
      return false;
    }
    return getInternalZoneCode() != null ? getInternalZoneCode().equals(that.getInternalZoneCode()) : that.getInternalZoneCode() == null;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a code c the hash is 31 plus c's hash, so equal codes give equal hashes, matching
    // equals.
    result = 31 * result + (getInternalZoneCode() != null ? getInternalZoneCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OnDemandZoneDetailInfoFragmentArgs{"
        + "internalZoneCode=" + getInternalZoneCode()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the map, so changes made through the builder leave the original unchanged.
     */
    public Builder(OnDemandZoneDetailInfoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String internalZoneCode) {
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
    }

    @NonNull
    public OnDemandZoneDetailInfoFragmentArgs build() {
      // The constructor copies the builder's map, so setter calls after build do not change the
      // built instance.
      OnDemandZoneDetailInfoFragmentArgs result = new OnDemandZoneDetailInfoFragmentArgs(arguments);
      return result;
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
    @NonNull
  public String getInternalZoneCode() {
      return (String) arguments.get("internalZoneCode");
    }
  }
}
