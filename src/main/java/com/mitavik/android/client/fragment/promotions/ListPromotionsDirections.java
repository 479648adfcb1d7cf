/*
 * Static navigation actions for the promotions list screen, each handing its arguments unchanged
 * to the matching NavGraphDirections factory and returning that result. Routes to scanners, zones,
 * venues, reservations, login, payment, vehicles and update or kill-switch screens. The class
 * holds no state, so calls may come in any order, and each call returns a fresh object from the
 * shared graph.
 */
package com.mitavik.android.client.fragment.promotions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class ListPromotionsDirections {
  /**
   * Private constructor: the class only exposes static factories and is never instantiated.
   */
  private ListPromotionsDirections() {
  }

  /**
   * zoneOptions and source must be non-null; parentScreen may be null and is forwarded as given.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(@NonNull ZoneOptions zoneOptions,
      @NonNull String source, @Nullable String parentScreen) {
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions, source, parentScreen);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @NonNull String guestPassCode) {
    // The guest pass code is forwarded as is; this method does no format check on it.
    return NavGraphDirections.actionGlobalGuestPassFragment(guestPassCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @NonNull String zoneCode) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneCode);
  }

  /**
   * Both scanner routes take the same parking session id and differ only in the destination the
   * returned action names.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int parkingSessionId) {
    return NavGraphDirections.actionGlobalNewScanner(parkingSessionId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int parkingSessionId) {
    return NavGraphDirections.actionGlobalScanner(parkingSessionId);
  }

  /**
   * The key string is handed to the login graph action untouched.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(@NonNull String key) {
    return NavGraphDirections.actionGlobalLoginGraph(key);
  }

  /**
   * Routes with no arguments are typed as plain NavDirections, unlike the argument-carrying routes
   * that return named NavGraphDirections types.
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
   * Takes no arguments yet still returns a named NavGraphDirections type rather than plain
   * NavDirections.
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
   * Either zoneCode or startTime may be null; both are forwarded in that order without checks.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(@Nullable String zoneCode,
      @Nullable String startTime) {
    return NavGraphDirections.actionGlobalReserveFragment(zoneCode, startTime);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(int id) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(id);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(int id) {
    // The int id is forwarded unchanged to the add-promotion route.
    return NavGraphDirections.actionGlobalAddPromotionFragment(id);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int venueId, int zone) {
    // venueId comes first and zone second; swapping them would still compile because both are
    // ints.
    return NavGraphDirections.actionGlobalVenueMapFragment(venueId, zone);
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

  /**
   * The optional-update, force-update and kill-switch routes all take no arguments and share the
   * plain NavDirections return type.
   */
  @NonNull
  public static NavDirections actionGlobalForceUpdateFragment() {
    return NavGraphDirections.actionGlobalForceUpdateFragment();
  }

  @NonNull
  public static NavDirections actionGlobalMoreNavigationFragment() {
    return NavGraphDirections.actionGlobalMoreNavigationFragment();
  }
}
