/*
 * Static factory methods that each return the NavDirections for a navigation action.
 * actionScannerPop builds its directions itself. Each of the other methods forwards its arguments
 * unchanged to the method of the same name on NavGraphDirections and returns that object. The
 * class keeps no state.
 */
package com.mitavik.android.client.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.android.client.R;
import com.mitavik.ondemand.api.ZoneOptions;

public class ScannerDirections {
  /**
   * The private constructor blocks instantiation; callers use the static methods only.
   */
  private ScannerDirections() {
  }

  @NonNull
  public static NavDirections actionScannerPop() {
    // ActionOnlyNavDirections wraps the pop action id with no arguments, so the destination gets
    // an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_scanner_pop);
  }

  /**
   * zoneOptions is required; qrCode and lprVrn are nullable, and all three go through untouched in
   * the same order.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(
      @NonNull ZoneOptions zoneOptions, @Nullable String qrCode, @Nullable String lprVrn) {
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions, qrCode, lprVrn);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @NonNull String passQrCode) {
    return NavGraphDirections.actionGlobalGuestPassFragment(passQrCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @NonNull String displayedImageUrl) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(displayedImageUrl);
  }

  /**
   * The int permissionMode is forwarded without validation; any value accepted by the navigation
   * graph reaches the scanner.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int permissionMode) {
    return NavGraphDirections.actionGlobalNewScanner(permissionMode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int permissionMode) {
    return NavGraphDirections.actionGlobalScanner(permissionMode);
  }

  /**
   * A null username is allowed and forwarded as is.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(
      @Nullable String username) {
    return NavGraphDirections.actionGlobalLoginGraph(username);
  }

  /**
   * Argument-free actions return plain NavDirections, since they have no fields for a caller to
   * set.
   */
  @NonNull
  public static NavDirections actionGlobalPaymentGraph() {
    return NavGraphDirections.actionGlobalPaymentGraph();
  }

  @NonNull
  public static NavDirections actionGlobalParkingSessionFragment() {
    return NavGraphDirections.actionGlobalParkingSessionFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment(
      ) {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  /**
   * Both zone arguments may be null and are passed unchanged.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(
      @Nullable String zoneId, @Nullable String zoneName) {
    return NavGraphDirections.actionGlobalReserveFragment(zoneId, zoneName);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int venueId) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(
      int parkingOrderId) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(parkingOrderId);
  }

  /**
   * venueId comes before initialMapId; both are ints, so the compiler cannot catch them being
   * swapped.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int venueId,
      int initialMapId) {
    return NavGraphDirections.actionGlobalVenueMapFragment(venueId, initialMapId);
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
