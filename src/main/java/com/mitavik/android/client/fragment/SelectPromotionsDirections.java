/*
 * Offers one screen a set of global navigation actions, each a static method that passes its
 * arguments straight to the NavGraphDirections method of the same name and returns what that
 * method builds. The returned NavDirections pairs an action id with an argument Bundle and is
 * meant for a NavController's navigate call. Nothing is stored between calls, so there is no
 * required call order.
 */
package com.mitavik.android.client.fragment;

import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class SelectPromotionsDirections {
  /**
   * Private constructor keeps the class from being created; it only holds static factories.
   */
  private SelectPromotionsDirections() {
  }

  /**
   * Arguments are passed on positionally; qrCode and smsNumber are both String, so mixing them up
   * would not be a compile error.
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
   * Shares the int scannerType parameter with actionGlobalScanner but yields a different action,
   * so the method name alone selects the target.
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

  public static NavDirections actionGlobalPaymentGraph() {
    return NavGraphDirections.actionGlobalPaymentGraph();
  }

  public static NavDirections actionGlobalParkingSessionFragment() {
    return NavGraphDirections.actionGlobalParkingSessionFragment();
  }

  /**
   * Although it takes nothing, this returns a typed action class rather than bare NavDirections,
   * so a caller can keep the specific type.
   */
  public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  /**
   * lotId is the first argument and zoneId the second; both are String, so the order must be kept
   * by hand.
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
   * Both ids are int and forwarded as venueId then mapId, so a reversed call compiles without
   * warning.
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
