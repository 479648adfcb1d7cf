/*
 * Carries one required navigation argument, the int parkingSessionId, between a Bundle and a typed
 * object. fromBundle reads and validates it, toBundle writes it back, and Builder creates or
 * copies instances. Every creation path either stores the key or throws, so getParkingSessionId
 * always has a value to unbox. equals, hashCode and toString all read that single value.
 */
package com.mitavik.android.client.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddPromotionFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value; the int is held as an Integer.
   */
  private final HashMap arguments = new HashMap();

  private AddPromotionFragmentArgs() {
  }

  private AddPromotionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AddPromotionFragmentArgs fromBundle(Bundle bundle) {
    AddPromotionFragmentArgs __result = new AddPromotionFragmentArgs();
    // Set before any read so parcelled values in the bundle unpack with this app's class loader.
    bundle.setClassLoader(AddPromotionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("parkingSessionId")) {
      int parkingSessionId;
      parkingSessionId = bundle.getInt("parkingSessionId");
      __result.arguments.put("parkingSessionId", parkingSessionId);
    } else {
      // A bundle without the key fails here; no default such as 0 is substituted.
      throw new IllegalArgumentException("Required argument \"parkingSessionId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getParkingSessionId() {
    return (int) arguments.get("parkingSessionId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("parkingSessionId")) {
      int parkingSessionId = (int) arguments.get("parkingSessionId");
      __result.putInt("parkingSessionId", parkingSessionId);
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
    AddPromotionFragmentArgs that = (AddPromotionFragmentArgs) object;
    if (arguments.containsKey("parkingSessionId") != that.arguments.containsKey("parkingSessionId")) {
      return false;
    }
    if (getParkingSessionId() != that.getParkingSessionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For parkingSessionId 7 this gives 31 + 7 = 38; int arithmetic wraps on overflow.
    result = 31 * result + (getParkingSessionId());
    return result;
  }

  @Override
  public String toString() {
    return "AddPromotionFragmentArgs{"
        + "parkingSessionId=" + getParkingSessionId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so changes made through this Builder never reach the original.
     */
    public Builder(AddPromotionFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int parkingSessionId) {
      arguments.put("parkingSessionId", parkingSessionId);
    }

    @NonNull
    public AddPromotionFragmentArgs build() {
      // The private constructor copies the builder's map, so later setter calls on this Builder
      // leave the built args unchanged.
      AddPromotionFragmentArgs result = new AddPromotionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setParkingSessionId(int parkingSessionId) {
      arguments.put("parkingSessionId", parkingSessionId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getParkingSessionId() {
      return (int) arguments.get("parkingSessionId");
    }
  }
}
