/*
 * Builds the navigation requests used to leave the parking session screen. Each static factory
 * returns an object that carries an action id from R.id together with the arguments its
 * destination reads. Four routes are specific to this screen: session detail, extension
 * confirmation, promotion list and expanded QR code. A fifth, reservation detail, carries no
 * arguments and is wrapped in ActionOnlyNavDirections. The global factories forward to
 * NavGraphDirections, so callers can reach shared actions through this one class. Each nested type
 * keeps its arguments in a private map that setters overwrite and getArguments copies into a new
 * Bundle; equals and hashCode combine argument presence, argument values and action id.
 */
package com.mitavik.android.client.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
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
import com.mitavik.android.client.R;
import com.mitavik.ondemand.api.ZoneOptions;
import com.mitavik.ondemand.confirmation.ParkingExtensionRequest;

import java.io.Serializable;
import java.util.HashMap;

public class ParkingSessionFragmentDirections {
  /**
   * Private so the class is only used through its static factories.
   */
  private ParkingSessionFragmentDirections() {
  }

  /**
   * Both arguments are required, so they go into the constructor rather than optional setters.
   */
  @NonNull
  public static ActionParkingSessionFragmentToParkingSessionDetailFragment actionParkingSessionFragmentToParkingSessionDetailFragment(
      int historicalPageNumber, boolean historical) {
    return new ActionParkingSessionFragmentToParkingSessionDetailFragment(historicalPageNumber, historical);
  }

  /**
   * A null request is rejected by the constructor with IllegalArgumentException, so the failure
   * happens here rather than at navigation time.
   */
  @NonNull
  public static ActionParkingSessionFragmentToExtendConfirmationFragment actionParkingSessionFragmentToExtendConfirmationFragment(
      @NonNull ParkingExtensionRequest request) {
    return new ActionParkingSessionFragmentToExtendConfirmationFragment(request);
  }

  @NonNull
  public static ActionParkingSessionFragmentToListPromotions actionParkingSessionFragmentToListPromotions(
      int parkingSessionId) {
    return new ActionParkingSessionFragmentToListPromotions(parkingSessionId);
  }

  /**
   * No destination arguments, so ActionOnlyNavDirections is enough and its Bundle stays empty.
   */
  @NonNull
  public static NavDirections actionParkingSessionFragmentToReservationDetailScreenFragment() {
    return new ActionOnlyNavDirections(R.id.action_parkingSessionFragment_to_reservationDetailScreenFragment);
  }

  /**
   * Takes no parameters because all three of its arguments are optional strings; set them
   * afterwards with the chained setters, and any left unset reaches the destination as null.
   */
  @NonNull
  public static ActionParkingSessionFragmentToReservationQRCodeExpandedFragment actionParkingSessionFragmentToReservationQRCodeExpandedFragment(
      ) {
    return new ActionParkingSessionFragmentToReservationQRCodeExpandedFragment();
  }

  /**
   * From here down each factory hands its parameters unchanged to the NavGraphDirections method of
   * the same name and returns whatever that call builds. Argument checks for these routes live in
   * that call, not in this class.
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

  @NonNull
  public static NavDirections actionGlobalPaymentGraph() {
    return NavGraphDirections.actionGlobalPaymentGraph();
  }

  @NonNull
  public static NavDirections actionGlobalParkingSessionFragment() {
    return NavGraphDirections.actionGlobalParkingSessionFragment();
  }

  @NonNull
  public static ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment(
      ) {
    return NavGraphDirections.actionGlobalPreferredMembershipFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavoriteZoneFragment() {
    return NavGraphDirections.actionGlobalFavoriteZoneFragment();
  }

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

  /**
   * Route to session detail; holds a page number and a history flag.
   */
  public static class ActionParkingSessionFragmentToParkingSessionDetailFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. Keys must match the names the destination reads
     * from the Bundle, because getArguments writes them under the same strings.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionParkingSessionFragmentToParkingSessionDetailFragment(int historicalPageNumber,
        boolean historical) {
      // Autoboxing stores an Integer and a Boolean. Because both keys are set here and nothing
      // removes them, later getters can unbox without finding null.
      this.arguments.put("historicalPageNumber", historicalPageNumber);
      this.arguments.put("historical", historical);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionParkingSessionFragmentToParkingSessionDetailFragment setHistoricalPageNumber(
        int historicalPageNumber) {
      // Overwrites the earlier value and returns this for chaining. For example, factory(2,
      // false).setHistoricalPageNumber(3) ends with 3 in the map and in the Bundle.
      this.arguments.put("historicalPageNumber", historicalPageNumber);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionParkingSessionFragmentToParkingSessionDetailFragment setHistorical(
        boolean historical) {
      this.arguments.put("historical", historical);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes made through setters afterwards show up in
      // the next call. Each containsKey guard passes here, since the constructor fills both keys.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("historicalPageNumber")) {
        // Unboxes the stored Integer; a null value would throw NullPointerException, which the
        // constructor's puts rule out.
        int historicalPageNumber = (int) arguments.get("historicalPageNumber");
        __outBundle.putInt("historicalPageNumber", historicalPageNumber);
      }
      if (arguments.containsKey("historical")) {
        boolean historical = (boolean) arguments.get("historical");
        __outBundle.putBoolean("historical", historical);
      }
      return __outBundle;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public int getHistoricalPageNumber() {
      // Reads straight from the map rather than from a Bundle, so it reflects the latest setter
      // call.
      return (int) arguments.get("historicalPageNumber");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public boolean getHistorical() {
      return (boolean) arguments.get("historical");
    }

    /**
     * Two directions are equal only when they are the same class, have the same keys present with
     * the same values, and use the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionParkingSessionFragmentToParkingSessionDetailFragment that = (ActionParkingSessionFragmentToParkingSessionDetailFragment) object;
      if (arguments.containsKey("historicalPageNumber") != that.arguments.containsKey("historicalPageNumber")) {
        return false;
      }
      if (getHistoricalPageNumber() != that.getHistoricalPageNumber()) {
        return false;
      }
      if (arguments.containsKey("historical") != that.arguments.containsKey("historical")) {
        return false;
      }
      if (getHistorical() != that.getHistorical()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // 31-based combination of both arguments and the action id. With page 2 and historical true:
      // 31*1+2 = 33, then 33*31+1 = 1024, then 1024*31 + actionId, wrapping on int overflow.
      int result = 1;
      result = 31 * result + getHistoricalPageNumber();
      result = 31 * result + (getHistorical() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Debug text only; it is not used for navigation.
      return "ActionParkingSessionFragmentToParkingSessionDetailFragment(actionId=" + getActionId() + "){"
          + "historicalPageNumber=" + getHistoricalPageNumber()
          + ", historical=" + getHistorical()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed per class; equals and hashCode include it, but every instance of this class returns
      // the same value.
      return R.id.action_parkingSessionFragment_to_parkingSessionDetailFragment;
    }
  }

  /**
   * Route to the extension confirmation screen; carries one required ParkingExtensionRequest.
   */
  public static class ActionParkingSessionFragmentToExtendConfirmationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionParkingSessionFragmentToExtendConfirmationFragment(
        @NonNull ParkingExtensionRequest request) {
      // @NonNull is only an annotation and is not enforced at run time, so this explicit check is
      // what stops a null from being stored.
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionParkingSessionFragmentToExtendConfirmationFragment setRequest(
        @NonNull ParkingExtensionRequest request) {
      // Same null rule as the constructor, so the stored request stays non-null after any setter
      // call.
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("request")) {
        ParkingExtensionRequest request = (ParkingExtensionRequest) arguments.get("request");
        // The test is on the declared class, not on the instance, so one branch is chosen for all
        // calls: Parcelable wins if the class implements it. A null request also goes down the
        // Parcelable branch, because the cast of null succeeds.
        if (Parcelable.class.isAssignableFrom(ParkingExtensionRequest.class) || request == null) {
          __outBundle.putParcelable("request", (Parcelable) Parcelable.class.cast(request));
        } else if (Serializable.class.isAssignableFrom(ParkingExtensionRequest.class)) {
          __outBundle.putSerializable("request", (Serializable) Serializable.class.cast(request));
        } else {
          // Reached only when the class implements neither interface. The error then appears when
          // the Bundle is built at navigation time, not when the request is set.
          throw new UnsupportedOperationException(ParkingExtensionRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    @NonNull
    public ParkingExtensionRequest getRequest() {
      return (ParkingExtensionRequest) arguments.get("request");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionParkingSessionFragmentToExtendConfirmationFragment that = (ActionParkingSessionFragmentToExtendConfirmationFragment) object;
      if (arguments.containsKey("request") != that.arguments.containsKey("request")) {
        return false;
      }
      // Null-safe comparison that defers to ParkingExtensionRequest.equals, so whether two
      // directions are equal depends on how that class defines equality.
      if (getRequest() != null ? !getRequest().equals(that.getRequest()) : that.getRequest() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the request's own hashCode, with 0 for null, which keeps it consistent with the
      // equals check above.
      result = 31 * result + (getRequest() != null ? getRequest().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionParkingSessionFragmentToExtendConfirmationFragment(actionId=" + getActionId() + "){"
          + "request=" + getRequest()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_parkingSessionFragment_to_extendConfirmationFragment;
    }
  }

  /**
   * Route to the promotion list for one parking session, identified by an int id.
   */
  public static class ActionParkingSessionFragmentToListPromotions implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionParkingSessionFragmentToListPromotions(int parkingSessionId) {
      // Stored boxed; always present after construction, so the getter's unboxing cannot hit null.
      this.arguments.put("parkingSessionId", parkingSessionId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionParkingSessionFragmentToListPromotions setParkingSessionId(int parkingSessionId) {
      this.arguments.put("parkingSessionId", parkingSessionId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("parkingSessionId")) {
        int parkingSessionId = (int) arguments.get("parkingSessionId");
        // Written with putInt, so the destination must read it as an int under the same key.
        __outBundle.putInt("parkingSessionId", parkingSessionId);
      }
      return __outBundle;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public int getParkingSessionId() {
      return (int) arguments.get("parkingSessionId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionParkingSessionFragmentToListPromotions that = (ActionParkingSessionFragmentToListPromotions) object;
      if (arguments.containsKey("parkingSessionId") != that.arguments.containsKey("parkingSessionId")) {
        return false;
      }
      if (getParkingSessionId() != that.getParkingSessionId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example: with parkingSessionId 5, 31*1+5 = 36, then 36*31 + actionId = 1116 +
      // actionId.
      result = 31 * result + getParkingSessionId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionParkingSessionFragmentToListPromotions(actionId=" + getActionId() + "){"
          + "parkingSessionId=" + getParkingSessionId()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_parkingSessionFragment_to_listPromotions;
    }
  }

  /**
   * Route to the expanded QR code view; all three string arguments are optional.
   */
  public static class ActionParkingSessionFragmentToReservationQRCodeExpandedFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map, unlike the other routes, so a key exists only after its setter has
     * been called.
     */
    private ActionParkingSessionFragmentToReservationQRCodeExpandedFragment(
        ) {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionParkingSessionFragmentToReservationQRCodeExpandedFragment setLotName(
        @Nullable String lotName) {
      // A null is stored as a present key. For equals this differs from never calling the setter,
      // even though both produce the same Bundle.
      this.arguments.put("lotName", lotName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionParkingSessionFragmentToReservationQRCodeExpandedFragment setQrCode(
        @Nullable String qrCode) {
      this.arguments.put("qrCode", qrCode);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionParkingSessionFragmentToReservationQRCodeExpandedFragment setLotColorHex(
        @Nullable String lotColorHex) {
      this.arguments.put("lotColorHex", lotColorHex);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each key is always written, with null when unset, so the destination finds all three keys
      // whether or not a setter ran.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("lotName")) {
        String lotName = (String) arguments.get("lotName");
        __outBundle.putString("lotName", lotName);
      } else {
        __outBundle.putString("lotName", null);
      }
      if (arguments.containsKey("qrCode")) {
        String qrCode = (String) arguments.get("qrCode");
        __outBundle.putString("qrCode", qrCode);
      } else {
        __outBundle.putString("qrCode", null);
      }
      if (arguments.containsKey("lotColorHex")) {
        String lotColorHex = (String) arguments.get("lotColorHex");
        __outBundle.putString("lotColorHex", lotColorHex);
      } else {
        __outBundle.putString("lotColorHex", null);
      }
      return __outBundle;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    @Nullable
    public String getLotName() {
      // Returns null both when the argument was never set and when it was set to null; use the
      // map's key presence, as equals does, to tell the two apart.
      return (String) arguments.get("lotName");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    @Nullable
    public String getQrCode() {
      return (String) arguments.get("qrCode");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    @Nullable
    public String getLotColorHex() {
      return (String) arguments.get("lotColorHex");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionParkingSessionFragmentToReservationQRCodeExpandedFragment that = (ActionParkingSessionFragmentToReservationQRCodeExpandedFragment) object;
      // Key presence is compared before values, so an unset argument and an explicit null make two
      // otherwise identical directions unequal.
      if (arguments.containsKey("lotName") != that.arguments.containsKey("lotName")) {
        return false;
      }
      if (getLotName() != null ? !getLotName().equals(that.getLotName()) : that.getLotName() != null) {
        return false;
      }
      if (arguments.containsKey("qrCode") != that.arguments.containsKey("qrCode")) {
        return false;
      }
      if (getQrCode() != null ? !getQrCode().equals(that.getQrCode()) : that.getQrCode() != null) {
        return false;
      }
      if (arguments.containsKey("lotColorHex") != that.arguments.containsKey("lotColorHex")) {
        return false;
      }
      if (getLotColorHex() != null ? !getLotColorHex().equals(that.getLotColorHex()) : that.getLotColorHex() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Absent and null both hash to 0. Objects that equals separates may then share a hash, which
      // the hashCode contract allows.
      result = 31 * result + (getLotName() != null ? getLotName().hashCode() : 0);
      result = 31 * result + (getQrCode() != null ? getQrCode().hashCode() : 0);
      result = 31 * result + (getLotColorHex() != null ? getLotColorHex().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionParkingSessionFragmentToReservationQRCodeExpandedFragment(actionId=" + getActionId() + "){"
          + "lotName=" + getLotName()
          + ", qrCode=" + getQrCode()
          + ", lotColorHex=" + getLotColorHex()
          + "}";
    }

    @Override
    public int getActionId() {
      // Action id for this route; it is the only value that ties this class to its destination in
      // the navigation graph.
      return R.id.action_parkingSessionFragment_to_reservationQRCodeExpandedFragment;
    }
  }
}
