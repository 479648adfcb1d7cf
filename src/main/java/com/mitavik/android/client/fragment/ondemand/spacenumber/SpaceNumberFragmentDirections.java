/*
 * Describes the navigation moves available from the space-number screen as NavDirections objects
 * that pair an action id with an argument Bundle. Two nested classes cover the moves defined
 * locally: one to zone detail info and one to the guest pass screen. They keep their arguments in
 * a map and copy them into a fresh Bundle on each getArguments call. The remaining static methods
 * pass their parameters straight through to the matching NavGraphDirections factories, so global
 * actions can be reached through this class as well.
 */
package com.mitavik.android.client.fragment.ondemand.spacenumber;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.android.client.R;
import com.mitavik.ondemand.api.ZoneOptions;

import java.util.HashMap;

/**
 * Static entry point only. Callers pass the returned object to a navigation controller, which
 * reads getActionId and getArguments.
 */
public class SpaceNumberFragmentDirections {
  /**
   * Private, so the class is never instantiated and works purely as a namespace for its factories.
   */
  private SpaceNumberFragmentDirections() {
  }

  /**
   * A null internalZoneCode fails right here, because the nested constructor throws
   * IllegalArgumentException.
   */
  public static ActionSpaceNumberToOnDemandZoneDetailInfoFragment actionSpaceNumberToOnDemandZoneDetailInfoFragment(
      String internalZoneCode) {
    return new ActionSpaceNumberToOnDemandZoneDetailInfoFragment(internalZoneCode);
  }

  public static ActionSpaceNumberToGuestPassFragment actionSpaceNumberToGuestPassFragment(
      String internalZoneCode) {
    return new ActionSpaceNumberToGuestPassFragment(internalZoneCode);
  }

  /**
   * From here down, each method forwards its parameters unchanged to NavGraphDirections and
   * returns its result, so any checks on those arguments happen there.
   */
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(
      ZoneOptions zoneOptions, String internalZoneCode, String locationNumber) {
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions, internalZoneCode, locationNumber);
  }

  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      String internalZoneCode) {
    return NavGraphDirections.actionGlobalGuestPassFragment(internalZoneCode);
  }

  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      String internalZoneCode) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(internalZoneCode);
  }

  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int uiMode) {
    return NavGraphDirections.actionGlobalNewScanner(uiMode);
  }

  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int uiMode) {
    return NavGraphDirections.actionGlobalScanner(uiMode);
  }

  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(
      String message) {
    return NavGraphDirections.actionGlobalLoginGraph(message);
  }

  /**
   * Takes no parameters, so the declared return type is the plain NavDirections interface and not
   * a named action class.
   */
  public static NavDirections actionGlobalPaymentGraph() {
    return NavGraphDirections.actionGlobalPaymentGraph();
  }

  public static NavDirections actionGlobalParkingSessionFragment() {
    return NavGraphDirections.actionGlobalParkingSessionFragment();
  }

  public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment(
      ) {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(
      String zoneName, String platformTransactionId) {
    return NavGraphDirections.actionGlobalReserveFragment(zoneName, platformTransactionId);
  }

  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int id) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(id);
  }

  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(
      int source) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(source);
  }

  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(
      int id, int venueId) {
    return NavGraphDirections.actionGlobalVenueMapFragment(id, venueId);
  }

  public static NavDirections actionGlobalVehicleGraph() {
    return NavGraphDirections.actionGlobalVehicleGraph();
  }

  public static NavDirections actionGlobalKillSwitchFragment() {
    return NavGraphDirections.actionGlobalKillSwitchFragment();
  }

  public static NavDirections actionGlobalOptionalUpdateFragment() {
    return NavGraphDirections.actionGlobalOptionalUpdateFragment();
  }

  public static NavDirections actionGlobalForceUpdateFragment() {
    return NavGraphDirections.actionGlobalForceUpdateFragment();
  }

  public static NavDirections actionGlobalMoreNavigationFragment() {
    return NavGraphDirections.actionGlobalMoreNavigationFragment();
  }

  /**
   * Move to the zone detail info screen with one argument, internalZoneCode, which the constructor
   * and the setter both keep non-null.
   */
  public static class ActionSpaceNumberToOnDemandZoneDetailInfoFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. The keys must match the names the destination
     * reads from its Bundle.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the outer factory. Rejecting null means the map always
     * holds a non-null String under internalZoneCode.
     */
    private ActionSpaceNumberToOnDemandZoneDetailInfoFragment(String internalZoneCode) {
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
    }

    /**
     * Overwrites the stored code and returns this so calls can be chained. It applies the same
     * null rule as the constructor.
     */
    public ActionSpaceNumberToOnDemandZoneDetailInfoFragment setInternalZoneCode(
        String internalZoneCode) {
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing the returned Bundle does not change this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("internalZoneCode")) {
        String internalZoneCode = (String) arguments.get("internalZoneCode");
        __result.putString("internalZoneCode", internalZoneCode);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The resource id that ties this object to the action declared in the navigation graph.
      return R.id.action_spaceNumber_to_onDemandZoneDetailInfoFragment;
    }

    @SuppressWarnings("unchecked")
    public String getInternalZoneCode() {
      return (String) arguments.get("internalZoneCode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Compares exact classes instead of using instanceof, so a subclass instance never equals
      // this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSpaceNumberToOnDemandZoneDetailInfoFragment that = (ActionSpaceNumberToOnDemandZoneDetailInfoFragment) object;
      // Presence is compared before value. With a single key that is always set, this check
      // normally passes.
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
      int result = 1;
      // Starts at 1 and folds in each field with a factor of 31. For a code whose hashCode is 65,
      // the step gives 31*1+65 = 96, and the next line gives 96*31 + actionId = 2976 + actionId.
      result = 31 * result + (getInternalZoneCode() != null ? getInternalZoneCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSpaceNumberToOnDemandZoneDetailInfoFragment(actionId=" + getActionId() + "){"
          + "internalZoneCode=" + getInternalZoneCode()
          + "}";
    }
  }

  /**
   * Move to the guest pass screen. It carries a required internalZoneCode and an optional required
   * flag that is stored only once setRequired is called.
   */
  public static class ActionSpaceNumberToGuestPassFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSpaceNumberToGuestPassFragment(String internalZoneCode) {
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
    }

    /**
     * Stores the flag boxed. Until this is called, the map has no required key.
     */
    public ActionSpaceNumberToGuestPassFragment setRequired(boolean required) {
      this.arguments.put("required", required);
      return this;
    }

    public ActionSpaceNumberToGuestPassFragment setInternalZoneCode(String internalZoneCode) {
      if (internalZoneCode == null) {
        throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("internalZoneCode", internalZoneCode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Writes false when the flag was never set, so the destination Bundle always contains a
      // required entry.
      if (arguments.containsKey("required")) {
        boolean required = (boolean) arguments.get("required");
        __result.putBoolean("required", required);
      } else {
        __result.putBoolean("required", false);
      }
      if (arguments.containsKey("internalZoneCode")) {
        String internalZoneCode = (String) arguments.get("internalZoneCode");
        __result.putString("internalZoneCode", internalZoneCode);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_spaceNumber_to_guestPassFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getRequired() {
      // Falls back to false when unset, matching the default that getArguments writes.
      if (!arguments.containsKey("required")) {
        return false;
      }
      return (boolean) arguments.get("required");
    }

    @SuppressWarnings("unchecked")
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
      ActionSpaceNumberToGuestPassFragment that = (ActionSpaceNumberToGuestPassFragment) object;
      // Because presence is compared here, an action where setRequired(false) was called does not
      // equal one where it was never called. Their getRequired values, Bundles and hash codes are
      // still identical.
      if (arguments.containsKey("required") != that.arguments.containsKey("required")) {
        return false;
      }
      if (getRequired() != that.getRequired()) {
        return false;
      }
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
      int result = 1;
      // Adds the flag as 1 or 0. A missing flag reads as false and so contributes 0.
      result = 31 * result + (getRequired() ? 1 : 0);
      result = 31 * result + (getInternalZoneCode() != null ? getInternalZoneCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSpaceNumberToGuestPassFragment(actionId=" + getActionId() + "){"
          + "required=" + getRequired()
          + ", internalZoneCode=" + getInternalZoneCode()
          + "}";
    }
  }
}
