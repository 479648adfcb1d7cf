/*
 * Offers the navigation actions reachable from the park confirmation destination. Each static
 * method passes its arguments, in the same order, to the method of the same name on
 * NavGraphDirections and returns that result unchanged. This class makes no null checks of its
 * own; the @NonNull and @Nullable marks only document what callers should pass. The private
 * constructor keeps the class from being instantiated.
 */
package com.mitavik.android.client.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;

public class ParkConfirmationFragmentDirections {
  /**
   * Only the static methods are meant to be used.
   */
  private ParkConfirmationFragmentDirections() {
  }

  /**
   * Forwards zoneOptions, zoneCode and textResponse in that order; textResponse may be null.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(@NonNull ZoneOptions zoneOptions,
      @NonNull String zoneCode, @Nullable String textResponse) {
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions, zoneCode, textResponse);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(@Nullable String destination) {
    return NavGraphDirections.actionGlobalGuestPassFragment(destination);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @NonNull String zone) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zone);
  }

  /**
   * from is passed through as given, with no range check here.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int from) {
    return NavGraphDirections.actionGlobalNewScanner(from);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int from) {
    return NavGraphDirections.actionGlobalScanner(from);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(@NonNull String destination) {
    return NavGraphDirections.actionGlobalLoginGraph(destination);
  }

  /**
   * Actions without arguments are typed as plain NavDirections, although
   * actionGlobalPreferredMembershipFragment returns its own class despite taking none.
   */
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

  /**
   * Both ids are strings, so swapping them would still compile; keep the reservationId, areaCode
   * order.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(
      @NonNull String reservationId, @NonNull String areaCode) {
    return NavGraphDirections.actionGlobalReserveFragment(reservationId, areaCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int zoneCode) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(zoneCode);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(int mode) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(mode);
  }

  /**
   * start and end are forwarded in that order without checking that start precedes end.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int start, int end) {
    return NavGraphDirections.actionGlobalVenueMapFragment(start, end);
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
