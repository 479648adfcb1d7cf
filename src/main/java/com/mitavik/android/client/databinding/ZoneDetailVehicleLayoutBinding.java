/*
 * Binds the zone_detail_vehicle_layout tree to typed fields for the license plate, the add and
 * change actions, the contents container, the empty-state text and the icon. inflate creates the
 * tree and passes its root to bind. bind resolves six child ids in order and builds the binding
 * only if all are present; otherwise it throws, naming the first missing id.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class ZoneDetailVehicleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView licensePlate;

  @NonNull
  public final TextView vehicleAdd;

  @NonNull
  public final TextView vehicleChange;

  @NonNull
  public final LinearLayout vehicleContents;

  @NonNull
  public final TextView vehicleEmptyState;

  @NonNull
  public final ImageView vehicleIcon;

  /**
   * Not looked up by id: it is the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout vehicleSection;

  private ZoneDetailVehicleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView licensePlate, @NonNull TextView vehicleAdd, @NonNull TextView vehicleChange,
      @NonNull LinearLayout vehicleContents, @NonNull TextView vehicleEmptyState,
      @NonNull ImageView vehicleIcon, @NonNull LinearLayout vehicleSection) {
    this.rootView = rootView;
    this.licensePlate = licensePlate;
    this.vehicleAdd = vehicleAdd;
    this.vehicleChange = vehicleChange;
    this.vehicleContents = vehicleContents;
    this.vehicleEmptyState = vehicleEmptyState;
    this.vehicleIcon = vehicleIcon;
    this.vehicleSection = vehicleSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneDetailVehicleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneDetailVehicleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value so bind sees it; parent, when
    // given, only supplies LayoutParams at this point.
    View root = inflater.inflate(R.layout.zone_detail_vehicle_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneDetailVehicleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so with several children missing the error names the earliest
      // one, e.g. license_plate before vehicle_icon.
      id = R.id.license_plate;
      TextView licensePlate = rootView.findViewById(id);
      if (licensePlate == null) {
        break missingId;
      }

      id = R.id.vehicle_add;
      TextView vehicleAdd = rootView.findViewById(id);
      if (vehicleAdd == null) {
        break missingId;
      }

      id = R.id.vehicle_change;
      TextView vehicleChange = rootView.findViewById(id);
      if (vehicleChange == null) {
        break missingId;
      }

      id = R.id.vehicle_contents;
      LinearLayout vehicleContents = rootView.findViewById(id);
      if (vehicleContents == null) {
        break missingId;
      }

      id = R.id.vehicle_empty_state;
      TextView vehicleEmptyState = rootView.findViewById(id);
      if (vehicleEmptyState == null) {
        break missingId;
      }

      id = R.id.vehicle_icon;
      ImageView vehicleIcon = rootView.findViewById(id);
      if (vehicleIcon == null) {
        break missingId;
      }

      // The root cast comes after the six lookups. If a child is missing, the NullPointerException
      // is reported first; a wrong root type fails here with ClassCastException only once every
      // child was found.
      LinearLayout vehicleSection = (LinearLayout) rootView;

      return new ZoneDetailVehicleLayoutBinding((LinearLayout) rootView, licensePlate, vehicleAdd,
          vehicleChange, vehicleContents, vehicleEmptyState, vehicleIcon, vehicleSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
