/*
 * Gathers the global navigation actions available to one screen, each as a static method that
 * hands its arguments unchanged to the matching NavGraphDirections factory and returns that
 * factory's result as is. A caller passes the returned NavDirections, an action id paired with an
 * argument Bundle, to a NavController to move to the target destination. The class keeps no state,
 * so its methods can be called in any order and any number of times.
 */
package com.mitavik.android.client.fragment;

import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class ReservationQRCodeExpandedFragmentDirections {
  /**
   * Private so the class is never instantiated; all members are static.
   */
  private ReservationQRCodeExpandedFragmentDirections() {
  }

  /**
   * The three values are forwarded in the order received, so zoneOptions, qrCode and smsNumber
   * must keep their positions; swapping the two Strings would still compile.
   */
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(ZoneOptions zoneOptions,
      String qrCode, String smsNumber) {
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions,qrCode,smsNumber);
  }

  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(String guestPassId) {
    return NavGraphDirections.actionGlobalGuestPassFragment(guestPassId);
  }

  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      String zoneId) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneId);
  }

  /**
   * This method and actionGlobalScanner both take an int scannerType but return different action
   * types, so choosing the wrong one is not caught by the parameter list.
   */
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int scannerType) {
    return NavGraphDirections.actionGlobalNewScanner(scannerType);
  }

  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int scannerType) {
    return NavGraphDirections.actionGlobalScanner(scannerType);
  }

  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(String phone) {
    return NavGraphDirections.actionGlobalLoginGraph(phone);
  }

  /**
   * With no arguments to carry, the plain NavDirections interface is returned instead of a typed
   * action class.
   */
  public static NavDirections actionGlobalPaymentGraph() {
    return NavGraphDirections.actionGlobalPaymentGraph();
  }

  public static NavDirections actionGlobalParkingSessionFragment() {
    return NavGraphDirections.actionGlobalParkingSessionFragment();
  }

  /**
   * Takes no arguments yet still returns a typed action class, unlike the other no-argument
   * methods here that return plain NavDirections.
   */
  public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(String lotId, String zoneId) {
    return NavGraphDirections.actionGlobalReserveFragment(lotId,zoneId);
  }

  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int venueId) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
  }

  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(int promotionId) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(promotionId);
  }

  /**
   * venueId comes before mapId, and both are int, so a call with the two swapped still compiles.
   */
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int venueId, int mapId) {
    return NavGraphDirections.actionGlobalVenueMapFragment(venueId,mapId);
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
