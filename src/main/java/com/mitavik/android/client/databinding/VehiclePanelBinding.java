/*
 * Gives typed access to a vehicle panel: an icon, a name, a tag text and the panel section, under
 * a LinearLayout root. Both inflate overloads end in bind, which looks up three children by id.
 * bind uses the root view itself as the section field. References are fixed at construction.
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

public final class VehiclePanelBinding implements ViewBinding {
  @NonNull
  
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activeSessionDetailVehicleIcon;

  @NonNull
  public final TextView activeSessionDetailVehicleName;

  /**
   * bind fills this with the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout activeSessionDetailVehicleSection;

  @NonNull
  public final TextView reservationDetailVehicleTag;

  private VehiclePanelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activeSessionDetailVehicleIcon,
      @NonNull TextView activeSessionDetailVehicleName,
      @NonNull LinearLayout activeSessionDetailVehicleSection,
      @NonNull TextView reservationDetailVehicleTag) {
    this.rootView = rootView;
    this.activeSessionDetailVehicleIcon = activeSessionDetailVehicleIcon;
    this.activeSessionDetailVehicleName = activeSessionDetailVehicleName;
    this.activeSessionDetailVehicleSection = activeSessionDetailVehicleSection;
    this.reservationDetailVehicleTag = reservationDetailVehicleTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehiclePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the panel unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehiclePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false yields matching layout parameters without attaching, and root
    // stays the panel root that bind expects.
    View root = inflater.inflate(R.layout.vehicle_panel, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehiclePanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The first null lookup breaks out with id naming that view. For example, if the icon and name
    // are found but reservation_detail_vehicle_tag is missing, that id is reported.
    missingId: {
      id = R.id.active_session_detail_vehicle_icon;
      ImageView activeSessionDetailVehicleIcon = rootView.findViewById(id);
      if (activeSessionDetailVehicleIcon == null) {
        break missingId;
      }

      id = R.id.active_session_detail_vehicle_name;
      TextView activeSessionDetailVehicleName = rootView.findViewById(id);
      if (activeSessionDetailVehicleName == null) {
        break missingId;
      }

      // No lookup happens here, so the section is never the reported missing view. A root that is
      // not a LinearLayout throws a ClassCastException here, before the tag lookup runs.
      LinearLayout activeSessionDetailVehicleSection = (LinearLayout) rootView;

      id = R.id.reservation_detail_vehicle_tag;
      TextView reservationDetailVehicleTag = rootView.findViewById(id);
      if (reservationDetailVehicleTag == null) {
        break missingId;
      }

      // The root is passed both as the root and as activeSessionDetailVehicleSection.
      return new VehiclePanelBinding((LinearLayout) rootView, activeSessionDetailVehicleIcon,
          activeSessionDetailVehicleName, activeSessionDetailVehicleSection,
          reservationDetailVehicleTag);
    }
    // The package-qualified resource name makes the exception identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
