/*
 * Gives the reservation filter screen the same set of global navigation shortcuts, each forwarding
 * its arguments unchanged and in order to the matching NavGraphDirections factory and returning
 * what that factory returns. There is no state to share, and the private constructor leaves the
 * static methods as the only way in.
 */
package com.mitavik.android.client.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class ReservationFilterFragmentDirections {
  private ReservationFilterFragmentDirections() {
  }

  /**
   * zoneOptions has no nullness annotation and passes straight through; this class validates none
   * of its arguments.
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
   * The int requestCode is forwarded without change; this method gives it no meaning of its own.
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
   * Argument-free actions like this one come back as the general NavDirections type, as the called
   * factory declares.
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
   * Despite having no arguments, this returns the specific action type that NavGraphDirections
   * declares for it.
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
   * Only requestID may be null here; lotName is marked non-null and is forwarded first, matching
   * the factory's parameter order.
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
   * Both ids are int, so the compiler cannot catch a swapped venueId and zoneId; they are
   * forwarded in the order given.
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
