/*
 * Moves two navigation arguments, an int page number and a boolean historical flag, between an
 * Android Bundle and a typed object. fromBundle reads both keys into a private map and throws
 * IllegalArgumentException if either key is absent. The getters, toBundle, equals, hashCode and
 * toString all read that same map. Builder keeps its own map, filled either from both values or
 * from an existing instance, and build copies it into a new instance, so later builder changes
 * never reach an object already built.
 */
package com.mitavik.android.client.fragment.sessiondetail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ParkingSessionDetailFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name and holding boxed Integer and Boolean values; the map is raw, so every
   * read casts. Each construction path stores both keys.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map after construction.
   */
  private ParkingSessionDetailFragmentArgs() {
  }

  /**
   * Copies the entries instead of keeping the builder's map, so reusing a Builder after build
   * leaves this instance unchanged.
   */
  private ParkingSessionDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ParkingSessionDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ParkingSessionDetailFragmentArgs __result = new ParkingSessionDetailFragmentArgs();
    // Set before any read so the bundle unparcels its values with the loader that loaded this
    // class.
    bundle.setClassLoader(ParkingSessionDetailFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order. A bundle missing both keys therefore reports
    // historicalPageNumber, not historical.
    if (bundle.containsKey("historicalPageNumber")) {
      int historicalPageNumber;
      // Bundle.getInt yields 0 if the key maps to a value of another type, so only presence is
      // enforced, not type.
      historicalPageNumber = bundle.getInt("historicalPageNumber");
      __result.arguments.put("historicalPageNumber", historicalPageNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"historicalPageNumber\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("historical")) {
      boolean historical;
      historical = bundle.getBoolean("historical");
      __result.arguments.put("historical", historical);
    } else {
      throw new IllegalArgumentException("Required argument \"historical\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getHistoricalPageNumber() {
    // The cast unboxes the stored Integer. It cannot meet null, because both keys are always set.
    return (int) arguments.get("historicalPageNumber");
  }

  @SuppressWarnings("unchecked")
  public boolean getHistorical() {
    return (boolean) arguments.get("historical");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the same keys fromBundle expects, so fromBundle(toBundle()) yields an equal instance.
    if (arguments.containsKey("historicalPageNumber")) {
      int historicalPageNumber;
      historicalPageNumber = (int) arguments.get("historicalPageNumber");
      __result.putInt("historicalPageNumber", historicalPageNumber);
    }
    if (arguments.containsKey("historical")) {
      boolean historical;
      historical = (boolean) arguments.get("historical");
      __result.putBoolean("historical", historical);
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
    ParkingSessionDetailFragmentArgs that = (ParkingSessionDetailFragmentArgs) object;
    // Key presence is compared before values, so the unboxing getters only run once both sides
    // agree that the key exists.
    if (arguments.containsKey("historicalPageNumber") != that.arguments.containsKey("historicalPageNumber")) {
      return false;
    }
    if (getHistoricalPageNumber() != that.getHistoricalPageNumber()) {
      return false;
    }
    if (arguments.containsKey("historical") != that.arguments.containsKey("historical")) {
      return false;
    }
    if (getHistorical() != that.getHistorical()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Mixes in the same two values equals compares. For page 3 and historical true: 31*1+3=34,
    // then 31*34+1=1055.
    result = 31 * result + getHistoricalPageNumber();
    result = 31 * result + (getHistorical() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // For page 3 and historical true this gives
    // ParkingSessionDetailFragmentArgs{historicalPageNumber=3, historical=true}.
    return "ParkingSessionDetailFragmentArgs{"
        + "historicalPageNumber=" + getHistoricalPageNumber()
        + ", historical=" + getHistorical()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Both values are required here, so any instance this builder produces holds both keys.
     */
    public Builder(int historicalPageNumber, boolean historical) {
      this.arguments.put("historicalPageNumber", historicalPageNumber);
      this.arguments.put("historical", historical);
    }

    /**
     * Lets one value change without touching the source: new
     * Builder(args).setHistorical(false).build() leaves args as it was.
     */
    public Builder(@NonNull ParkingSessionDetailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ParkingSessionDetailFragmentArgs build() {
      // Each call makes a distinct instance from the current values, so two calls give equal but
      // separate objects.
      ParkingSessionDetailFragmentArgs result = new ParkingSessionDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setHistoricalPageNumber(int historicalPageNumber) {
      this.arguments.put("historicalPageNumber", historicalPageNumber);
      return this;
    }

    @NonNull
    public Builder setHistorical(boolean historical) {
      this.arguments.put("historical", historical);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getHistoricalPageNumber() {
      return (int) arguments.get("historicalPageNumber");
    }

    @SuppressWarnings("unchecked")
    public boolean getHistorical() {
      return (boolean) arguments.get("historical");
    }
  }
}
