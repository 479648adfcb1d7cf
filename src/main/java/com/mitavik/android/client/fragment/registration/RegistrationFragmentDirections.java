/*
 * Navigation actions for the registration screen: one local route to the forgot-password screen, a
 * pop of the login graph, and the global routes of the app. All but the first delegate to
 * LoginGraphDirections with unchanged arguments; their return types show that those factories
 * yield NavGraphDirections action types. The class is stateless, so calls may come in any order.
 */
package com.mitavik.android.client.fragment.registration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.LoginGraphDirections;
import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.android.client.R;
import com.mitavik.ondemand.api.ZoneOptions;

public class RegistrationFragmentDirections {
  /**
   * Private so that the class serves only as a holder of static factories.
   */
  private RegistrationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRegistrationFragmentToForgotPasswordFragment() {
    // The one route built here rather than delegated: it carries no arguments and names its target
    // only by its resource id.
    return new ActionOnlyNavDirections(R.id.action_registrationFragment_to_forgotPasswordFragment);
  }

  @NonNull
  public static NavDirections actionLoginGraphPop() {
    // Pops the login graph through LoginGraphDirections and returns plain NavDirections.
    return LoginGraphDirections.actionLoginGraphPop();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(@NonNull ZoneOptions zoneOptions,
      @NonNull String source, @Nullable String parentScreen) {
    // Goes through LoginGraphDirections yet returns NavGraphDirections.ActionGlobalSpaceNumber,
    // the same type the other screens get from NavGraphDirections.
    return LoginGraphDirections.actionGlobalSpaceNumber(zoneOptions, source, parentScreen);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @NonNull String guestPassCode) {
    // The guest pass code is handed over untouched.
    return LoginGraphDirections.actionGlobalGuestPassFragment(guestPassCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @NonNull String zoneCode) {
    // zoneCode is required and passed on as given.
    return LoginGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int parkingSessionId) {
    // The new and old scanner routes both take the parking session id, here as well as on the
    // other screens.
    return LoginGraphDirections.actionGlobalNewScanner(parkingSessionId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int parkingSessionId) {
    return LoginGraphDirections.actionGlobalScanner(parkingSessionId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(@NonNull String key) {
    // The key is forwarded to the login graph route.
    return LoginGraphDirections.actionGlobalLoginGraph(key);
  }

  @NonNull
  public static NavDirections actionGlobalPaymentGraph() {
    // Routes without arguments, such as payment, return plain NavDirections.
    return LoginGraphDirections.actionGlobalPaymentGraph();
  }

  @NonNull
  public static NavDirections actionGlobalParkingSessionFragment() {
    return LoginGraphDirections.actionGlobalParkingSessionFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
    // Returns a named action type although it takes no arguments.
    return LoginGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return LoginGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(@Nullable String zoneCode,
      @Nullable String startTime) {
    // Both zoneCode and startTime are nullable and forwarded in that order.
    return LoginGraphDirections.actionGlobalReserveFragment(zoneCode, startTime);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(int id) {
    // The venue id passes through unchanged.
    return LoginGraphDirections.actionGlobalVenueDetailScreenFragment(id);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(int id) {
    return LoginGraphDirections.actionGlobalAddPromotionFragment(id);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int venueId, int zone) {
    // venueId precedes zone; both are ints, so a swapped call would still compile.
    return LoginGraphDirections.actionGlobalVenueMapFragment(venueId, zone);
  }

  @NonNull
  public static NavDirections actionGlobalVehicleGraph() {
    // The remaining routes, vehicle through more-navigation, take no arguments and simply
    // delegate.
    return LoginGraphDirections.actionGlobalVehicleGraph();
  }

  @NonNull
  public static NavDirections actionGlobalKillSwitchFragment() {
    return LoginGraphDirections.actionGlobalKillSwitchFragment();
  }

  @NonNull
  public static NavDirections actionGlobalOptionalUpdateFragment() {
    return LoginGraphDirections.actionGlobalOptionalUpdateFragment();
  }

  @NonNull
  public static NavDirections actionGlobalForceUpdateFragment() {
    return LoginGraphDirections.actionGlobalForceUpdateFragment();
  }

  @NonNull
  public static NavDirections actionGlobalMoreNavigationFragment() {
    return LoginGraphDirections.actionGlobalMoreNavigationFragment();
  }
}
