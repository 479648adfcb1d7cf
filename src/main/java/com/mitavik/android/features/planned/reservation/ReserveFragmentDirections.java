/*
 * Builds the navigation commands the reservation screen sends: two actions without arguments, one
 * to venue details carrying a venueId and one to booking carrying seven values. The argument
 * actions keep their values in a raw map filled by their constructors, and getArguments copies
 * each present key into a Bundle with the matching typed put. The booking action rejects null
 * strings with an IllegalArgumentException at construction, so a bad call fails before any
 * navigation happens.
 */
package com.mitavik.android.features.planned.reservation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import net.cytenix.milwaukeev2.R;

public class ReserveFragmentDirections {
  private ReserveFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionReserveFragmentToReservationFilterFragment() {
    return new ActionOnlyNavDirections(R.id.action_reserveFragment_to_reservationFilterFragment);
  }

  @NonNull
  public static ActionReserveFragmentToVenueDetailScreenFragment actionReserveFragmentToVenueDetailScreenFragment(
      int venueId) {
    return new ActionReserveFragmentToVenueDetailScreenFragment(venueId);
  }

  @NonNull
  public static ActionReserveFragmentToBookReservationFragment actionReserveFragmentToBookReservationFragment(
      @NonNull String internalZoneCode, @NonNull String startDateTime, long dateStartTime,
      long dateEndTime, @NonNull String endDateTime, @NonNull String timeZoneAbbrev,
      @NonNull String timeZoneId) {
    return new ActionReserveFragmentToBookReservationFragment(internalZoneCode, startDateTime, dateStartTime, dateEndTime, endDateTime, timeZoneAbbrev, timeZoneId);
  }

  @NonNull
  public static NavDirections actionReserveFragmentToReservationDetailScreenFragment() {
    return new ActionOnlyNavDirections(R.id.action_reserveFragment_to_reservationDetailScreenFragment);
  }

  public static class ActionReserveFragmentToVenueDetailScreenFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionReserveFragmentToVenueDetailScreenFragment(int venueId) {
      // The constructor always stores venueId, so the containsKey check in getArguments holds and
      // getVenueId never reads a missing key.
      this.arguments.put("venueId", venueId);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("venueId")) {
        int venueId = (int) arguments.get("venueId");
        __result.putInt("venueId", venueId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_reserveFragment_to_venueDetailScreenFragment;
    }

    @SuppressWarnings("unchecked")
    public int getVenueId() {
      // The cast unboxes the stored Integer.
      return (int) arguments.get("venueId");
    }
  }

  public static class ActionReserveFragmentToBookReservationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionReserveFragmentToBookReservationFragment(@NonNull String internalZoneCode,
        @NonNull String startDateTime, long dateStartTime, long dateEndTime,
        @NonNull String endDateTime, @NonNull String timeZoneAbbrev, @NonNull String timeZoneId) {
      // Java callers can pass null despite @NonNull; this check turns that into an
      // IllegalArgumentException naming the argument. Since the constructor throws, a half-filled
      // map is never returned.
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
      if (startDateTime == null) {
        throw new IllegalArgumentException("Argument \"startDateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("startDateTime", startDateTime);
      // The two longs need no null check, as primitives cannot be null; they are stored boxed as
      // Long.
      this.arguments.put("dateStartTime", dateStartTime);
      this.arguments.put("dateEndTime", dateEndTime);
      if (endDateTime == null) {
        throw new IllegalArgumentException("Argument \"endDateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("endDateTime", endDateTime);
      if (timeZoneAbbrev == null) {
        throw new IllegalArgumentException("Argument \"timeZoneAbbrev\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timeZoneAbbrev", timeZoneAbbrev);
      if (timeZoneId == null) {
        throw new IllegalArgumentException("Argument \"timeZoneId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timeZoneId", timeZoneId);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("internalZoneCode")) {
        __result.putString("internalZoneCode", (String) arguments.get("internalZoneCode"));
      }
      if (arguments.containsKey("startDateTime")) {
        __result.putString("startDateTime", (String) arguments.get("startDateTime"));
      }
      if (arguments.containsKey("dateStartTime")) {
        // The (long) cast unboxes the stored Long; it works because the constructor only ever puts
        // long values under these keys.
        __result.putLong("dateStartTime", (long) arguments.get("dateStartTime"));
      }
      if (arguments.containsKey("dateEndTime")) {
        __result.putLong("dateEndTime", (long) arguments.get("dateEndTime"));
      }
      if (arguments.containsKey("endDateTime")) {
        __result.putString("endDateTime", (String) arguments.get("endDateTime"));
      }
      if (arguments.containsKey("timeZoneAbbrev")) {
        __result.putString("timeZoneAbbrev", (String) arguments.get("timeZoneAbbrev"));
      }
      if (arguments.containsKey("timeZoneId")) {
        __result.putString("timeZoneId", (String) arguments.get("timeZoneId"));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_reserveFragment_to_bookReservationFragment;
    }
  }
}
