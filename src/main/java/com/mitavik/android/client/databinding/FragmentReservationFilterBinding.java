/*
 * Gives typed, final references to the filter toggles, results button and toolbar of
 * R.layout.fragment_reservation_filter. inflate builds the view tree and passes its root to bind,
 * which finds each view by id in a fixed order and passes them all to the private constructor.
 * Nothing here is nested, so every field is the found view itself. A missing id makes bind throw a
 * NullPointerException that names that id, and no binding is returned.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;
import com.mitavik.android.client.views.FilteringFeatureView;

public final class FragmentReservationFilterBinding implements ViewBinding {
  /**
   * This is the layout's root, returned by getRoot; bind casts it to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Thirteen of the fields share the FilteringFeatureView type and differ only in the id they were
   * found by, so code can treat them alike.
   */
  @NonNull
  public final FilteringFeatureView airportShuttle;

  @NonNull
  public final MaterialButton buttonResults;

  @NonNull
  public final FilteringFeatureView coveredParking;

  @NonNull
  public final FilteringFeatureView evChargingAvailable;

  @NonNull
  public final FilteringFeatureView handicapAccessible;

  @NonNull
  public final FilteringFeatureView inAndOutAllowed;

  @NonNull
  public final FilteringFeatureView mobilePermitAccepted;

  @NonNull
  public final FilteringFeatureView motorcycleParking;

  @NonNull
  public final FilteringFeatureView oversizedVehicle;

  @NonNull
  public final FilteringFeatureView paved;

  @NonNull
  public final FilteringFeatureView securityGuardOnSite;

  @NonNull
  public final FilteringFeatureView selfPark;

  @NonNull
  public final FilteringFeatureView tailgatingAllowed;

  /**
   * Found by R.id.toolbar as a MaterialToolbar; the lookup is limited to this layout's own tree,
   * so a view with the same id in another layout has no effect here.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FilteringFeatureView valet;

  /**
   * Private, so instances come only from bind after every view was found; the constructor just
   * stores the references.
   */
  private FragmentReservationFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilteringFeatureView airportShuttle, @NonNull MaterialButton buttonResults,
      @NonNull FilteringFeatureView coveredParking,
      @NonNull FilteringFeatureView evChargingAvailable,
      @NonNull FilteringFeatureView handicapAccessible,
      @NonNull FilteringFeatureView inAndOutAllowed,
      @NonNull FilteringFeatureView mobilePermitAccepted,
      @NonNull FilteringFeatureView motorcycleParking,
      @NonNull FilteringFeatureView oversizedVehicle, @NonNull FilteringFeatureView paved,
      @NonNull FilteringFeatureView securityGuardOnSite, @NonNull FilteringFeatureView selfPark,
      @NonNull FilteringFeatureView tailgatingAllowed, @NonNull MaterialToolbar toolbar,
      @NonNull FilteringFeatureView valet) {
    this.rootView = rootView;
    this.airportShuttle = airportShuttle;
    this.buttonResults = buttonResults;
    this.coveredParking = coveredParking;
    this.evChargingAvailable = evChargingAvailable;
    this.handicapAccessible = handicapAccessible;
    this.inAndOutAllowed = inAndOutAllowed;
    this.mobilePermitAccepted = mobilePermitAccepted;
    this.motorcycleParking = motorcycleParking;
    this.oversizedVehicle = oversizedVehicle;
    this.paved = paved;
    this.securityGuardOnSite = securityGuardOnSite;
    this.selfPark = selfPark;
    this.tailgatingAllowed = tailgatingAllowed;
    this.toolbar = toolbar;
    this.valet = valet;
  }

  /**
   * Returns the view bind received, which is the inflated root when inflate was used.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static FragmentReservationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand makes inflate return this layout's
    // root, not the parent. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_reservation_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after any attach, so a failed lookup leaves the view added to parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * This also accepts a tree inflated elsewhere, provided rootView is this layout's root, since
   * lookups search rootView and its descendants.
   */
  @NonNull
  public static FragmentReservationFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Checks run in declaration order and stop at the first null, so if both paved and valet were
    // missing, only paved would be named.
    missingId: {
      id = R.id.airport_shuttle;
      FilteringFeatureView airportShuttle = rootView.findViewById(id);
      if (airportShuttle == null) {
        break missingId;
      }

      id = R.id.button_results;
      MaterialButton buttonResults = rootView.findViewById(id);
      if (buttonResults == null) {
        break missingId;
      }

      id = R.id.covered_parking;
      FilteringFeatureView coveredParking = rootView.findViewById(id);
      if (coveredParking == null) {
        break missingId;
      }

      id = R.id.ev_charging_available;
      FilteringFeatureView evChargingAvailable = rootView.findViewById(id);
      if (evChargingAvailable == null) {
        break missingId;
      }

      id = R.id.handicap_accessible;
      FilteringFeatureView handicapAccessible = rootView.findViewById(id);
      if (handicapAccessible == null) {
        break missingId;
      }

      id = R.id.in_and_out_allowed;
      FilteringFeatureView inAndOutAllowed = rootView.findViewById(id);
      if (inAndOutAllowed == null) {
        break missingId;
      }

      id = R.id.mobile_permit_accepted;
      FilteringFeatureView mobilePermitAccepted = rootView.findViewById(id);
      if (mobilePermitAccepted == null) {
        break missingId;
      }

      id = R.id.motorcycle_parking;
      FilteringFeatureView motorcycleParking = rootView.findViewById(id);
      if (motorcycleParking == null) {
        break missingId;
      }

      id = R.id.oversized_vehicle;
      FilteringFeatureView oversizedVehicle = rootView.findViewById(id);
      if (oversizedVehicle == null) {
        break missingId;
      }

      id = R.id.paved;
      FilteringFeatureView paved = rootView.findViewById(id);
      if (paved == null) {
        break missingId;
      }

      id = R.id.security_guard_on_site;
      FilteringFeatureView securityGuardOnSite = rootView.findViewById(id);
      if (securityGuardOnSite == null) {
        break missingId;
      }

      id = R.id.self_park;
      FilteringFeatureView selfPark = rootView.findViewById(id);
      if (selfPark == null) {
        break missingId;
      }

      id = R.id.tailgating_allowed;
      FilteringFeatureView tailgatingAllowed = rootView.findViewById(id);
      if (tailgatingAllowed == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.valet;
      FilteringFeatureView valet = rootView.findViewById(id);
      if (valet == null) {
        break missingId;
      }

      // This is reached only when all sixteen lookups succeeded; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentReservationFilterBinding((ConstraintLayout) rootView, airportShuttle,
          buttonResults, coveredParking, evChargingAvailable, handicapAccessible, inAndOutAllowed,
          mobilePermitAccepted, motorcycleParking, oversizedVehicle, paved, securityGuardOnSite,
          selfPark, tailgatingAllowed, toolbar, valet);
    }
    // id keeps the value of the lookup that failed, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
