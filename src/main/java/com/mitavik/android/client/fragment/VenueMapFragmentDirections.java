/*
 * Supplies the navigation actions for one screen: two local actions, one carrying a lot id and one
 * with no arguments, plus global actions forwarded unchanged to NavGraphDirections. The lot-id
 * action is a mutable NavDirections that keeps its argument in a map, rejects null both when
 * created and when updated, and builds a fresh Bundle from that map each time getArguments is
 * called. Its equals, hashCode and toString all read the same two values, the lot id and the
 * action id.
 */
package com.mitavik.android.client.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.android.client.R;
import com.mitavik.ondemand.api.ZoneOptions;

import java.util.HashMap;

public class VenueMapFragmentDirections {
  /**
   * Private so the class only serves as a holder of static factories.
   */
  private VenueMapFragmentDirections() {
  }

  /**
   * Fails with IllegalArgumentException on a null lotId, because the nested constructor checks it.
   */
  @NonNull
  public static ActionVenueMapFragmentToBookReservationEventFragment actionVenueMapFragmentToBookReservationEventFragment(
      String lotId) {
    return new ActionVenueMapFragmentToBookReservationEventFragment(lotId);
  }

  /**
   * ActionOnlyNavDirections carries only the action id, so the destination receives an empty
   * argument Bundle.
   */
  @NonNull
  public static NavDirections actionVenueMapFragmentToReservationFilterFragment() {
    return new ActionOnlyNavDirections(R.id.action_venueMapFragment_to_reservationFilterFragment);
  }

  /**
   * From here on, each global action passes its arguments straight to NavGraphDirections in the
   * order received and returns its result.
   */
  public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(ZoneOptions zoneOptions,
      String qrCode, String smsNumber) {
    return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions,qrCode,smsNumber);
  }

  public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(String guestPassId) {
    return NavGraphDirections.actionGlobalGuestPassFragment(guestPassId);
  }

  public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
      String zoneId) {
    return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneId);
  }

  public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int scannerType) {
    return NavGraphDirections.actionGlobalNewScanner(scannerType);
  }

  public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int scannerType) {
    return NavGraphDirections.actionGlobalScanner(scannerType);
  }

  public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(String phone) {
    return NavGraphDirections.actionGlobalLoginGraph(phone);
  }

  public static NavDirections actionGlobalPaymentGraph() {
    return NavGraphDirections.actionGlobalPaymentGraph();
  }

  public static NavDirections actionGlobalParkingSessionFragment() {
    return NavGraphDirections.actionGlobalParkingSessionFragment();
  }

  public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

  public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(String lotId, String zoneId) {
    return NavGraphDirections.actionGlobalReserveFragment(lotId,zoneId);
  }

  public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
      int venueId) {
    return NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
  }

  public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(int promotionId) {
    return NavGraphDirections.actionGlobalAddPromotionFragment(promotionId);
  }

  public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int venueId, int mapId) {
    return NavGraphDirections.actionGlobalVenueMapFragment(venueId,mapId);
  }

  public static NavDirections actionGlobalVehicleGraph() {
    return NavGraphDirections.actionGlobalVehicleGraph();
  }

  public static NavDirections actionGlobalKillSwitchFragment() {
    return NavGraphDirections.actionGlobalKillSwitchFragment();
  }

  public static NavDirections actionGlobalOptionalUpdateFragment() {
    return NavGraphDirections.actionGlobalOptionalUpdateFragment();
  }

  public static NavDirections actionGlobalForceUpdateFragment() {
    return NavGraphDirections.actionGlobalForceUpdateFragment();
  }

  public static NavDirections actionGlobalMoreNavigationFragment() {
    return NavGraphDirections.actionGlobalMoreNavigationFragment();
  }

  /**
   * Instances are mutable, so calling setLotId after the object has been handed out changes what
   * later getArguments calls return.
   */
  public static class ActionVenueMapFragmentToBookReservationEventFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; only the key lotId is stored, and it is present from
     * construction on because no code removes it.
     */
    private final HashMap arguments = new HashMap();

    private ActionVenueMapFragmentToBookReservationEventFragment(@NonNull String lotId) {
      if (lotId == null) {
        throw new IllegalArgumentException("Argument \"lotId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lotId", lotId);
    }

    /**
     * Replaces the value on this same instance and returns it for chaining; a null value throws
     * before anything is changed.
     */
    @NonNull
    public ActionVenueMapFragmentToBookReservationEventFragment setLotId(@NonNull String lotId) {
      if (lotId == null) {
        throw new IllegalArgumentException("Argument \"lotId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lotId", lotId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes to a returned Bundle do not affect the
      // stored lotId.
      Bundle __result = new Bundle();
      if (arguments.containsKey("lotId")) {
        String lotId = (String) arguments.get("lotId");
        __result.putString("lotId", lotId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id is fixed and does not depend on lotId.
      return R.id.action_venueMapFragment_to_bookReservationEventFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLotId() {
      // The cast holds because only Strings are ever put under this key.
      return (String) arguments.get("lotId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Uses getClass rather than instanceof, so an instance of a subclass never equals one of
      // this class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionVenueMapFragmentToBookReservationEventFragment that = (ActionVenueMapFragmentToBookReservationEventFragment) object;
      if (arguments.containsKey("lotId") != that.arguments.containsKey("lotId")) {
        return false;
      }
      // Compares the lot ids with equals, counting two nulls as equal.
      if (getLotId() != null ? !getLotId().equals(that.getLotId()) : that.getLotId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Starts at 1 and folds in lotId, then the action id, each with multiplier 31; for lotId "A"
      // (hash 65) this gives 31*1+65 = 96, then 96*31 = 2976 plus the action id. It uses the same
      // values as equals, so equal actions hash alike.
      int result = 1;
      result = 31 * result + (getLotId() != null ? getLotId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as
      // ActionVenueMapFragmentToBookReservationEventFragment(actionId=<numeric id>){lotId=L7} for
      // a lot id of L7.
      return "ActionVenueMapFragmentToBookReservationEventFragment(actionId=" + getActionId() + "){"
          + "lotId=" + getLotId()
          + "}";
    }
  }
}
