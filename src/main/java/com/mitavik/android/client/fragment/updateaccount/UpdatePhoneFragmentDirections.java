/*
 * Offers the phone update screen static factories, one per global navigation action. Each hands
 * its parameters unchanged to NavGraphDirections and returns what it gets back. The class is
 * stateless and cannot be instantiated. Argument-taking factories return nested action types,
 * while all argument-free ones except preferred membership return plain NavDirections.
 */
package com.mitavik.android.client.fragment.updateaccount;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class UpdatePhoneFragmentDirections {
  /**
   * No instances are possible; every member is static.
   */
  private UpdatePhoneFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(
      @NonNull ZoneOptions zoneOptions, @NonNull String zoneId,
      @NonNull String spaceNumber) {
    // spaceNumber is a String, not a number type, and must follow zoneId.
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions, zoneId, spaceNumber);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @NonNull String guestPassId) {
    // guestPassId goes through with only its @NonNull annotation standing behind it.
    return NavGraphDirections.actionGlobalGuestPassFragment(guestPassId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @NonNull String zoneId) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int deviceType) {
    return NavGraphDirections.actionGlobalNewScanner(deviceType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int deviceType) {
    // Distinct from the new scanner factory even though both accept only an int deviceType.
    return NavGraphDirections.actionGlobalScanner(deviceType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(
      @Nullable String login) {
    // A null login passes through unchanged; no default is substituted at this layer.
    return NavGraphDirections.actionGlobalLoginGraph(login);
  }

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
    // Returns a nested action type despite taking no arguments.
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(
      @NonNull String zoneId, @NonNull String licensePlate) {
    // Two Strings, zoneId then licensePlate. A swapped call compiles and sends the wrong values.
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
    // Any int value of virtualZoneId is forwarded, since no check runs here.
    return NavGraphDirections.actionGlobalAddPromotionFragment(virtualZoneId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(
      int venueId, int venueLevelId) {
    // Order is venueId then venueLevelId. Both being ints, the compiler cannot detect a swap.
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
    // Delegates directly and returns a plain NavDirections with no arguments.
    return NavGraphDirections.actionGlobalMoreNavigationFragment();
  }
}
