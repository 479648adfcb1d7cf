/*
 * Provides the email update screen with static factories, one per global navigation action. Each
 * forwards its parameters in the same order to the matching NavGraphDirections method and returns
 * that object untouched. Nothing here stores state or validates input. Parameter nullness is
 * expressed only through annotations: every reference parameter except login is @NonNull.
 */
package com.mitavik.android.client.fragment.updateaccount;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class UpdateEmailFragmentDirections {
  /**
   * The private constructor keeps this a holder of static methods only.
   */
  private UpdateEmailFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(
      @NonNull ZoneOptions zoneOptions, @NonNull String zoneId,
      @NonNull String spaceNumber) {
    // Passes zoneOptions along with two String identifiers. Callers must keep zoneId before
    // spaceNumber.
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions, zoneId, spaceNumber);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @NonNull String guestPassId) {
    // guestPassId is @NonNull by annotation only; this method performs no check of its own.
    return NavGraphDirections.actionGlobalGuestPassFragment(guestPassId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @NonNull String zoneId) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int deviceType) {
    // Both scanner factories take a single int deviceType yet lead to different actions. Choosing
    // the wrong one is not caught by the type system.
    return NavGraphDirections.actionGlobalNewScanner(deviceType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int deviceType) {
    return NavGraphDirections.actionGlobalScanner(deviceType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(
      @Nullable String login) {
    // A null login is accepted at this layer and passed straight through.
    return NavGraphDirections.actionGlobalLoginGraph(login);
  }

  @NonNull
  public static NavDirections actionGlobalPaymentGraph() {
    // Returns a plain NavDirections, so callers cannot reach any action-specific accessor.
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

  @NonNull
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(
      @NonNull String zoneId, @NonNull String licensePlate) {
    // Both arguments are Strings in the order zoneId, licensePlate. A transposed call compiles.
    return NavGraphDirections.actionGlobalReserveFragment(zoneId, licensePlate);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int venueId) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(
      int virtualZoneId) {
    // virtualZoneId is an int forwarded without bounds checking; any value, including zero or a
    // negative one, reaches the action.
    return NavGraphDirections.actionGlobalAddPromotionFragment(virtualZoneId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(
      int venueId, int venueLevelId) {
    // The two ints must arrive as venueId then venueLevelId, matching the delegate's order.
    return NavGraphDirections.actionGlobalVenueMapFragment(venueId, venueLevelId);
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
    // Like the other no-argument factories here, it only delegates and carries no arguments.
    return NavGraphDirections.actionGlobalMoreNavigationFragment();
  }
}
