/*
 * Supplies the password update screen with static navigation factories. Each one calls the
 * NavGraphDirections method of the same name with identical arguments and returns its result
 * unchanged. No instances can be created and no state is kept, so repeated calls depend only on
 * what the delegate returns. Action-specific return types appear where arguments exist, and also
 * for the preferred membership action.
 */
package com.mitavik.android.client.fragment.updateaccount;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class UpdatePasswordFragmentDirections {
  /**
   * Kept private so the class acts purely as a namespace for the factories.
   */
  private UpdatePasswordFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(
      @NonNull ZoneOptions zoneOptions, @NonNull String zoneId,
      @NonNull String spaceNumber) {
    // Three @NonNull parameters are passed through without checks. The two Strings go in the order
    // zoneId, spaceNumber.
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions, zoneId, spaceNumber);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @NonNull String guestPassId) {
    return NavGraphDirections.actionGlobalGuestPassFragment(guestPassId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @NonNull String zoneId) {
    // The single zoneId String is forwarded as given.
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int deviceType) {
    // deviceType is an int with no validation here. The new scanner action and the plain scanner
    // action share this signature shape.
    return NavGraphDirections.actionGlobalNewScanner(deviceType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int deviceType) {
    return NavGraphDirections.actionGlobalScanner(deviceType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(
      @Nullable String login) {
    // login may be null by its annotation, unlike every other reference parameter in the class.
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
    // Takes no arguments yet returns a nested action type, unlike the other argument-free
    // factories, which return plain NavDirections.
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(
      @NonNull String zoneId, @NonNull String licensePlate) {
    // zoneId precedes licensePlate. Because both are Strings, mistakes in order surface only at
    // the destination.
    return NavGraphDirections.actionGlobalReserveFragment(zoneId, licensePlate);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int venueId) {
    // venueId is an int forwarded unchecked.
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(
      int virtualZoneId) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(virtualZoneId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(
      int venueId, int venueLevelId) {
    // Venue and level identifiers are both ints; their order here must mirror the delegate's.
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
    // Forwards to the delegate and returns its NavDirections as-is.
    return NavGraphDirections.actionGlobalMoreNavigationFragment();
  }
}
