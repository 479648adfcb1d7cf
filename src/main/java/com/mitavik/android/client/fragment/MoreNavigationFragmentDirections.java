/*
 * Lists the navigation actions available from the more-navigation screen. Six local actions target
 * destinations by an R.id action id, and the global actions forward unchanged to
 * NavGraphDirections. Five of the local actions carry no arguments and are built as
 * ActionOnlyNavDirections. The promotions-list action needs a parking session id, so it gets its
 * own NavDirections class, which keeps the id in a map and writes it into a Bundle when navigation
 * asks for arguments. The outer class holds no state and cannot be instantiated.
 */
package com.mitavik.android.client.fragment;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.android.client.R;
import com.mitavik.ondemand.api.ZoneOptions;

import java.util.HashMap;

public class MoreNavigationFragmentDirections {
  private MoreNavigationFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections pairs the action id with an empty arguments bundle, so the target
   * screen receives no extra arguments.
   */
  public static NavDirections actionMoreNavigationFragmentToNotificationSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreNavigationFragment_to_notificationSettingsFragment);
  }

  public static NavDirections actionMoreNavigationFragmentToAccountSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreNavigationFragment_to_accountSettingsFragment);
  }

  public static NavDirections actionMoreNavigationFragmentToGatedParkingFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreNavigationFragment_to_gatedParkingFragment);
  }

  public static NavDirections actionMoreNavigationFragmentToContactUsFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreNavigationFragment_to_contactUsFragment);
  }

  /**
   * This is the only local action that takes an argument. The value is stored at construction, and
   * setParkingSessionId can replace it before the directions are used.
   */
  public static ActionMoreNavigationFragmentToListPromotions actionMoreNavigationFragmentToListPromotions(
      int parkingSessionId) {
    return new ActionMoreNavigationFragmentToListPromotions(parkingSessionId);
  }

  public static NavDirections actionMoreNavigationFragmentToFavoritesListFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreNavigationFragment_to_favoritesListFragment);
  }

  /**
   * From here on, each method matches the global factories of the other screens and simply
   * forwards to NavGraphDirections.
   */
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(
      ZoneOptions zoneOptions, String macroLocationId,
      String keyboardVisibility) {
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions, macroLocationId, keyboardVisibility);
  }

  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      String guestPassToken) {
    return NavGraphDirections.actionGlobalGuestPassFragment(guestPassToken);
  }

  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      String zoneId) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneId);
  }

  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int authState) {
    return NavGraphDirections.actionGlobalNewScanner(authState);
  }

  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int authState) {
    return NavGraphDirections.actionGlobalScanner(authState);
  }

  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(String email) {
    return NavGraphDirections.actionGlobalLoginGraph(email);
  }

  public static NavDirections actionGlobalPaymentGraph() {
    return NavGraphDirections.actionGlobalPaymentGraph();
  }

  public static NavDirections actionGlobalParkingSessionFragment() {
    return NavGraphDirections.actionGlobalParkingSessionFragment();
  }

  public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(
      String macroLocationId, String defaultStartTime) {
    return NavGraphDirections.actionGlobalReserveFragment(macroLocationId, defaultStartTime);
  }

  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int macroLocationId) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(macroLocationId);
  }

  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(
      int parkingSessionId) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(parkingSessionId);
  }

  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int macroLocationId,
      int zoneId) {
    return NavGraphDirections.actionGlobalVenueMapFragment(macroLocationId, zoneId);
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
   * Carries the parking session id for the promotions-list action and supplies it to navigation as
   * a Bundle.
   */
  public static class ActionMoreNavigationFragmentToListPromotions implements NavDirections {
    /**
     * Raw map keyed by argument name, holding the id boxed as an Integer. getArguments,
     * getParkingSessionId, equals and hashCode all read from this map.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMoreNavigationFragmentToListPromotions(int parkingSessionId) {
      this.arguments.put("parkingSessionId", parkingSessionId);
    }

    @SuppressWarnings("unchecked")
    public ActionMoreNavigationFragmentToListPromotions setParkingSessionId(int parkingSessionId) {
      this.arguments.put("parkingSessionId", parkingSessionId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Both the constructor and the setter put this key, so the check holds on every instance.
      // The bundle key matches the map key, so the destination reads the value back as
      // parkingSessionId.
      if (arguments.containsKey("parkingSessionId")) {
        // The cast unboxes the stored Integer.
        int parkingSessionId = (int) arguments.get("parkingSessionId");
        __outBundle.putInt("parkingSessionId", parkingSessionId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // The action id is fixed for the class, so two instances differ only by parking session id.
      return R.id.action_moreNavigationFragment_to_listPromotions;
    }

    @SuppressWarnings("unchecked")
    public int getParkingSessionId() {
      // Unboxes the stored Integer. The constructor sets the key, so the lookup finds a value.
      return (int) arguments.get("parkingSessionId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMoreNavigationFragmentToListPromotions that = (ActionMoreNavigationFragmentToListPromotions) object;
      // Key presence is compared first, then the value, then the action id. Since every instance
      // has the key set, the presence check never decides the result on its own.
      if (arguments.containsKey("parkingSessionId") != that.arguments.containsKey("parkingSessionId")) {
        return false;
      }
      if (getParkingSessionId() != that.getParkingSessionId()) {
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
      // Mixes the id and the action id with multiplier 31. For id 5, the first step gives 31*1+5 =
      // 36, and the result is 31*36+actionId = 1116+actionId, wrapping on int overflow. Equal
      // objects share both values, so they hash alike.
      result = 31 * result + getParkingSessionId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as
      // ActionMoreNavigationFragmentToListPromotions(actionId=N){parkingSessionId=5}, where N is
      // the resource value of the action.
      return "ActionMoreNavigationFragmentToListPromotions(actionId=" + getActionId() + "){"
          + "parkingSessionId=" + getParkingSessionId()
          + "}";
    }
  }
}
