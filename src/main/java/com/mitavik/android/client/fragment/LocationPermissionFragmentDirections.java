/*
 * Exposes the navigation actions reachable from the location-permission screen as static factory
 * methods. Every method forwards its arguments unchanged to the NavGraphDirections method of the
 * same name and returns that result. The class keeps no state and cannot be instantiated, so it
 * serves only as a namespace. No method validates or converts its input, so null strings or
 * unexpected ids reach NavGraphDirections exactly as given.
 */
package com.mitavik.android.client.fragment;

import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class LocationPermissionFragmentDirections {
  /**
   * The private constructor blocks instantiation, since every member is static.
   */
  private LocationPermissionFragmentDirections() {
  }

  /**
   * Returns the nested typed directions class rather than plain NavDirections, so callers keep
   * whatever that type offers beyond the interface. The three strings are forwarded in the order
   * received.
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

  /**
   * Takes no arguments and is declared as plain NavDirections, unlike the typed factories above.
   * Callers therefore see only the NavDirections interface.
   */
  public static NavDirections actionGlobalPaymentGraph() {
    return NavGraphDirections.actionGlobalPaymentGraph();
  }

  public static NavDirections actionGlobalParkingSessionFragment() {
    return NavGraphDirections.actionGlobalParkingSessionFragment();
  }

  /**
   * Declared with a typed return even though it takes no arguments, so callers receive the nested
   * class rather than the interface.
   */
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

  /**
   * The macro location id is an int here but a String in actionGlobalSpaceNumber and
   * actionGlobalReserveFragment. Callers must convert it to match each signature.
   */
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int macroLocationId) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(macroLocationId);
  }

  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(
      int parkingSessionId) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(parkingSessionId);
  }

  /**
   * Argument order matters here. Both parameters are int, so swapping macroLocationId and zoneId
   * still compiles but forwards the wrong values.
   */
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
}
