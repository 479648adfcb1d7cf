/*
 * Exposes, for the contact screen, the app-wide navigation actions and nothing specific to the
 * screen. Each static method forwards its arguments unchanged to the same-named method in
 * NavGraphDirections and returns that result, so action ids and argument handling are defined in
 * one place and this class holds no state.
 */
package com.mitavik.android.client.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class ContactUsFragmentDirections {
  /**
   * Private constructor: the class has only static members and is never instantiated.
   */
  private ContactUsFragmentDirections() {
  }

  /**
   * No check is made here and the nullness annotations are not enforced at runtime, so whatever
   * the caller passes, null included, reaches NavGraphDirections as is.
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
   * mode is handed over with no range check in this class.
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

  /**
   * Parameterless actions return the plain NavDirections type that the delegate declares.
   */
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
   * The two Strings are passed in the same order; swapping reservationId and etag at a call site
   * would still compile.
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
   * starredVenueId comes before tabId, and both are int, so a call with the two swapped compiles
   * without warning.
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

  @NonNull
  public static NavDirections actionGlobalMoreNavigationFragment() {
    // Every method here only delegates, so a global action added to NavGraphDirections can be
    // reached through this class only once a matching forwarding method is added here.
    return NavGraphDirections.actionGlobalMoreNavigationFragment();
  }
}
