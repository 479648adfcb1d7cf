/*
 * Binds the reservation_panel tree: a directions image with its label and two text views for a
 * location's name and address, under a root ConstraintLayout. inflate builds the tree and calls
 * bind. bind finds the four children in a fixed order and throws naming the first missing id;
 * otherwise it returns a holder whose fields never change.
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

public final class ReservationPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ImageView, and this class attaches no click handling to it.
   */
  @NonNull
  public final ImageView directions;

  @NonNull
  public final TextView directionsLabel;

  @NonNull
  public final TextView reservationLocationAddress;

  @NonNull
  public final TextView reservationLocationName;

  private ReservationPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView directions, @NonNull TextView directionsLabel,
      @NonNull TextView reservationLocationAddress, @NonNull TextView reservationLocationName) {
    this.rootView = rootView;
    this.directions = directions;
    this.directionsLabel = directionsLabel;
    this.reservationLocationAddress = reservationLocationAddress;
    this.reservationLocationName = reservationLocationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done below. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.reservation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationPanelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The order of the lookups decides which id is reported. For example, if both the directions
    // label and the address are missing, the exception names directions_label.
    missingId: {
      id = R.id.directions;
      ImageView directions = rootView.findViewById(id);
      if (directions == null) {
        break missingId;
      }

      id = R.id.directions_label;
      TextView directionsLabel = rootView.findViewById(id);
      if (directionsLabel == null) {
        break missingId;
      }

      id = R.id.reservation_location_address;
      TextView reservationLocationAddress = rootView.findViewById(id);
      if (reservationLocationAddress == null) {
        break missingId;
      }

      id = R.id.reservation_location_name;
      TextView reservationLocationName = rootView.findViewById(id);
      if (reservationLocationName == null) {
        break missingId;
      }

      // Reached only when all four children exist. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ReservationPanelBinding((ConstraintLayout) rootView, directions, directionsLabel,
          reservationLocationAddress, reservationLocationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
