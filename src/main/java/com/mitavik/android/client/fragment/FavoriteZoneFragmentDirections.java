/*
 * Gives the favorite zone screen access to the shared global navigation actions through static
 * methods with the same names. Each call passes its arguments straight to NavGraphDirections and
 * returns that object without inspecting or changing it. The class keeps no state, so the calls
 * can be made in any order and from any number of places.
 */
package com.mitavik.android.client.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class FavoriteZoneFragmentDirections {
  /**
   * Private constructor, so only the static members are ever used.
   */
  private FavoriteZoneFragmentDirections() {
  }

  /**
   * options may be null, and zoneId carries no annotation; nothing is validated here before
   * NavGraphDirections receives the three values.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(@Nullable ZoneOptions options,
      @NonNull String spaceNumber, String zoneId) {
    return NavGraphDirections.actionGlobalSpaceNumber(options, spaceNumber, zoneId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @NonNull String passId) {
    return NavGraphDirections.actionGlobalGuestPassFragment(passId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @Nullable String zoneId) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneId);
  }

  /**
   * The int mode is passed along untouched; any meaning or range belongs to the receiving code.
   */
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int mode) {
    return NavGraphDirections.actionGlobalNewScanner(mode);
  }

  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int mode) {
    return NavGraphDirections.actionGlobalScanner(mode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(@NonNull String errorMessage) {
    return NavGraphDirections.actionGlobalLoginGraph(errorMessage);
  }

  @NonNull
  public static NavDirections actionGlobalPaymentGraph() {
    return NavGraphDirections.actionGlobalPaymentGraph();
  }

  @NonNull
  public static NavDirections actionGlobalParkingSessionFragment() {
    return NavGraphDirections.actionGlobalParkingSessionFragment();
  }

  public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  /**
   * reservationId and etag are both String, so their order at the call site is not checked by the
   * compiler; they are forwarded in the order given.
   */
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(
      @NonNull String reservationId, @NonNull String etag) {
    return NavGraphDirections.actionGlobalReserveFragment(reservationId, etag);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int venueId) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
  }

  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(
      int callingScreen) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(callingScreen);
  }

  /**
   * Two int parameters in a fixed order: starredVenueId first, then tabId, each forwarded
   * unchanged.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int starredVenueId,
      int tabId) {
    return NavGraphDirections.actionGlobalVenueMapFragment(starredVenueId, tabId);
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

  /**
   * Like every parameterless method here, this returns whatever NavGraphDirections creates, typed
   * only as NavDirections.
   */
  @NonNull
  public static NavDirections actionGlobalMoreNavigationFragment() {
    return NavGraphDirections.actionGlobalMoreNavigationFragment();
  }
}
