/*
 * Provides factory methods for every navigation action available from the guest pass screen. Only
 * one action belongs to this screen: moving to the zone detail info screen. Its NavDirections
 * class keeps the zone code in a map and pairs it with a fixed action id. Every other method
 * passes its parameters unchanged to the NavGraphDirections method of the same name, so callers
 * can reach the graph's global actions through this class too. Each call returns a new action
 * object that the caller hands to the navigation controller.
 */
package com.mitavik.android.client.fragment.ondemand.guestpass;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalAddPromotionFragment;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalGuestPassFragment;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalLoginGraph;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalNewScanner;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalPreferredMembershipFragment;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalReserveFragment;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalScanner;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalSpaceNumber;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalVenueDetailScreenFragment;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalVenueMapFragment;
import com.mitavik.android.client.R;
import com.mitavik.ondemand.api.ZoneOptions;

import java.util.HashMap;

public class GuestPassFragmentDirections {
  private GuestPassFragmentDirections() {
  }

  /**
   * Creates the screen-specific action. Its constructor throws IllegalArgumentException for a null
   * zone code, so a returned action always carries one.
   */
  @NonNull
  public static ActionGuestPassFragmentToOnDemandZoneDetailInfoFragment actionGuestPassFragmentToOnDemandZoneDetailInfoFragment(
      @NonNull String internalZoneCode) {
    return new ActionGuestPassFragmentToOnDemandZoneDetailInfoFragment(internalZoneCode);
  }

  /**
   * Forwards all three arguments in the same order. The result type and any checks on them come
   * from NavGraphDirections.
   */
  @NonNull
  public static ActionGlobalSpaceNumber actionGlobalSpaceNumber(@NonNull ZoneOptions zoneOptions,
      @NonNull String locationName, @NonNull String signageCode) {
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions, locationName, signageCode);
  }

  /**
   * Offers the global action back into the guest pass screen itself, again keyed only by the zone
   * code.
   */
  @NonNull
  public static ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @NonNull String internalZoneCode) {
    return NavGraphDirections.actionGlobalGuestPassFragment(internalZoneCode);
  }

  @NonNull
  public static ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @NonNull String internalZoneCode) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(internalZoneCode);
  }

  /**
   * Passes the int purchaseItem straight through, untouched.
   */
  @NonNull
  public static ActionGlobalNewScanner actionGlobalNewScanner(
      int purchaseItem) {
    return NavGraphDirections.actionGlobalNewScanner(purchaseItem);
  }

  @NonNull
  public static ActionGlobalScanner actionGlobalScanner(
      int purchaseItem) {
    return NavGraphDirections.actionGlobalScanner(purchaseItem);
  }

  @NonNull
  public static ActionGlobalLoginGraph actionGlobalLoginGraph(@NonNull String name) {
    return NavGraphDirections.actionGlobalLoginGraph(name);
  }

  /**
   * Global actions without parameters are returned as plain NavDirections, while those with
   * parameters keep their specific action types.
   */
  @NonNull
  public static NavDirections actionGlobalPaymentGraph() {
    return NavGraphDirections.actionGlobalPaymentGraph();
  }

  @NonNull
  public static NavDirections actionGlobalParkingSessionFragment() {
    return NavGraphDirections.actionGlobalParkingSessionFragment();
  }

  @NonNull
  public static ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  /**
   * Both strings are forwarded in the order locationId, then locationName. Swapping them would not
   * be caught by the types.
   */
  @NonNull
  public static ActionGlobalReserveFragment actionGlobalReserveFragment(
      @NonNull String locationId, @NonNull String locationName) {
    return NavGraphDirections.actionGlobalReserveFragment(locationId, locationName);
  }

  @NonNull
  public static ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int venueId) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
  }

  @NonNull
  public static ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(int footprintId) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(footprintId);
  }

  /**
   * The two ints share a type, so callers must keep the order venueId, then footprintId.
   */
  @NonNull
  public static ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int venueId,
      int footprintId) {
    return NavGraphDirections.actionGlobalVenueMapFragment(venueId, footprintId);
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
   * A NavDirections that pairs a fixed action id with the zone code. The navigation controller
   * reads both through getActionId and getArguments.
   */
  public static class ActionGuestPassFragmentToOnDemandZoneDetailInfoFragment implements NavDirections {
    /**
     * The only key stored is "internalZoneCode". The constructor always puts it, and the setter
     * only replaces it with a non-null value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the factory method above, which passes the caller's
     * zone code.
     */
    private ActionGuestPassFragmentToOnDemandZoneDetailInfoFragment(
        @NonNull String internalZoneCode) {
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
    }

    /**
     * Replaces the zone code on this same object and returns it, so calls can be chained before
     * navigating.
     */
    @NonNull
    public ActionGuestPassFragmentToOnDemandZoneDetailInfoFragment setInternalZoneCode(
        @NonNull String internalZoneCode) {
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
      // Builds a new Bundle on each call, so a Bundle already returned does not follow later
      // setInternalZoneCode calls.
      Bundle __result = new Bundle();
      if (arguments.containsKey("internalZoneCode")) {
        String internalZoneCode = (String) arguments.get("internalZoneCode");
        __result.putString("internalZoneCode", internalZoneCode);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The same resource id for every instance; navigation uses it to pick the destination.
      return R.id.action_guestPassFragment_to_onDemandZoneDetailInfoFragment;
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
      ActionGuestPassFragmentToOnDemandZoneDetailInfoFragment that = (ActionGuestPassFragmentToOnDemandZoneDetailInfoFragment) object;
      if (arguments.containsKey("internalZoneCode") != that.arguments.containsKey("internalZoneCode")) {
        return false;
      }
      // Null-aware comparison of the zone code: equals is called only when this side's code is
      // non-null.
      if (getInternalZoneCode() != null ? !getInternalZoneCode().equals(that.getInternalZoneCode()) : that.getInternalZoneCode() != null) {
        return false;
      }
      // Action ids are compared too. Since all instances of this class return the same constant,
      // the zone code decides equality here.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: for zone code "A", result goes 1 → 31*1+65=96, then 31*96 plus the action id.
      result = 31 * result + (getInternalZoneCode() != null ? getInternalZoneCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Puts the action id before the argument values, e.g. for inspecting navigation calls in
      // logs.
      return "ActionGuestPassFragmentToOnDemandZoneDetailInfoFragment(actionId=" + getActionId() + "){"
          + "internalZoneCode=" + getInternalZoneCode()
          + "}";
    }
  }
}
