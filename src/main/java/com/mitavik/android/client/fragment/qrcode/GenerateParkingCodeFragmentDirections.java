/*
 * Static navigation actions for the parking code screen, mirroring the global routes of the shared
 * navigation graph. Each factory passes its arguments, unchanged and in the same order, to
 * NavGraphDirections and returns that object. No route here is local to this screen, and no state
 * is kept, so the methods may be called in any order.
 */
package com.mitavik.android.client.fragment.qrcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class GenerateParkingCodeFragmentDirections {
  /**
   * Private so that only the static methods are used.
   */
  private GenerateParkingCodeFragmentDirections() {
  }

  /**
   * zoneOptions and source are required; a null parentScreen is allowed and passed through.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(@NonNull ZoneOptions zoneOptions,
      @NonNull String source, @Nullable String parentScreen) {
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions, source, parentScreen);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @NonNull String guestPassCode) {
    // The guest pass code goes straight to the global guest pass route.
    return NavGraphDirections.actionGlobalGuestPassFragment(guestPassCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @NonNull String zoneCode) {
    // zoneCode is required and forwarded without checks.
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int parkingSessionId) {
    // Needs the parking session id, the same value that actionGlobalScanner takes.
    return NavGraphDirections.actionGlobalNewScanner(parkingSessionId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int parkingSessionId) {
    return NavGraphDirections.actionGlobalScanner(parkingSessionId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(@NonNull String key) {
    // The key is forwarded as the login graph's argument.
    return NavGraphDirections.actionGlobalLoginGraph(key);
  }

  /**
   * Argument-free routes such as payment and parking session return plain NavDirections.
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
   * Though it carries no arguments, this route returns a named NavGraphDirections type.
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
   * Both reservation arguments are nullable, so a reservation can be opened without a zone or a
   * start time.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(@Nullable String zoneCode,
      @Nullable String startTime) {
    return NavGraphDirections.actionGlobalReserveFragment(zoneCode, startTime);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(int id) {
    // The venue id is forwarded unchanged to the venue detail screen.
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(id);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(int id) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(id);
  }

  /**
   * Argument order is venueId then zone; both are ints, so a swap would not be caught at compile
   * time.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int venueId, int zone) {
    return NavGraphDirections.actionGlobalVenueMapFragment(venueId, zone);
  }

  @NonNull
  public static NavDirections actionGlobalVehicleGraph() {
    // Vehicle, kill-switch, update and more-navigation routes all delegate with no arguments.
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
