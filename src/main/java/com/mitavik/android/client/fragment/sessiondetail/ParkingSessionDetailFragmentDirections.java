/*
 * Gives the parking session detail screen static factories for navigation actions. Each factory
 * passes its arguments unchanged to the same-named NavGraphDirections method and returns that
 * result. The class holds no state and cannot be instantiated. Factories that take arguments
 * return a NavGraphDirections nested action type. All but one argument-free factory return a plain
 * NavDirections.
 */
package com.mitavik.android.client.fragment.sessiondetail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class ParkingSessionDetailFragmentDirections {
  /**
   * Private, so no instance can exist and only the static factories are reachable.
   */
  private ParkingSessionDetailFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(
      @NonNull ZoneOptions zoneOptions, @NonNull String zoneId,
      @NonNull String spaceNumber) {
    // zoneId and spaceNumber are both Strings. Swapping them still compiles but sends each value
    // under the other's name.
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
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int deviceType) {
    // deviceType is forwarded as given; no range check happens here.
    return NavGraphDirections.actionGlobalNewScanner(deviceType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int deviceType) {
    return NavGraphDirections.actionGlobalScanner(deviceType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(
      @Nullable String login) {
    // login is the only parameter marked @Nullable, and a null is forwarded as-is.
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
    // The one argument-free factory whose declared return is a nested action type rather than
    // plain NavDirections, so callers receive that type.
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(
      @NonNull String zoneId, @NonNull String licensePlate) {
    // Parameter order is zoneId then licensePlate. Both are Strings, so the compiler cannot catch
    // a transposition.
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
    return NavGraphDirections.actionGlobalAddPromotionFragment(virtualZoneId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(
      int venueId, int venueLevelId) {
    // venueId comes before venueLevelId. Both are ints, so a swap compiles silently.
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
    return NavGraphDirections.actionGlobalMoreNavigationFragment();
  }
}
