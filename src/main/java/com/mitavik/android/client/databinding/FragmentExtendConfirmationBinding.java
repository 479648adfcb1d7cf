/*
 * Holds typed references to the views of the fragment_extend_confirmation layout, including a
 * RecyclerView, a loader, two RelativeLayouts, a VehicleLPN view and an included payment button
 * bound as its own nested binding. inflate builds the tree and passes its root to bind, which
 * resolves seven children in a fixed order and either returns the filled object or throws a
 * NullPointerException naming the first missing id.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;
import com.mitavik.android.client.views.VehicleLPN;

import io.mitavik.gpayui.databinding.BuyWithGooglepayButtonBinding;

public final class FragmentExtendConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPark;

  @NonNull
  public final RecyclerView confirmationRecycler;

  @NonNull
  public final ProgressBar extendConfirmationLoader;

  @NonNull
  public final RelativeLayout extendParking;

  @NonNull
  public final RelativeLayout extendParkingDetailButton;

  /**
   * A nested binding rather than a view, built by BuyWithGooglepayButtonBinding.bind from the
   * included layout's root. Code that needs the view itself goes through this object.
   */
  @NonNull
  public final BuyWithGooglepayButtonBinding googlepayButton;

  @NonNull
  public final VehicleLPN vehicleLpn;

  private FragmentExtendConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonPark, @NonNull RecyclerView confirmationRecycler,
      @NonNull ProgressBar extendConfirmationLoader, @NonNull RelativeLayout extendParking,
      @NonNull RelativeLayout extendParkingDetailButton,
      @NonNull BuyWithGooglepayButtonBinding googlepayButton, @NonNull VehicleLPN vehicleLpn) {
    this.rootView = rootView;
    this.buttonPark = buttonPark;
    this.confirmationRecycler = confirmationRecycler;
    this.extendConfirmationLoader = extendConfirmationLoader;
    this.extendParking = extendParking;
    this.extendParkingDetailButton = extendParkingDetailButton;
    this.googlepayButton = googlepayButton;
    this.vehicleLpn = vehicleLpn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtendConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtendConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_extend_confirmation, parent, false);
    // addView is the only attach step, since the inflater is always told false. A null parent with
    // attachToParent true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtendConfirmationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each id is recorded before its lookup, so a break leaves id on the failed view. A layout
    // lacking extend_parking, say, reports that id after the first three were found.
    missingId: {
      id = R.id.button_park;
      MaterialButton buttonPark = rootView.findViewById(id);
      if (buttonPark == null) {
        break missingId;
      }

      id = R.id.confirmation_recycler;
      RecyclerView confirmationRecycler = rootView.findViewById(id);
      if (confirmationRecycler == null) {
        break missingId;
      }

      id = R.id.extend_confirmation_loader;
      ProgressBar extendConfirmationLoader = rootView.findViewById(id);
      if (extendConfirmationLoader == null) {
        break missingId;
      }

      id = R.id.extend_parking;
      RelativeLayout extendParking = rootView.findViewById(id);
      if (extendParking == null) {
        break missingId;
      }

      id = R.id.extend_parking_detail_button;
      RelativeLayout extendParkingDetailButton = rootView.findViewById(id);
      if (extendParkingDetailButton == null) {
        break missingId;
      }

      id = R.id.googlepay_button;
      // Only the included layout's root is checked here. Its inner views are resolved by the
      // nested bind on the next line, before vehicle_lpn is looked up.
      View googlepayButton = rootView.findViewById(id);
      if (googlepayButton == null) {
        break missingId;
      }
      BuyWithGooglepayButtonBinding binding_googlepayButton = BuyWithGooglepayButtonBinding.bind(googlepayButton);

      id = R.id.vehicle_lpn;
      // findViewById infers its return type from this variable, so a view of some other class
      // under vehicle_lpn would throw ClassCastException here rather than reaching the null check.
      VehicleLPN vehicleLpn = rootView.findViewById(id);
      if (vehicleLpn == null) {
        break missingId;
      }

      // The root cast and the argument order must match the constructor. The included layout is
      // passed as its binding, not as the raw view found above.
      return new FragmentExtendConfirmationBinding((ConstraintLayout) rootView, buttonPark,
          confirmationRecycler, extendConfirmationLoader, extendParking, extendParkingDetailButton,
          binding_googlepayButton, vehicleLpn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
