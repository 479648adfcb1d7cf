/*
 * Collects the global navigation actions available from the notification-settings screen. Every
 * method forwards its arguments unchanged to the NavGraphDirections method of the same name and
 * returns that result. No screen-specific actions are declared, and the class keeps no state and
 * cannot be instantiated. Input is neither checked nor converted, so nulls or unexpected ids pass
 * straight through.
 */
package com.mitavik.android.client.fragment;

import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class NotificationSettingsFragmentDirections {
  /**
   * The constructor is private, so the class serves only as a holder of static factories.
   */
  private NotificationSettingsFragmentDirections() {
  }

  /**
   * Returns the typed nested class. The three arguments are forwarded in the order received, and
   * keyboardVisibility is passed as a String with no conversion.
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

  /**
   * actionGlobalNewScanner and actionGlobalScanner take the same int authState but lead to
   * different actions. Picking the wrong one still compiles without error.
   */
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

  /**
   * Both macroLocationId and defaultStartTime are Strings forwarded without parsing, so no format
   * check happens in this class.
   */
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(
      String macroLocationId, String defaultStartTime) {
    return NavGraphDirections.actionGlobalReserveFragment(macroLocationId, defaultStartTime);
  }

  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int macroLocationId) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(macroLocationId);
  }

  /**
   * parkingSessionId is forwarded as an int, the same type and name used by the more-navigation
   * promotions-list action.
   */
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

  /**
   * The kill-switch, optional-update and force-update actions take no arguments and return the
   * plain NavDirections interface.
   */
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
}
