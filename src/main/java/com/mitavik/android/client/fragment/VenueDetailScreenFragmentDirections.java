/*
 * Exposes the global navigation actions usable from one screen as static methods, each delegating
 * with unchanged arguments to the NavGraphDirections method of the same name. Each returns the
 * object that method builds, a NavDirections holding an action id and an argument Bundle, for a
 * NavController to navigate with. The class has no fields, so calls share no state and need no
 * particular order.
 */
package com.mitavik.android.client.fragment;

import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class VenueDetailScreenFragmentDirections {
  /**
   * Private so no instance is ever made; callers use the static methods directly.
   */
  private VenueDetailScreenFragmentDirections() {
  }

  /**
   * zoneOptions, qrCode and smsNumber go through in this exact order; the two String parameters
   * can be swapped without a compile error.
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

  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int scannerType) {
    return NavGraphDirections.actionGlobalNewScanner(scannerType);
  }

  /**
   * Same int scannerType parameter as actionGlobalNewScanner, but the two produce different action
   * types, so the method chosen decides the destination.
   */
  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int scannerType) {
    return NavGraphDirections.actionGlobalScanner(scannerType);
  }

  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(String phone) {
    return NavGraphDirections.actionGlobalLoginGraph(phone);
  }

  public static NavDirections actionGlobalPaymentGraph() {
    return NavGraphDirections.actionGlobalPaymentGraph();
  }

  public static NavDirections actionGlobalParkingSessionFragment() {
    return NavGraphDirections.actionGlobalParkingSessionFragment();
  }

  /**
   * Returns a typed action class even with no arguments, while most other argument-free methods
   * here return plain NavDirections.
   */
  public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  /**
   * Both ids are String and forwarded as lotId then zoneId, so passing them in the wrong order
   * still compiles.
   */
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
   * venueId precedes mapId; as both are int, the compiler does not catch a swap.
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
