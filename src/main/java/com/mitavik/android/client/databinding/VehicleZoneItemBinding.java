/*
 * Wraps the vehicle_zone_item layout in typed fields. Either inflate method builds the view tree
 * and passes its root to bind. bind looks up each required child by id and returns a binding that
 * holds all of them, or throws an exception naming the first id it could not find. The root itself
 * also fills vehicleSimpleListContainer, so that field and getRoot return the same
 * ConstraintLayout.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class VehicleZoneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vehicleBottomName;

  @NonNull
  public final TextView vehicleErrorState;

  @NonNull
  public final RadioButton vehicleRadioButton;

  @NonNull
  public final ConstraintLayout vehicleSimpleListContainer;

  @NonNull
  public final TextView vehicleTopName;

  /**
   * Private, so bind is the only caller, and it passes views it has already checked for null.
   */
  private VehicleZoneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vehicleBottomName, @NonNull TextView vehicleErrorState,
      @NonNull RadioButton vehicleRadioButton, @NonNull ConstraintLayout vehicleSimpleListContainer,
      @NonNull TextView vehicleTopName) {
    this.rootView = rootView;
    this.vehicleBottomName = vehicleBottomName;
    this.vehicleErrorState = vehicleErrorState;
    this.vehicleRadioButton = vehicleRadioButton;
    this.vehicleSimpleListContainer = vehicleSimpleListContainer;
    this.vehicleTopName = vehicleTopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // the parent. When a parent is given, it only supplies layout params.
    View root = inflater.inflate(R.layout.vehicle_zone_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleZoneItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.vehicle_bottom_name;
      TextView vehicleBottomName = rootView.findViewById(id);
      if (vehicleBottomName == null) {
        break missingId;
      }

      id = R.id.vehicle_error_state;
      TextView vehicleErrorState = rootView.findViewById(id);
      if (vehicleErrorState == null) {
        break missingId;
      }

      id = R.id.vehicle_radio_button;
      RadioButton vehicleRadioButton = rootView.findViewById(id);
      if (vehicleRadioButton == null) {
        break missingId;
      }

      // The root is cast, not looked up, because this field is the root view itself. A root of
      // another type throws ClassCastException at this point, but only after the first three
      // lookups have succeeded.
      ConstraintLayout vehicleSimpleListContainer = (ConstraintLayout) rootView;

      id = R.id.vehicle_top_name;
      TextView vehicleTopName = rootView.findViewById(id);
      if (vehicleTopName == null) {
        break missingId;
      }

      return new VehicleZoneItemBinding((ConstraintLayout) rootView, vehicleBottomName,
          vehicleErrorState, vehicleRadioButton, vehicleSimpleListContainer, vehicleTopName);
    }
    // This line is reached only through a break, with id holding the last id tried. For example, a
    // layout that lacks vehicle_error_state passes the first check, sets id to
    // R.id.vehicle_error_state and breaks, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
