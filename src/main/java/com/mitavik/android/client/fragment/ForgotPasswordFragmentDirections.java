/*
 * Supplies the forgot password screen with navigation requests, forwarding every call to
 * LoginGraphDirections rather than to NavGraphDirections. Apart from the pop action, the return
 * types are still the NavGraphDirections action classes, so the screen receives the same global
 * action objects as screens outside the login graph, routed through LoginGraphDirections. The
 * class has no state; each method passes its arguments unchanged and returns the delegate's
 * result.
 */
package com.mitavik.android.client.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.LoginGraphDirections;
import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class ForgotPasswordFragmentDirections {
  /**
   * Private constructor; the class is used only through its static methods.
   */
  private ForgotPasswordFragmentDirections() {
  }

  /**
   * The only action here without a same-named method in NavGraphDirections; the returned
   * NavDirections comes from LoginGraphDirections.
   */
  @NonNull
  public static NavDirections actionLoginGraphPop() {
    return LoginGraphDirections.actionLoginGraphPop();
  }

  /**
   * The declared return type is a NavGraphDirections class even though LoginGraphDirections
   * produces it, so callers can handle it like the same action obtained elsewhere.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(@Nullable ZoneOptions options,
      @NonNull String spaceNumber, String zoneId) {
    return LoginGraphDirections.actionGlobalSpaceNumber(options, spaceNumber, zoneId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @NonNull String passId) {
    return LoginGraphDirections.actionGlobalGuestPassFragment(passId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @Nullable String zoneId) {
    return LoginGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneId);
  }

  /**
   * mode goes to LoginGraphDirections unchanged, with no range check in this class.
   */
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int mode) {
    return LoginGraphDirections.actionGlobalNewScanner(mode);
  }

  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int mode) {
    return LoginGraphDirections.actionGlobalScanner(mode);
  }

  /**
   * errorMessage is not checked for null here; the annotation is not enforced at runtime, so a
   * null reaches LoginGraphDirections.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(@NonNull String errorMessage) {
    return LoginGraphDirections.actionGlobalLoginGraph(errorMessage);
  }

  @NonNull
  public static NavDirections actionGlobalPaymentGraph() {
    return LoginGraphDirections.actionGlobalPaymentGraph();
  }

  @NonNull
  public static NavDirections actionGlobalParkingSessionFragment() {
    return LoginGraphDirections.actionGlobalParkingSessionFragment();
  }

  public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
    return LoginGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return LoginGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  /**
   * Forwards reservationId and etag in the order given; both are String, so a swapped call still
   * compiles.
   */
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(
      @NonNull String reservationId, @NonNull String etag) {
    return LoginGraphDirections.actionGlobalReserveFragment(reservationId, etag);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int venueId) {
    return LoginGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
  }

  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(
      int callingScreen) {
    return LoginGraphDirections.actionGlobalAddPromotionFragment(callingScreen);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int starredVenueId,
      int tabId) {
    return LoginGraphDirections.actionGlobalVenueMapFragment(starredVenueId, tabId);
  }

  @NonNull
  public static NavDirections actionGlobalVehicleGraph() {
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
    // Same pattern as the methods above: a global action added later is reachable through this
    // class only after a matching forwarding method is added here.
    return LoginGraphDirections.actionGlobalMoreNavigationFragment();
  }
}
