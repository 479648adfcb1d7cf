/*
 * Static factory methods that each build the NavDirections for one navigation action. Every method
 * except actionScannerPop passes its arguments unchanged to the matching NavGraphDirections method
 * and returns that result, so calling either gives the same directions. Nothing is stored between
 * calls, so the methods can be called in any order.
 */
package com.mitavik.android.client.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.android.client.R;
import com.mitavik.ondemand.api.ZoneOptions;

public class NewScannerDirections {
  /**
   * The private constructor leaves the class as a holder of static methods only, so no instance of
   * it is ever created.
   */
  private NewScannerDirections() {
  }

  @NonNull
  public static NavDirections actionScannerPop() {
    // This is the only action built here instead of delegated: ActionOnlyNavDirections carries
    // just the action id and an empty arguments bundle, so navigating with it passes no arguments.
    return new ActionOnlyNavDirections(R.id.action_scanner_pop);
  }

  /**
   * zoneOptions must be non-null, while qrCode and lprVrn may be null; all three are handed to
   * NavGraphDirections in this order, with no checks here.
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
   * permissionMode is passed through as is, with no range check in this class.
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
   * username may be null and goes unchanged into the login graph action.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(
      @Nullable String username) {
    return NavGraphDirections.actionGlobalLoginGraph(username);
  }

  /**
   * Actions without arguments are typed as plain NavDirections because there is nothing extra for
   * a caller to set on them.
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
   * zoneId and zoneName are both nullable, so either may be missing when the reserve screen opens.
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
   * The order is venueId first, then initialMapId; swapping two ints here would still compile but
   * would open the wrong map.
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
