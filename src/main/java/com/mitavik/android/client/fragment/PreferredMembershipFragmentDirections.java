/*
 * Provides the navigation requests offered by the preferred membership screen. The screen has no
 * routes of its own, so each factory passes its parameters unchanged to the NavGraphDirections
 * method of the same name and returns that result. The set and order of global actions match those
 * in ParkingSessionFragmentDirections.
 */
package com.mitavik.android.client.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalAddPromotionFragment;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalGuestPassFragment;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalLoginGraph;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalNewScanner;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalPreferredMembershipFragment;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalReserveFragment;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalScanner;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalSpaceNumber;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalVenueDetailScreenFragment;
import com.mitavik.android.client.NavGraphDirections.ActionGlobalVenueMapFragment;
import com.mitavik.ondemand.api.ZoneOptions;

public class PreferredMembershipFragmentDirections {
  /**
   * Private so the class is only used through its static methods.
   */
  private PreferredMembershipFragmentDirections() {
  }

  /**
   * No null check on zoneOptions happens in this method; any check runs inside the
   * NavGraphDirections call.
   */
  @NonNull
  public static ActionGlobalSpaceNumber actionGlobalSpaceNumber(@NonNull ZoneOptions zoneOptions,
      @Nullable String requestMode, @Nullable String venueName) {
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions, requestMode, venueName);
  }

  @NonNull
  public static ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @Nullable String zoneCode) {
    return NavGraphDirections.actionGlobalGuestPassFragment(zoneCode);
  }

  @NonNull
  public static ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @Nullable String zoneCode) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneCode);
  }

  /**
   * Both scanner factories take the same int but return different types and lead to different
   * actions, so the method name alone decides the destination.
   */
  @NonNull
  public static ActionGlobalNewScanner actionGlobalNewScanner(int maxFetchTags) {
    return NavGraphDirections.actionGlobalNewScanner(maxFetchTags);
  }

  @NonNull
  public static ActionGlobalScanner actionGlobalScanner(int maxFetchTags) {
    return NavGraphDirections.actionGlobalScanner(maxFetchTags);
  }

  @NonNull
  public static ActionGlobalLoginGraph actionGlobalLoginGraph(@Nullable String screen) {
    return NavGraphDirections.actionGlobalLoginGraph(screen);
  }

  /**
   * Returns plain NavDirections because this action carries no arguments.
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
   * Returns the specific NavGraphDirections type rather than NavDirections, so any setters that
   * type declares stay available to the caller.
   */
  @NonNull
  public static ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment(
      ) {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  /**
   * Both ids are Strings here, unlike venueDetail, which takes an int venueId.
   */
  @NonNull
  public static ActionGlobalReserveFragment actionGlobalReserveFragment(
      @Nullable String deepLinkId, @Nullable String venueId) {
    return NavGraphDirections.actionGlobalReserveFragment(deepLinkId, venueId);
  }

  @NonNull
  public static ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int venueId) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
  }

  @NonNull
  public static ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(
      int parkingSessionId) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(parkingSessionId);
  }

  /**
   * The parameter order is deepLinkId then parkingAreaId. Both are ints, so swapping them still
   * compiles but sends the wrong values.
   */
  @NonNull
  public static ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int deepLinkId,
      int parkingAreaId) {
    return NavGraphDirections.actionGlobalVenueMapFragment(deepLinkId, parkingAreaId);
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
