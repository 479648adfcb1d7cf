/*
 * Carries two required int arguments, eventId and venueId, between a navigation Bundle and a typed
 * object. fromBundle needs both keys, toBundle writes both back, and Builder makes new instances
 * from the two ids or copies an existing one. equals and hashCode use both ids in the same order.
 */
package com.mitavik.android.client.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VenueMapFragmentArgs implements NavArgs {
  /**
   * Both ids are kept boxed in this map by name and unboxed by the getters.
   */
  private final HashMap arguments = new HashMap();

  private VenueMapFragmentArgs() {
  }

  private VenueMapFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VenueMapFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VenueMapFragmentArgs __result = new VenueMapFragmentArgs();
    bundle.setClassLoader(VenueMapFragmentArgs.class.getClassLoader());
    // eventId is checked first, so a bundle missing both keys reports eventId.
    if (bundle.containsKey("eventId")) {
      int eventId;
      eventId = bundle.getInt("eventId");
      __result.arguments.put("eventId", eventId);
    } else {
      throw new IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue");
    }
    // Reached only when eventId is present; a missing venueId throws here, and no partial instance
    // is returned.
    if (bundle.containsKey("venueId")) {
      int venueId;
      venueId = bundle.getInt("venueId");
      __result.arguments.put("venueId", venueId);
    } else {
      throw new IllegalArgumentException("Required argument \"venueId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getEventId() {
    // Unboxing would throw on an absent key, but fromBundle and Builder always set both keys.
    return (int) arguments.get("eventId");
  }

  @SuppressWarnings("unchecked")
  public int getVenueId() {
    return (int) arguments.get("venueId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both keys are written with putInt, which matches the getInt reads in fromBundle.
    if (arguments.containsKey("eventId")) {
      int eventId = (int) arguments.get("eventId");
      __result.putInt("eventId", eventId);
    }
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
    VenueMapFragmentArgs that = (VenueMapFragmentArgs) object;
    // The check ends at the first difference, comparing eventId's presence and value before
    // venueId's.
    if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
      return false;
    }
    if (getEventId() != that.getEventId()) {
      return false;
    }
    if (arguments.containsKey("venueId") != that.arguments.containsKey("venueId")) {
      return false;
    }
    if (getVenueId() != that.getVenueId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, eventId 2 and venueId 5 give 31 × 1 + 2 = 33, then 31 × 33 + 5 = 1028; swapping
    // the ids gives a different hash.
    result = 31 * result + getEventId();
    result = 31 * result + getVenueId();
    return result;
  }

  @Override
  public String toString() {
    // Lists eventId before venueId, for example VenueMapFragmentArgs{eventId=2, venueId=5}.
    return "VenueMapFragmentArgs{"
        + "eventId=" + getEventId() + ", venueId=" + getVenueId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setter calls on the builder leave the original unchanged.
     */
    public Builder(@NonNull VenueMapFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Both ids are needed up front, so every built instance has both keys.
     */
    public Builder(int eventId, int venueId) {
      this.arguments.put("eventId", eventId);
      this.arguments.put("venueId", venueId);
    }

    @NonNull
    public VenueMapFragmentArgs build() {
      // The constructor copies the map, so later setter calls on this builder do not change the
      // built instance.
      VenueMapFragmentArgs result = new VenueMapFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEventId(int eventId) {
      // Replaces the eventId value and returns the builder for chaining; venueId is untouched.
      this.arguments.put("eventId", eventId);
      return this;
    }

    @NonNull
    public Builder setVenueId(int venueId) {
      this.arguments.put("venueId", venueId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getEventId() {
      return (int) arguments.get("eventId");
    }

    @SuppressWarnings("unchecked")
    public int getVenueId() {
      return (int) arguments.get("venueId");
    }
  }
}
