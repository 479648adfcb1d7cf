/*
 * Builds the navigation requests that the on-demand zone detail info screen can hand to a
 * navigation controller, each pairing an action resource id with the values its target destination
 * takes. Two nested action types keep their values in a private map, filled by a private
 * constructor and chainable setters. When getArguments is called, they copy that map into a Bundle
 * under the same string keys. Every constructor here is private, so the static factory methods are
 * the only way in from outside. Actions shared across the whole graph are forwarded unchanged to
 * NavGraphDirections, and the one argument-free local action uses ActionOnlyNavDirections.
 */
package com.mitavik.android.client.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.android.client.R;
import com.mitavik.ondemand.api.ZoneOptions;

import io.mitavik.api.shared.models.PriceDetail;
import io.mitavik.api.shared.models.zone.Zone;

import java.io.Serializable;
import java.util.HashMap;

public class OnDemandZoneDetailInfoFragmentDirections {
  /**
   * Private, so the class is never instantiated and only holds the static factories and nested
   * action types.
   */
  private OnDemandZoneDetailInfoFragmentDirections(

  ) {
  }

  /**
   * Passes all seven values straight to the private constructor, which throws
   * IllegalArgumentException if currentZone is null; priceDetail and parkingStopTimeLocal may be
   * null.
   */
  @NonNull
  public static ActionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment actionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment(

      PriceDetail priceDetail,

      int duration,

      String parkingStopTimeLocal,

      int activePromoCodes,

      @NonNull Zone currentZone,

      int vehicleId,

      int billingId
  ) {
    return new ActionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment(priceDetail,duration,parkingStopTimeLocal,activePromoCodes,currentZone,vehicleId,billingId);
  }

  @NonNull
  public static NavDirections actionOnDemandZoneDetailInfoFragmentToGenerateParkingCodeFragment(

  ) {
    // Carries only the action id, so getArguments on the result yields an empty Bundle and the
    // target receives no values from here.
    return new ActionOnlyNavDirections(R.id.action_onDemandZoneDetailInfoFragment_to_generateParkingCodeFragment);
  }

  @NonNull
  public static ActionOnDemandZoneDetailInfoFragmentSelf actionOnDemandZoneDetailInfoFragmentSelf(

      @NonNull String internalZoneCode
  ) {
    // A null internalZoneCode is rejected by the constructor with IllegalArgumentException before
    // any action object is returned.
    return new ActionOnDemandZoneDetailInfoFragmentSelf(internalZoneCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(

      ZoneOptions options,

      String internalZoneCode,

      String spaceNumberParkZoneKey
  ) {
    // This factory and each global one below pass their arguments in the same order to the
    // NavGraphDirections method of the same name and return its result as is, so any argument
    // rules are those of that method.
    return NavGraphDirections.actionGlobalSpaceNumber(options,internalZoneCode,spaceNumberParkZoneKey);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(

      String sharedLinkId
  ) {
    return NavGraphDirections.actionGlobalGuestPassFragment(sharedLinkId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(

      String internalZoneCode
  ) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(internalZoneCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(

      int parkingSource
  ) {
    return NavGraphDirections.actionGlobalNewScanner(parkingSource);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(

      int source
  ) {
    return NavGraphDirections.actionGlobalScanner(source);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(

      String spaceNumberParkZoneKey
  ) {
    return NavGraphDirections.actionGlobalLoginGraph(spaceNumberParkZoneKey);
  }

  /**
   * The argument-free global factories are typed as plain NavDirections, while those that take
   * values return a nested NavGraphDirections type.
   */
  @NonNull
  public static NavDirections actionGlobalPaymentGraph(

  ) {
    return NavGraphDirections.actionGlobalPaymentGraph();
  }

  @NonNull
  public static NavDirections actionGlobalParkingSessionFragment(

  ) {
    return NavGraphDirections.actionGlobalParkingSessionFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment(

  ) {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment(

  ) {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(

      String query,

      String spaceNumberParkZoneKey
  ) {
    return NavGraphDirections.actionGlobalReserveFragment(query,spaceNumberParkZoneKey);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(

      int id
  ) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(id);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(

      int activeParkingSessionId
  ) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(activeParkingSessionId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(

      int venueId,

      int defaultParkingSource
  ) {
    return NavGraphDirections.actionGlobalVenueMapFragment(venueId,defaultParkingSource);
  }

  @NonNull
  public static NavDirections actionGlobalVehicleGraph(

  ) {
    return NavGraphDirections.actionGlobalVehicleGraph();
  }

  @NonNull
  public static NavDirections actionGlobalKillSwitchFragment(

  ) {
    return NavGraphDirections.actionGlobalKillSwitchFragment();
  }

  @NonNull
  public static NavDirections actionGlobalOptionalUpdateFragment(

  ) {
    return NavGraphDirections.actionGlobalOptionalUpdateFragment();
  }

  @NonNull
  public static NavDirections actionGlobalForceUpdateFragment(

  ) {
    return NavGraphDirections.actionGlobalForceUpdateFragment();
  }

  @NonNull
  public static NavDirections actionGlobalMoreNavigationFragment(

  ) {
    return NavGraphDirections.actionGlobalMoreNavigationFragment();
  }

  /**
   * Action to the park confirmation destination carrying seven values, any of which the caller may
   * change through the setters before navigating.
   */
  public static class ActionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment implements NavDirections {
    /**
     * Map from argument name to boxed value. The constructor puts all seven keys and nothing
     * removes them, so every key is present for the object's whole life, which the int getters
     * rely on when they unbox.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment(
        PriceDetail priceDetail,
        int duration,
        String parkingStopTimeLocal,
        int activePromoCodes,
        @NonNull Zone currentZone,
        int vehicleId,
        int billingId) {
      this.arguments.put("priceDetail", priceDetail);
      this.arguments.put("duration", duration);
      this.arguments.put("parkingStopTimeLocal", parkingStopTimeLocal);
      this.arguments.put("activePromoCodes", activePromoCodes);
      // Checked between puts, so a null zone aborts construction after some keys are set; no
      // half-filled object escapes, because the exception leaves the constructor.
      if (currentZone == null) {
        throw new IllegalArgumentException("Argument \"currentZone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentZone", currentZone);
      this.arguments.put("vehicleId", vehicleId);
      this.arguments.put("billingId", billingId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment setPriceDetail(
        PriceDetail priceDetail) {
      // Overwrites the existing entry; unlike for currentZone, null is accepted here.
      this.arguments.put("priceDetail", priceDetail);
      return this;
    }

    @NonNull
    public ActionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment setDuration(int duration) {
      // Each int setter autoboxes into the map and returns this so calls can chain, e.g.
      // setDuration(30).setVehicleId(7).
      this.arguments.put("duration", duration);
      return this;
    }

    @NonNull
    public ActionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment setParkingStopTimeLocal(
          String parkingStopTimeLocal) {
      this.arguments.put("parkingStopTimeLocal", parkingStopTimeLocal);
      return this;
    }

    @NonNull
    public ActionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment setActivePromoCodes(
        int activePromoCodes) {
      this.arguments.put("activePromoCodes", activePromoCodes);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment setCurrentZone(
        @NonNull Zone currentZone) {
      // Same guard as the constructor, which keeps the non-null promise of getCurrentZone true
      // after any setter call.
      if (currentZone == null) {
        throw new IllegalArgumentException("Argument \"currentZone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentZone", currentZone);
      return this;
    }

    @NonNull
    public ActionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment setVehicleId(int vehicleId) {
      this.arguments.put("vehicleId", vehicleId);
      return this;
    }

    @NonNull
    public ActionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment setBillingId(int billingId) {
      this.arguments.put("billingId", billingId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so setter changes made after an earlier call show
      // up only in later results.
      Bundle __result = new Bundle();
      if (arguments.containsKey("priceDetail")) {
        PriceDetail priceDetail = (PriceDetail) arguments.get("priceDetail");
        // The storage form is chosen by the declared class, not by the value. If PriceDetail
        // implements Parcelable, or the value is null, it is stored as a Parcelable (null casts to
        // null). Otherwise a Serializable PriceDetail goes in with putSerializable, and a class
        // that is neither makes getArguments throw UnsupportedOperationException when it runs, not
        // at construction.
        if (Parcelable.class.isAssignableFrom(PriceDetail.class) || priceDetail == null) {
          __result.putParcelable("priceDetail", Parcelable.class.cast(priceDetail));
        } else if (Serializable.class.isAssignableFrom(PriceDetail.class)) {
          __result.putSerializable("priceDetail", Serializable.class.cast(priceDetail));
        } else {
          throw new UnsupportedOperationException(PriceDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("duration")) {
        // The cast unboxes the stored Integer; only the constructor and the int setter write this
        // key, so it always holds a non-null Integer.
        int duration = (int) arguments.get("duration");
        __result.putInt("duration", duration);
      }
      if (arguments.containsKey("parkingStopTimeLocal")) {
        String parkingStopTimeLocal = (String) arguments.get("parkingStopTimeLocal");
        __result.putString("parkingStopTimeLocal", parkingStopTimeLocal);
      }
      if (arguments.containsKey("activePromoCodes")) {
        int activePromoCodes = (int) arguments.get("activePromoCodes");
        __result.putInt("activePromoCodes", activePromoCodes);
      }
      if (arguments.containsKey("currentZone")) {
        Zone currentZone = (Zone) arguments.get("currentZone");
        // Same declared-type rule as priceDetail; the null half of the condition is never true
        // here, since both the constructor and the setter reject a null zone.
        if (Parcelable.class.isAssignableFrom(Zone.class) || currentZone == null) {
          __result.putParcelable("currentZone", Parcelable.class.cast(currentZone));
        } else if (Serializable.class.isAssignableFrom(Zone.class)) {
          __result.putSerializable("currentZone", Serializable.class.cast(currentZone));
        } else {
          throw new UnsupportedOperationException(Zone.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("vehicleId")) {
        int vehicleId = (int) arguments.get("vehicleId");
        __result.putInt("vehicleId", vehicleId);
      }
      if (arguments.containsKey("billingId")) {
        int billingId = (int) arguments.get("billingId");
        __result.putInt("billingId", billingId);
      }
      return __result;
    }

    /**
     * Returns whatever was last stored, which may be null.
     */
    @SuppressWarnings("unchecked")
    public PriceDetail getPriceDetail() {
      return (PriceDetail) arguments.get("priceDetail");
    }

    public int getDuration() {
      // Unboxing a missing entry would throw NullPointerException, but construction guarantees the
      // key.
      return (int) arguments.get("duration");
    }

    @SuppressWarnings("unchecked")
    public String getParkingStopTimeLocal() {
      return (String) arguments.get("parkingStopTimeLocal");
    }

    public int getActivePromoCodes() {
      return (int) arguments.get("activePromoCodes");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Zone getCurrentZone() {
      return (Zone) arguments.get("currentZone");
    }

    public int getVehicleId() {
      return (int) arguments.get("vehicleId");
    }

    public int getBillingId() {
      return (int) arguments.get("billingId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Requires the exact same class, so only another instance of this action type can compare
      // equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment that = (ActionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment) object;
      // For each argument, key presence is compared first and then the value. Objects use a
      // null-safe equals and ints use ==.
      if (arguments.containsKey("priceDetail") != that.arguments.containsKey("priceDetail")) {
        return false;
      }
      if (getPriceDetail() != null ? !getPriceDetail().equals(that.getPriceDetail()) : that.getPriceDetail() != null) {
        return false;
      }
      if (arguments.containsKey("duration") != that.arguments.containsKey("duration")) {
        return false;
      }
      if (getDuration() != that.getDuration()) {
        return false;
      }
      if (arguments.containsKey("parkingStopTimeLocal") != that.arguments.containsKey("parkingStopTimeLocal")) {
        return false;
      }
      if (getParkingStopTimeLocal() != null ? !getParkingStopTimeLocal().equals(that.getParkingStopTimeLocal()) : that.getParkingStopTimeLocal() != null) {
        return false;
      }
      if (arguments.containsKey("activePromoCodes") != that.arguments.containsKey("activePromoCodes")) {
        return false;
      }
      if (getActivePromoCodes() != that.getActivePromoCodes()) {
        return false;
      }
      if (arguments.containsKey("currentZone") != that.arguments.containsKey("currentZone")) {
        return false;
      }
      if (getCurrentZone() != null ? !getCurrentZone().equals(that.getCurrentZone()) : that.getCurrentZone() != null) {
        return false;
      }
      if (arguments.containsKey("vehicleId") != that.arguments.containsKey("vehicleId")) {
        return false;
      }
      if (getVehicleId() != that.getVehicleId()) {
        return false;
      }
      if (arguments.containsKey("billingId") != that.arguments.containsKey("billingId")) {
        return false;
      }
      if (getBillingId() != that.getBillingId()) {
        return false;
      }
      // Included so equality stays consistent with hashCode, which also mixes in the action id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each value in with result = 31 * result + h, in the same order as equals compares
      // them, using 0 for a null object and the int itself for int fields; overflow wraps silently
      // in int arithmetic.
      int result = 1;
      result = 31 * result + (getPriceDetail() != null ? getPriceDetail().hashCode() : 0);
      result = 31 * result + getDuration();
      result = 31 * result + (getParkingStopTimeLocal() != null ? getParkingStopTimeLocal().hashCode() : 0);
      result = 31 * result + getActivePromoCodes();
      result = 31 * result + (getCurrentZone() != null ? getCurrentZone().hashCode() : 0);
      result = 31 * result + getVehicleId();
      result = 31 * result + getBillingId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Calls every getter, so the PriceDetail and Zone parts print through their own toString.
      return "ActionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment(actionId=" + getActionId() + "){"
          + "priceDetail=" + getPriceDetail()
          + ", duration=" + getDuration()
          + ", parkingStopTimeLocal=" + getParkingStopTimeLocal()
          + ", activePromoCodes=" + getActivePromoCodes()
          + ", currentZone=" + getCurrentZone()
          + ", vehicleId=" + getVehicleId()
          + ", billingId=" + getBillingId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action this object stands for, the same for every instance.
      return R.id.action_onDemandZoneDetailInfoFragment_to_parkConfirmationFragment;
    }
  }

  /**
   * Action whose id names a move from the zone detail info destination to itself, carrying only
   * the required internalZoneCode.
   */
  public static class ActionOnDemandZoneDetailInfoFragmentSelf implements NavDirections {
    /**
     * Holds the single internalZoneCode entry, present and non-null from construction on.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionOnDemandZoneDetailInfoFragmentSelf(
        @NonNull String internalZoneCode) {
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOnDemandZoneDetailInfoFragmentSelf setInternalZoneCode(
        @NonNull String internalZoneCode) {
      // Rejects null so the non-null promise of getInternalZoneCode holds after any call.
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle per call containing just the zone code under the same key name as the
      // map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("internalZoneCode")) {
        String internalZoneCode = (String) arguments.get("internalZoneCode");
        __result.putString("internalZoneCode", internalZoneCode);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getInternalZoneCode() {
      return (String) arguments.get("internalZoneCode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOnDemandZoneDetailInfoFragmentSelf that = (ActionOnDemandZoneDetailInfoFragmentSelf) object;
      // Presence is compared before value, matching the pattern of the larger action above.
      if (arguments.containsKey("internalZoneCode") != that.arguments.containsKey("internalZoneCode")) {
        return false;
      }
      if (getInternalZoneCode() != null ? !getInternalZoneCode().equals(that.getInternalZoneCode()) : that.getInternalZoneCode() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Worked example: with internalZoneCode "A" (hash 65), result goes 1, then 31 * 1 + 65 = 96,
      // then 31 * 96 + actionId = 2976 + actionId.
      int result = 1;
      result = 31 * result + (getInternalZoneCode() != null ? getInternalZoneCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOnDemandZoneDetailInfoFragmentSelf(actionId=" + getActionId() + "){"
          + "internalZoneCode=" + getInternalZoneCode()
          + "}";
    }

    @Override
    public int getActionId() {
      // Constant id, so two instances differ only by their zone code.
      return R.id.action_onDemandZoneDetailInfoFragment_self;
    }
  }
}
