/*
 * Static factory for the navigation actions reachable from the parking extension confirmation
 * screen. Unlike the screen-specific direction classes, it defines no action of its own. Every
 * method forwards its parameters unchanged to the NavGraphDirections method of the same name and
 * returns the object that comes back. Callers on this screen can thus use one class for all
 * graph-wide destinations. It keeps no state, so the methods are independent of each other and of
 * call order.
 */
package com.mitavik.android.client.fragment.ondemand.confirmation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class ExtendConfirmationFragmentDirections {
  /**
   * Private and empty, so this type works only as a holder of static methods.
   */
  private ExtendConfirmationFragmentDirections() {
  }

  /**
   * Forwards zone options, id and description as received. No runtime null check is made here.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(
      @NonNull final ZoneOptions zoneOptions, @NonNull final String zoneId,
      @NonNull final String zoneDesc) {
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions, zoneId, zoneDesc);
  }

  /**
   * A null preselectedZoneId is accepted and forwarded unchanged.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @Nullable final String preselectedZoneId) {
    return NavGraphDirections.actionGlobalGuestPassFragment(preselectedZoneId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @NonNull final String zoneId) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneId);
  }

  /**
   * Passes sourceScreen through with no validation of its value.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(
      final int sourceScreen) {
    return NavGraphDirections.actionGlobalNewScanner(sourceScreen);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(final int sourceScreen) {
    return NavGraphDirections.actionGlobalScanner(sourceScreen);
  }

  /**
   * destinationId may be null and is handed on untouched.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(
      @Nullable final String destinationId) {
    return NavGraphDirections.actionGlobalLoginGraph(destinationId);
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
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  /**
   * Two String parameters, zone id then service provider. A reversed call still compiles, so take
   * care with the order.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(
      @NonNull final String zoneId, @NonNull final String serviceProvider) {
    return NavGraphDirections.actionGlobalReserveFragment(zoneId, serviceProvider);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      final int id) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(id);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(
      final int venueId) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(venueId);
  }

  /**
   * Two int parameters, venue id then destination id. Swapping them is not caught by the compiler.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(
      final int venueId, final int destinationId) {
    return NavGraphDirections.actionGlobalVenueMapFragment(venueId, destinationId);
  }

  /**
   * Parameterless delegate returning plain NavDirections, like the other argument-free global
   * actions here.
   */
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
    // Last of the forwarded global actions. Each method in this class returns what
    // NavGraphDirections gives back, with no wrapping.
    return NavGraphDirections.actionGlobalMoreNavigationFragment();
  }
}
