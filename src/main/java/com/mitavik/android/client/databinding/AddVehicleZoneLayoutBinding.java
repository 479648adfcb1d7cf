/*
 * Wraps the add_vehicle_zone_layout view tree in typed references to its five child views: three
 * text views, an image used as the plus button, and an inner ConstraintLayout container. Either
 * inflate overload inflates the layout and forwards the root to bind. bind resolves the IDs one by
 * one in declaration order and, at the first absent ID, throws a NullPointerException naming it.
 * Every field is final and is set only after all five lookups succeed.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class AddVehicleZoneLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView parkingTimeSubText;

  @NonNull
  public final ImageView plusButton;

  @NonNull
  public final TextView selectionLabel;

  @NonNull
  public final TextView vehiceParkingLabel;

  @NonNull
  public final ConstraintLayout vehicleContainer;

  private AddVehicleZoneLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView parkingTimeSubText, @NonNull ImageView plusButton,
      @NonNull TextView selectionLabel, @NonNull TextView vehiceParkingLabel,
      @NonNull ConstraintLayout vehicleContainer) {
    this.rootView = rootView;
    this.parkingTimeSubText = parkingTimeSubText;
    this.plusButton = plusButton;
    this.selectionLabel = selectionLabel;
    this.vehiceParkingLabel = vehiceParkingLabel;
    this.vehicleContainer = vehicleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVehicleZoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVehicleZoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately lets the parent supply layout params even when
    // the view is not attached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.add_vehicle_zone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddVehicleZoneLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the constructor call, leaving id at the lookup that
    // failed so the exception below can report it.
    missingId: {
      id = R.id.parking_time_sub_text;
      TextView parkingTimeSubText = rootView.findViewById(id);
      if (parkingTimeSubText == null) {
        break missingId;
      }

      id = R.id.plus_button;
      ImageView plusButton = rootView.findViewById(id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.selection_label;
      TextView selectionLabel = rootView.findViewById(id);
      if (selectionLabel == null) {
        break missingId;
      }

      id = R.id.vehice_parking_label;
      TextView vehiceParkingLabel = rootView.findViewById(id);
      if (vehiceParkingLabel == null) {
        break missingId;
      }

      // Unlike some sibling layouts, the container here is a separate descendant found by ID, not
      // the root view itself.
      id = R.id.vehicle_container;
      ConstraintLayout vehicleContainer = rootView.findViewById(id);
      if (vehicleContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; a layout with another top element
      // fails here with ClassCastException.
      return new AddVehicleZoneLayoutBinding((ConstraintLayout) rootView, parkingTimeSubText,
          plusButton, selectionLabel, vehiceParkingLabel, vehicleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
