/*
 * Maps the fragment_park_confirmation layout, rooted at a RelativeLayout, to its park button,
 * progress bar, recycler, two nested bindings, two RelativeLayout containers and a VehicleLPN
 * view. One nested binding, BuyWithGooglepayButtonBinding, comes from the separate
 * io.mitavik.gpayui.databinding package, so this class depends on that class as well. bind walks
 * the eight IDs in a fixed order and builds the holder only when all of them are present.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;
import com.mitavik.android.client.views.VehicleLPN;

import io.mitavik.gpayui.databinding.BuyWithGooglepayButtonBinding;

public final class FragmentParkConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonPark;

  @NonNull
  public final ProgressBar confirmationProgressBar;

  @NonNull
  public final RecyclerView confirmationRecycler;

  /**
   * This field holds a nested binding rather than a View; it is built from the view found under
   * R.id.googlepay_button.
   */
  @NonNull
  public final BuyWithGooglepayButtonBinding googlepayButton;

  @NonNull
  public final ZoneSpaceTopBarBinding includeTopBar;

  /**
   * parkDetailButton and startParking are both typed as RelativeLayout. Changing either container
   * to another layout class in the XML makes its lookup in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout parkDetailButton;

  @NonNull
  public final RelativeLayout startParking;

  @NonNull
  public final VehicleLPN vehicleLpn;

  /**
   * parkDetailButton and startParking share a type, so swapping them in the argument list would
   * compile without any error.
   */
  private FragmentParkConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonPark, @NonNull ProgressBar confirmationProgressBar,
      @NonNull RecyclerView confirmationRecycler, @NonNull BuyWithGooglepayButtonBinding googlepayButton,
      @NonNull ZoneSpaceTopBarBinding includeTopBar, @NonNull RelativeLayout parkDetailButton,
      @NonNull RelativeLayout startParking, @NonNull VehicleLPN vehicleLpn) {
    this.rootView = rootView;
    this.buttonPark = buttonPark;
    this.confirmationProgressBar = confirmationProgressBar;
    this.confirmationRecycler = confirmationRecycler;
    this.googlepayButton = googlepayButton;
    this.includeTopBar = includeTopBar;
    this.parkDetailButton = parkDetailButton;
    this.startParking = startParking;
    this.vehicleLpn = vehicleLpn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; when attachToParent is true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_park_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_park;
      MaterialButton buttonPark = rootView.findViewById(id);
      if (buttonPark == null) {
        break missingId;
      }

      id = R.id.confirmation_progress_bar;
      ProgressBar confirmationProgressBar = rootView.findViewById(id);
      if (confirmationProgressBar == null) {
        break missingId;
      }

      id = R.id.confirmation_recycler;
      RecyclerView confirmationRecycler = rootView.findViewById(id);
      if (confirmationRecycler == null) {
        break missingId;
      }

      id = R.id.googlepay_button;
      View googlepayButton = rootView.findViewById(id);
      if (googlepayButton == null) {
        break missingId;
      }
      // This nested bind receives the view found under googlepay_button and resolves that
      // section's inner views. It runs before include_top_bar is looked up.
      BuyWithGooglepayButtonBinding binding_googlepayButton = BuyWithGooglepayButtonBinding.bind(googlepayButton);

      id = R.id.include_top_bar;
      View includeTopBar = rootView.findViewById(id);
      if (includeTopBar == null) {
        break missingId;
      }
      ZoneSpaceTopBarBinding binding_includeTopBar = ZoneSpaceTopBarBinding.bind(includeTopBar);

      id = R.id.park_detail_button;
      RelativeLayout parkDetailButton = rootView.findViewById(id);
      if (parkDetailButton == null) {
        break missingId;
      }

      id = R.id.start_parking;
      RelativeLayout startParking = rootView.findViewById(id);
      if (startParking == null) {
        break missingId;
      }

      id = R.id.vehicle_lpn;
      VehicleLPN vehicleLpn = rootView.findViewById(id);
      if (vehicleLpn == null) {
        break missingId;
      }

      // Reaching this line means all eight IDs resolved. The cast requires the layout's root to be
      // a RelativeLayout.
      return new FragmentParkConfirmationBinding((RelativeLayout) rootView, buttonPark,
          confirmationProgressBar, confirmationRecycler, binding_googlepayButton,
          binding_includeTopBar, parkDetailButton, startParking, vehicleLpn);
    }
    // id still holds the ID whose lookup failed, so the message names the first missing view in
    // the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
