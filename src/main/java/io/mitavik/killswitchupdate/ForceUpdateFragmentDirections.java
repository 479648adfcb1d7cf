/*
 * Offers static factories for the global navigation actions. Each one forwards its arguments
 * unchanged and in the same order to the same-named method of NavGraphDirections, then returns
 * that result. The class holds no state and cannot be instantiated, so the calls are independent
 * and may be made in any order. Actions without arguments are declared as plain NavDirections.
 * Those that take values are declared as the matching nested action types of NavGraphDirections.
 */
package io.mitavik.killswitchupdate;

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

public class ForceUpdateFragmentDirections {
  private ForceUpdateFragmentDirections() {
  }

  /**
   * The two String parameters are positional. Passing zoneId where spaceHint belongs still
   * compiles and is forwarded exactly as given.
   */
  @NonNull
  public static ActionGlobalSpaceNumber actionGlobalSpaceNumber(@NonNull ZoneOptions options,
      @NonNull String spaceHint, @NonNull String zoneId) {
    return NavGraphDirections.actionGlobalSpaceNumber(options, spaceHint, zoneId);
  }

  /**
   * guestPassCode may be null, and a null is passed on as is.
   */
  @NonNull
  public static ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
      @Nullable String guestPassCode) {
    return NavGraphDirections.actionGlobalGuestPassFragment(guestPassCode);
  }

  @NonNull
  public static ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      @NonNull String zoneId) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneId);
  }

  /**
   * skuId is forwarded as a raw int; no range or sign check happens here.
   */
  @NonNull
  public static ActionGlobalNewScanner actionGlobalNewScanner(int skuId) {
    return NavGraphDirections.actionGlobalNewScanner(skuId);
  }

  @NonNull
  public static ActionGlobalScanner actionGlobalScanner(int skuId) {
    return NavGraphDirections.actionGlobalScanner(skuId);
  }

  /**
   * source is marked non-null but is not checked here, so a null reaches the delegate unchanged.
   */
  @NonNull
  public static ActionGlobalLoginGraph actionGlobalLoginGraph(@NonNull String source) {
    return NavGraphDirections.actionGlobalLoginGraph(source);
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
  public static ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  /**
   * zoneId comes before validationCode. Both are Strings, so the compiler will not catch a swap.
   */
  @NonNull
  public static ActionGlobalReserveFragment actionGlobalReserveFragment(@NonNull String zoneId,
      @NonNull String validationCode) {
    return NavGraphDirections.actionGlobalReserveFragment(zoneId, validationCode);
  }

  @NonNull
  public static ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int venueId) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
  }

  @NonNull
  public static ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(
      int promotionId) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(promotionId);
  }

  /**
   * venueId precedes venueMapId. Both are ints, so keeping the right order is left to the caller.
   */
  @NonNull
  public static ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int venueId,
      int venueMapId) {
    return NavGraphDirections.actionGlobalVenueMapFragment(venueId, venueMapId);
  }

  @NonNull
  public static NavDirections actionGlobalVehicleGraph() {
    return NavGraphDirections.actionGlobalVehicleGraph();
  }

  /**
   * Declared as plain NavDirections, so the caller gets no typed setters from this return value.
   */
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
