/*
 * Offers the actions the login graph can navigate by: one pop action of its own and the main
 * graph's global actions. Each global method passes its arguments unchanged to the
 * NavGraphDirections method of the same name and returns that object. A caller inside the login
 * graph therefore gets the same action and arguments as one that uses NavGraphDirections directly.
 * Methods that return plain NavDirections carry no arguments, and the others return the typed
 * action classes for the arguments given here. The private constructor leaves the class as a
 * holder of static factories only.
 */
package com.mitavik.android.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ondemand.api.ZoneOptions;

public class LoginGraphDirections {
  private LoginGraphDirections() {
  }

  @NonNull
  public static NavDirections actionLoginGraphPop() {
    // Wraps R.id.action_login_graph_pop with no arguments. What the pop removes from the back
    // stack is set by that action's entry in the navigation resource, not here.
    return new ActionOnlyNavDirections(R.id.action_login_graph_pop);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(
      @NonNull ZoneOptions zoneOptions, @NonNull String locationName, @Nullable String signageCode) {
    // signageCode may be null, while zoneOptions and locationName are required. All three go to
    // NavGraphDirections unchanged.
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions, locationName, signageCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @NonNull String internalZoneCode) {
    return NavGraphDirections.actionGlobalGuestPassFragment(internalZoneCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @NonNull String internalZoneCode) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(internalZoneCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int scanType) {
    // Both scanner actions take a bare int scan type and pass it on as is; nothing here checks its
    // range.
    return NavGraphDirections.actionGlobalNewScanner(scanType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int scanType) {
    return NavGraphDirections.actionGlobalScanner(scanType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(
      @NonNull String registrationType) {
    return NavGraphDirections.actionGlobalLoginGraph(registrationType);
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
  public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(
      @Nullable String latitude, @Nullable String longitude) {
    // Both coordinates are nullable strings, so a caller without a location can pass null for
    // each.
    return NavGraphDirections.actionGlobalReserveFragment(latitude, longitude);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int venueId) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(
      int parkingSessionId) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(parkingSessionId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(
      int eventId, int venueId) {
    // The event id comes first, then the venue id. Swapping two ints compiles without complaint,
    // so the order matters at each call site.
    return NavGraphDirections.actionGlobalVenueMapFragment(eventId, venueId);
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
