/*
 * Builds navigation requests for the booking screen: one factory creates a typed action toward the
 * reservation confirmation destination, and every other method hands an app-wide action over to
 * NavGraphDirections unchanged. The nested action class keeps six values in a private map keyed by
 * argument name. Its constructor fills all six, fluent setters overwrite them, and getArguments
 * copies them into a Bundle when the navigation library asks for them. Its equals, hashCode and
 * toString read the same map through the getters and add the action id, so two requests match only
 * when every value and the action agree.
 */
package com.mitavik.android.client.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.android.client.R;
import com.mitavik.ondemand.api.ZoneOptions;

import java.util.HashMap;

public class BookReservationFragmentDirections {
  /**
   * Private so the class is used only through its static factories.
   */
  private BookReservationFragmentDirections() {
  }

  /**
   * The only way to obtain the confirmation action, since its constructor is private; a null in
   * any of the four String arguments throws IllegalArgumentException before an object is returned,
   * while the two long values accept any number.
   */
  @NonNull
  public static ActionBookReservationFragmentToReservationConfirmFragment actionBookReservationFragmentToReservationConfirmFragment(
      @NonNull String startTime, @NonNull String endTime, long dateStartTime, long dateEndTime,
      @NonNull String timeZoneAbbr, @NonNull String timeZoneId) {
    return new ActionBookReservationFragmentToReservationConfirmFragment(startTime, endTime, dateStartTime, dateEndTime, timeZoneAbbr, timeZoneId);
  }

  /**
   * Forwards to the global action in NavGraphDirections so it can also be reached from this
   * screen; the nullness annotations are not enforced at runtime, so a null passes straight
   * through and any handling happens in NavGraphDirections.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(@Nullable ZoneOptions options,
      @NonNull String spaceNumber, String zoneId) {
    return NavGraphDirections.actionGlobalSpaceNumber(options, spaceNumber, zoneId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @NonNull String passId) {
    return NavGraphDirections.actionGlobalGuestPassFragment(passId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @Nullable String zoneId) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneId);
  }

  /**
   * mode is passed on as is, with no range check here.
   */
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int mode) {
    return NavGraphDirections.actionGlobalNewScanner(mode);
  }

  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int mode) {
    return NavGraphDirections.actionGlobalScanner(mode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(@NonNull String errorMessage) {
    return NavGraphDirections.actionGlobalLoginGraph(errorMessage);
  }

  /**
   * Methods without parameters return the plain NavDirections type the delegate declares, because
   * there is nothing to set.
   */
  @NonNull
  public static NavDirections actionGlobalPaymentGraph() {
    return NavGraphDirections.actionGlobalPaymentGraph();
  }

  @NonNull
  public static NavDirections actionGlobalParkingSessionFragment() {
    return NavGraphDirections.actionGlobalParkingSessionFragment();
  }

  public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(
      @NonNull String reservationId, @NonNull String etag) {
    return NavGraphDirections.actionGlobalReserveFragment(reservationId, etag);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int venueId) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
  }

  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(
      int callingScreen) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(callingScreen);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int starredVenueId,
      int tabId) {
    return NavGraphDirections.actionGlobalVenueMapFragment(starredVenueId, tabId);
  }

  @NonNull
  public static NavDirections actionGlobalVehicleGraph() {
    return NavGraphDirections.actionGlobalVehicleGraph();
  }

  @NonNull
  public static NavDirections actionGlobalKillSwitchFragment() {
    return NavGraphDirections.actionGlobalKillSwitchFragment();
  }

  @NonNull
  public static NavDirections actionGlobalOptionalUpdateFragment() {
    return NavGraphDirections.actionGlobalOptionalUpdateFragment();
  }

  @NonNull
  public static NavDirections actionGlobalForceUpdateFragment() {
    return NavGraphDirections.actionGlobalForceUpdateFragment();
  }

  @NonNull
  public static NavDirections actionGlobalMoreNavigationFragment() {
    return NavGraphDirections.actionGlobalMoreNavigationFragment();
  }

  /**
   * Navigation request for the confirmation action; each instance holds its own mutable arguments,
   * and getActionId ties it to a single action id.
   */
  public static class ActionBookReservationFragmentToReservationConfirmFragment implements NavDirections {
    /**
     * Raw map from argument name to value, where the two long values are stored boxed as Long. The
     * constructor puts every key and no code removes one, so all six keys stay present for the
     * object's whole life.
     */
    private final HashMap arguments = new HashMap();

    private ActionBookReservationFragmentToReservationConfirmFragment(
        @NonNull String startTime, @NonNull String endTime, long dateStartTime, long dateEndTime,
        @NonNull String timeZoneAbbr, @NonNull String timeZoneId) {
      // Checks run one argument at a time, so a null endTime throws after startTime has already
      // been stored; the half-filled object is never returned because the constructor does not
      // complete.
      if (startTime == null) {
        throw new IllegalArgumentException("Argument \"startTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("startTime", startTime);
      if (endTime == null) {
        throw new IllegalArgumentException("Argument \"endTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("endTime", endTime);
      this.arguments.put("dateStartTime", dateStartTime);
      this.arguments.put("dateEndTime", dateEndTime);
      if (timeZoneAbbr == null) {
        throw new IllegalArgumentException("Argument \"timeZoneAbbr\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timeZoneAbbr", timeZoneAbbr);
      if (timeZoneId == null) {
        throw new IllegalArgumentException("Argument \"timeZoneId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timeZoneId", timeZoneId);
    }

    /**
     * Setters validate exactly as the constructor does, replace the stored value and return this,
     * so calls chain, e.g. action.setStartTime(a).setEndTime(b).
     */
    @NonNull
    public ActionBookReservationFragmentToReservationConfirmFragment setStartTime(
        @NonNull String startTime) {
      if (startTime == null) {
        throw new IllegalArgumentException("Argument \"startTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("startTime", startTime);
      return this;
    }

    @NonNull
    public ActionBookReservationFragmentToReservationConfirmFragment setEndTime(
        @NonNull String endTime) {
      if (endTime == null) {
        throw new IllegalArgumentException("Argument \"endTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("endTime", endTime);
      return this;
    }

    /**
     * Any long is accepted, including zero and negative values, and no order against dateEndTime
     * is enforced.
     */
    @NonNull
    public ActionBookReservationFragmentToReservationConfirmFragment setDateStartTime(
        long dateStartTime) {
      this.arguments.put("dateStartTime", dateStartTime);
      return this;
    }

    @NonNull
    public ActionBookReservationFragmentToReservationConfirmFragment setDateEndTime(
        long dateEndTime) {
      this.arguments.put("dateEndTime", dateEndTime);
      return this;
    }

    @NonNull
    public ActionBookReservationFragmentToReservationConfirmFragment setTimeZoneAbbr(
        @NonNull String timeZoneAbbr) {
      if (timeZoneAbbr == null) {
        throw new IllegalArgumentException("Argument \"timeZoneAbbr\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timeZoneAbbr", timeZoneAbbr);
      return this;
    }

    @NonNull
    public ActionBookReservationFragmentToReservationConfirmFragment setTimeZoneId(
        @NonNull String timeZoneId) {
      if (timeZoneId == null) {
        throw new IllegalArgumentException("Argument \"timeZoneId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timeZoneId", timeZoneId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // None of the containsKey checks can fail in this class, since every key is set at
      // construction; Strings go in with putString and longs with putLong, under the same names
      // the map uses.
      if (arguments.containsKey("startTime")) {
        String startTime = (String) arguments.get("startTime");
        __result.putString("startTime", startTime);
      }
      if (arguments.containsKey("endTime")) {
        String endTime = (String) arguments.get("endTime");
        __result.putString("endTime", endTime);
      }
      if (arguments.containsKey("dateStartTime")) {
        long dateStartTime = (long) arguments.get("dateStartTime");
        __result.putLong("dateStartTime", dateStartTime);
      }
      if (arguments.containsKey("dateEndTime")) {
        long dateEndTime = (long) arguments.get("dateEndTime");
        __result.putLong("dateEndTime", dateEndTime);
      }
      if (arguments.containsKey("timeZoneAbbr")) {
        String timeZoneAbbr = (String) arguments.get("timeZoneAbbr");
        __result.putString("timeZoneAbbr", timeZoneAbbr);
      }
      if (arguments.containsKey("timeZoneId")) {
        String timeZoneId = (String) arguments.get("timeZoneId");
        __result.putString("timeZoneId", timeZoneId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStartTime() {
      return (String) arguments.get("startTime");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEndTime() {
      return (String) arguments.get("endTime");
    }

    /**
     * The cast unboxes the stored Long; it cannot meet a missing key because the constructor
     * always stores this one.
     */
    @SuppressWarnings("unchecked")
    public long getDateStartTime() {
      return (long) arguments.get("dateStartTime");
    }

    @SuppressWarnings("unchecked")
    public long getDateEndTime() {
      return (long) arguments.get("dateEndTime");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTimeZoneAbbr() {
      return (String) arguments.get("timeZoneAbbr");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTimeZoneId() {
      return (String) arguments.get("timeZoneId");
    }

    /**
     * Equality is by value: the same key presence and equal values for all six arguments, then the
     * same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Using getClass rather than instanceof means an instance of a subclass never equals an
      // instance of this class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBookReservationFragmentToReservationConfirmFragment that = (ActionBookReservationFragmentToReservationConfirmFragment) object;
      if (arguments.containsKey("startTime") != that.arguments.containsKey("startTime")) {
        return false;
      }
      // Null-safe comparison in which two nulls count as equal and a null against a non-null does
      // not; the constructor and setters never store null, so this always ends in String.equals.
      if (getStartTime() != null ? !getStartTime().equals(that.getStartTime()) : that.getStartTime() != null) {
        return false;
      }
      if (arguments.containsKey("endTime") != that.arguments.containsKey("endTime")) {
        return false;
      }
      if (getEndTime() != null ? !getEndTime().equals(that.getEndTime()) : that.getEndTime() != null) {
        return false;
      }
      if (arguments.containsKey("dateStartTime") != that.arguments.containsKey("dateStartTime")) {
        return false;
      }
      // Comparing with != is correct here because the getters return a primitive long, not a boxed
      // Long.
      if (getDateStartTime() != that.getDateStartTime()) {
        return false;
      }
      if (arguments.containsKey("dateEndTime") != that.arguments.containsKey("dateEndTime")) {
        return false;
      }
      if (getDateEndTime() != that.getDateEndTime()) {
        return false;
      }
      if (arguments.containsKey("timeZoneAbbr") != that.arguments.containsKey("timeZoneAbbr")) {
        return false;
      }
      if (getTimeZoneAbbr() != null ? !getTimeZoneAbbr().equals(that.getTimeZoneAbbr()) : that.getTimeZoneAbbr() != null) {
        return false;
      }
      if (arguments.containsKey("timeZoneId") != that.arguments.containsKey("timeZoneId")) {
        return false;
      }
      if (getTimeZoneId() != null ? !getTimeZoneId().equals(that.getTimeZoneId()) : that.getTimeZoneId() != null) {
        return false;
      }
      // Checked last; both sides are of the same class here, so they return the same constant and
      // this passes whenever the earlier checks do.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the same values equals compares, in the same order, with multiplier 31, so equal
      // objects always give equal hashes.
      int result = 1;
      result = 31 * result + (getStartTime() != null ? getStartTime().hashCode() : 0);
      result = 31 * result + (getEndTime() != null ? getEndTime().hashCode() : 0);
      // Folds 64 bits into 32 by XOR of the high and low halves, as Long.hashCode does; for
      // example 0x100000001 gives 1 ^ 1 = 0, the same hash as 0.
      result = 31 * result + (int) (getDateStartTime() ^ (getDateStartTime() >>> 32));
      result = 31 * result + (int) (getDateEndTime() ^ (getDateEndTime() >>> 32));
      result = 31 * result + (getTimeZoneAbbr() != null ? getTimeZoneAbbr().hashCode() : 0);
      result = 31 * result + (getTimeZoneId() != null ? getTimeZoneId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and then all six arguments in declaration order.
      return "ActionBookReservationFragmentToReservationConfirmFragment(actionId=" + getActionId() + "){"
          + "startTime=" + getStartTime()
          + ", " + "endTime=" + getEndTime()
          + ", " + "dateStartTime=" + getDateStartTime()
          + ", " + "dateEndTime=" + getDateEndTime()
          + ", " + "timeZoneAbbr=" + getTimeZoneAbbr()
          + ", " + "timeZoneId=" + getTimeZoneId()
          + "}";
    }

    @Override
    public int getActionId() {
      // The action id that NavController looks up when navigating with this request; equals and
      // hashCode include it.
      return R.id.action_bookReservationFragment_to_reservationConfirmFragment;
    }
  }
}
