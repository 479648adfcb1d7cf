/*
 * Offers static shortcuts from the reservation confirmation screen to global navigation actions.
 * Each method passes its arguments unchanged, in the same order, to the matching
 * NavGraphDirections factory and returns that factory's result. The class holds no state, and its
 * private constructor keeps it from being instantiated, so it is reached only through these static
 * calls.
 */
package com.mitavik.android.client.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class ReservationConfirmFragmentDirections {
  private ReservationConfirmFragmentDirections() {
  }

  /**
   * zoneOptions carries no nullness annotation and is forwarded as given; no argument is checked
   * in this class.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(ZoneOptions zoneOptions,
      @NonNull String lotName, @NonNull String spaceNumber) {
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions,lotName,spaceNumber);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @NonNull String checkoutType) {
    return NavGraphDirections.actionGlobalGuestPassFragment(checkoutType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @NonNull String zoneNumber) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneNumber);
  }

  /**
   * requestCode is handed on as is; the caller picks the value and this method adds nothing to it.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int requestCode) {
    return NavGraphDirections.actionGlobalNewScanner(requestCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int requestCode) {
    return NavGraphDirections.actionGlobalScanner(requestCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(@NonNull String extra) {
    return NavGraphDirections.actionGlobalLoginGraph(extra);
  }

  /**
   * This action takes no arguments and returns the plain NavDirections type, which is the type the
   * called factory declares.
   */
  @NonNull
  public static NavDirections actionGlobalPaymentGraph() {
    return NavGraphDirections.actionGlobalPaymentGraph();
  }

  @NonNull
  public static NavDirections actionGlobalParkingSessionFragment() {
    return NavGraphDirections.actionGlobalParkingSessionFragment();
  }

  /**
   * Takes no arguments yet returns a specific action type, matching what
   * NavGraphDirections.actionGlobalPreferredMembershipFragment returns.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  /**
   * requestID is the only parameter in this class marked nullable, so a caller may pass null for
   * it while lotName must be non-null.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(@NonNull String lotName,
      @Nullable String requestID) {
    return NavGraphDirections.actionGlobalReserveFragment(lotName,requestID);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(int venueId) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(
      int promotionId) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(promotionId);
  }

  /**
   * venueId and zoneId keep their order when forwarded; swapping them at a call site would still
   * compile, since both are int.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int venueId, int zoneId) {
    return NavGraphDirections.actionGlobalVenueMapFragment(venueId,zoneId);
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
}
