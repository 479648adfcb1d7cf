/*
 * Supplies the NavDirections a routing screen can use. One is a local action to an
 * extend-confirmation destination that carries a ParkingExtensionRequest. The rest are static
 * wrappers that forward to NavGraphDirections for app-wide global actions, passing their arguments
 * through unchanged. Navigation reads getActionId from a returned object to pick the destination
 * and getArguments to get the Bundle. The local action keeps its single argument in a map, rejects
 * null at construction and in its setter, and writes the argument into a Bundle only when
 * getArguments is called.
 */
package com.mitavik.android.features.sessions.router;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.ondemand.api.ZoneOptions;
import com.mitavik.ondemand.confirmation.ParkingExtensionRequest;

import java.io.Serializable;
import java.util.HashMap;

import net.cytenix.milwaukeev2.R;

public class SessionActionRoutingFragmentDirections {
	/**
	 * Private because the class only groups static factory methods.
	 */
	private SessionActionRoutingFragmentDirections() {
	}

	/**
	 * Builds the local action; its constructor throws IllegalArgumentException for a null request.
	 */
	@NonNull
	public static ActionParkingSessionFragmentToExtendConfirmationFragment actionParkingSessionFragmentToExtendConfirmationFragment(
			@NonNull ParkingExtensionRequest request) {
		return new ActionParkingSessionFragmentToExtendConfirmationFragment(request);
	}

	@NonNull
	public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(@NonNull ZoneOptions zone,
			@NonNull String zoneId, @NonNull String parkingAreaId) {
		// Pure delegation: the returned action type and its argument handling are defined by
		// NavGraphDirections, not here.
		return NavGraphDirections.actionGlobalSpaceNumber(zone,zoneId,parkingAreaId);
	}

	@NonNull
	public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(
			@NonNull String guestPassId) {
		return NavGraphDirections.actionGlobalGuestPassFragment(guestPassId);
	}

	@NonNull
	public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(
			@NonNull String zoneId) {
		return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(zoneId);
	}

	@NonNull
	public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int scannerType) {
		return NavGraphDirections.actionGlobalNewScanner(scannerType);
	}

	@NonNull
	public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int scannerType) {
		return NavGraphDirections.actionGlobalScanner(scannerType);
	}

	@NonNull
	public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(@NonNull String mode) {
		return NavGraphDirections.actionGlobalLoginGraph(mode);
	}

	/**
	 * Some global actions without arguments are typed as plain NavDirections, while others, such
	 * as actionGlobalPreferredMembershipFragment, keep their specific type.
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

	@NonNull
	public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(@NonNull String zoneId,
			@NonNull String locationId) {
		return NavGraphDirections.actionGlobalReserveFragment(zoneId,locationId);
	}

	@NonNull
	public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(
			int venueId) {
		return NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
	}

	@NonNull
	public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(int promotionId) {
		return NavGraphDirections.actionGlobalAddPromotionFragment(promotionId);
	}

	@NonNull
	public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int parkingAreaId,
			int selectedSpotId) {
		return NavGraphDirections.actionGlobalVenueMapFragment(parkingAreaId,selectedSpotId);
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

	public static class ActionParkingSessionFragmentToExtendConfirmationFragment implements NavDirections {
		/**
		 * Holds the request under the key "request"; it is this action's only argument and is
		 * always present after construction.
		 */
		private final HashMap arguments = new HashMap();

		private ActionParkingSessionFragmentToExtendConfirmationFragment(
				@NonNull ParkingExtensionRequest request) {
			// @NonNull is not enforced at runtime, so the null check is explicit and rejects the
			// value with IllegalArgumentException.
			if (request == null) {
				throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("request", request);
		}

		/**
		 * Replaces the request on this same object and returns it, so calls can be chained; the
		 * constructor's null rule applies here too.
		 */
		@NonNull
		public ActionParkingSessionFragmentToExtendConfirmationFragment setRequest(
				@NonNull ParkingExtensionRequest request) {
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
			// A fresh Bundle is built on every call, so a request changed through setRequest is
			// reflected the next time navigation asks for arguments.
			Bundle __result = new Bundle();
			if (arguments.containsKey("request")) {
				ParkingExtensionRequest request = (ParkingExtensionRequest) arguments.get("request");
				// The storage method depends on the declared type of ParkingExtensionRequest.
				// Parcelable is preferred and Serializable is the fallback. A type that is neither
				// makes this call throw UnsupportedOperationException instead of dropping the
				// argument. A null request would also take the Parcelable branch, but the null
				// checks above keep null from being stored.
				if (Parcelable.class.isAssignableFrom(ParkingExtensionRequest.class) || request == null) {
					__result.putParcelable("request", (Parcelable) Parcelable.class.cast(request));
				} else if (Serializable.class.isAssignableFrom(ParkingExtensionRequest.class)) {
					__result.putSerializable("request", (Serializable) Serializable.class.cast(request));
				} else {
					throw new UnsupportedOperationException(ParkingExtensionRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
				}
			}
			return __result;
		}

		@SuppressWarnings("unchecked")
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
			// Requests are compared with their own equals, with two nulls treated as equal, and
			// the action id is compared as well.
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
			// Mixes the request's hash (0 when null) with the action id using the 31 multiplier,
			// covering the same fields that equals compares.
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
			// Fixed resource id of this action; navigation uses it to find the destination, and
			// equals and hashCode include it.
			return R.id.action_parkingSessionFragment_to_extendConfirmationFragment;
		}
	}
}
