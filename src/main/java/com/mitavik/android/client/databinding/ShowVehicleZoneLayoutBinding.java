/*
 * Gives typed access to the five child views of the vehicle-zone layout, so callers do not have to
 * look them up by id each time. An instance comes from inflating the layout with one of the
 * inflate overloads, or from handing an already inflated root to bind. Both routes end in bind,
 * which resolves each child by id and passes them to the private constructor. The references are
 * final, so they describe the tree as it was when bound.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;
import com.mitavik.vehicles.views.VehicleRadioGroup;

public final class ShowVehicleZoneLayoutBinding implements ViewBinding {
  @NonNull
  
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addNewVehicle;

  @NonNull
  public final TextView parkingTimeSubText;

  @NonNull
  public final VehicleRadioGroup radioGroupVehicles;

  @NonNull
  public final ToggleButton showMoreButtonVehicles;

  @NonNull
  public final TextView vehiceParkingLabel;

  private ShowVehicleZoneLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addNewVehicle, @NonNull TextView parkingTimeSubText,
      @NonNull VehicleRadioGroup radioGroupVehicles, @NonNull ToggleButton showMoreButtonVehicles,
      @NonNull TextView vehiceParkingLabel) {
    this.rootView = rootView;
    this.addNewVehicle = addNewVehicle;
    this.parkingTimeSubText = parkingTimeSubText;
    this.radioGroupVehicles = radioGroupVehicles;
    this.showMoreButtonVehicles = showMoreButtonVehicles;
    this.vehiceParkingLabel = vehiceParkingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowVehicleZoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowVehicleZoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters suit it. Attaching is left to the next
    // lines, so root stays the inflated layout rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.show_vehicle_zone_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowVehicleZoneLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed,
    // and reaching the return means all five views were found. For example, if
    // parking_time_sub_text is absent, id stays R.id.parking_time_sub_text and the exception names
    // it.
    missingId: {
      id = R.id.add_new_vehicle;
      Button addNewVehicle = rootView.findViewById(id);
      if (addNewVehicle == null) {
        break missingId;
      }

      id = R.id.parking_time_sub_text;
      TextView parkingTimeSubText = rootView.findViewById(id);
      if (parkingTimeSubText == null) {
        break missingId;
      }

      id = R.id.radio_group_vehicles;
      VehicleRadioGroup radioGroupVehicles = rootView.findViewById(id);
      if (radioGroupVehicles == null) {
        break missingId;
      }

      id = R.id.show_more_button_vehicles;
      ToggleButton showMoreButtonVehicles = rootView.findViewById(id);
      if (showMoreButtonVehicles == null) {
        break missingId;
      }

      id = R.id.vehice_parking_label;
      TextView vehiceParkingLabel = rootView.findViewById(id);
      if (vehiceParkingLabel == null) {
        break missingId;
      }

      // The root of the bound view must be a ConstraintLayout; any other type throws a
      // ClassCastException here.
      return new ShowVehicleZoneLayoutBinding((ConstraintLayout) rootView, addNewVehicle,
          parkingTimeSubText, radioGroupVehicles, showMoreButtonVehicles, vehiceParkingLabel);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
