/*
 * Gives typed access to a vehicle bottom-sheet layout: an add button, a save-and-continue button,
 * a heading label and a RecyclerView. The inflate overloads build the tree and hand it to bind.
 * bind finds the four children by id and passes them, with the root, to the private constructor.
 * An instance keeps fixed references to the views found at bind time.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class VehicleBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addYourVehicleButton;

  @NonNull
  public final Button saveContinueVehicleButton;

  @NonNull
  public final TextView selectYourVehicleLabel;

  @NonNull
  public final RecyclerView vehicleBottomRecycler;

  private VehicleBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addYourVehicleButton, @NonNull Button saveContinueVehicleButton,
      @NonNull TextView selectYourVehicleLabel, @NonNull RecyclerView vehicleBottomRecycler) {
    this.rootView = rootView;
    this.addYourVehicleButton = addYourVehicleButton;
    this.saveContinueVehicleButton = saveContinueVehicleButton;
    this.selectYourVehicleLabel = selectYourVehicleLabel;
    this.vehicleBottomRecycler = vehicleBottomRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the sheet is detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The explicit addView below does the
    // attaching, and root stays the sheet's own root.
    View root = inflater.inflate(R.layout.vehicle_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in field order and stop at the first null, leaving id on that view. For example,
    // if both buttons exist but select_your_vehicle_label does not, that label's name ends up in
    // the message.
    missingId: {
      id = R.id.add_your_vehicle_button;
      Button addYourVehicleButton = rootView.findViewById(id);
      if (addYourVehicleButton == null) {
        break missingId;
      }

      id = R.id.save_continue_vehicle_button;
      Button saveContinueVehicleButton = rootView.findViewById(id);
      if (saveContinueVehicleButton == null) {
        break missingId;
      }

      id = R.id.select_your_vehicle_label;
      TextView selectYourVehicleLabel = rootView.findViewById(id);
      if (selectYourVehicleLabel == null) {
        break missingId;
      }

      id = R.id.vehicle_bottom_recycler;
      RecyclerView vehicleBottomRecycler = rootView.findViewById(id);
      if (vehicleBottomRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws a ClassCastException at this
      // cast.
      return new VehicleBottomSheetLayoutBinding((ConstraintLayout) rootView, addYourVehicleButton,
          saveContinueVehicleButton, selectYourVehicleLabel, vehicleBottomRecycler);
    }
    // Reports the missing view by its package-qualified resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
