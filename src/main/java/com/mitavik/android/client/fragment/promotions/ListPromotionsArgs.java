/*
 * Carries the one integer argument, parkingSessionId, for the promotions list screen, stored in a
 * HashMap under the key "parkingSessionId". fromBundle reads it from an Android Bundle and fails
 * if it is absent, toBundle writes it back under the same key, and Builder makes or copies
 * instances without a Bundle. Every way of building an instance puts the key, so the getters,
 * equals and hashCode can read it directly.
 */
package com.mitavik.android.client.fragment.promotions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ListPromotionsArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the int is boxed as an Integer here and unboxed again by each
   * (int) cast.
   */
  private final HashMap arguments = new HashMap();

  private ListPromotionsArgs() {
  }

  private ListPromotionsArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ListPromotionsArgs fromBundle(Bundle bundle) {
    ListPromotionsArgs __result = new ListPromotionsArgs();
    // Sets the class loader before any read, so values the Bundle must unparcel can resolve this
    // app's classes.
    bundle.setClassLoader(ListPromotionsArgs.class.getClassLoader());
    if (bundle.containsKey("parkingSessionId")) {
      int parkingSessionId;
      parkingSessionId = bundle.getInt("parkingSessionId");
      __result.arguments.put("parkingSessionId", parkingSessionId);
    } else {
      // There is no default value, so a Bundle without the key raises IllegalArgumentException
      // instead of yielding 0.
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
    ListPromotionsArgs that = (ListPromotionsArgs) object;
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
    // Folds the id into a seed of 1 with multiplier 31; for an id of 42 the hash is 31 * 1 + 42 =
    // 73, consistent with equals, which compares only this id.
    result = 31 * result + (getParkingSessionId());
    return result;
  }

  @Override
  public String toString() {
    return "ListPromotionsArgs{"
        + "parkingSessionId=" + getParkingSessionId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ListPromotionsArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int parkingSessionId) {
      arguments.put("parkingSessionId", parkingSessionId);
    }

    @NonNull
    public ListPromotionsArgs build() {
      // The constructor copies the builder's map with putAll, so later setter calls on this
      // builder leave already built args unchanged.
      ListPromotionsArgs result = new ListPromotionsArgs(arguments);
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
