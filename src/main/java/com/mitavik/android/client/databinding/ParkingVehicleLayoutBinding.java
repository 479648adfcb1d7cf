/*
 * Provides typed access to the parking_vehicle_layout views: an image, a button, a FrameLayout and
 * four text views. The root ConstraintLayout is also exposed as confirmationVehicleView. The
 * inflate overloads lead to bind, which finds the seven children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;

public final class ParkingVehicleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final MaterialButton changeVehicle;

  /**
   * Same object as rootView; bind casts the root for it and never looks it up.
   */
  @NonNull
  public final ConstraintLayout confirmationVehicleView;

  /**
   * Assigned from a generic lookup, so the view with this id must be a FrameLayout or a subclass;
   * any other type throws ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout gradientBackground;

  @NonNull
  public final TextView licensePlateNumber;

  @NonNull
  public final TextView parkingWithTitle;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final TextView vehicleWithoutName;

  private ParkingVehicleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carImage, @NonNull MaterialButton changeVehicle,
      @NonNull ConstraintLayout confirmationVehicleView, @NonNull FrameLayout gradientBackground,
      @NonNull TextView licensePlateNumber, @NonNull TextView parkingWithTitle,
      @NonNull TextView vehicleName, @NonNull TextView vehicleWithoutName) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.changeVehicle = changeVehicle;
    this.confirmationVehicleView = confirmationVehicleView;
    this.gradientBackground = gradientBackground;
    this.licensePlateNumber = licensePlateNumber;
    this.parkingWithTitle = parkingWithTitle;
    this.vehicleName = vehicleName;
    this.vehicleWithoutName = vehicleWithoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingVehicleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingVehicleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is this layout. The addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.parking_vehicle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingVehicleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the error path name the exact view that returned null;
    // the first failure in this order wins.
    missingId: {
      id = R.id.car_image;
      ImageView carImage = rootView.findViewById(id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.change_vehicle;
      MaterialButton changeVehicle = rootView.findViewById(id);
      if (changeVehicle == null) {
        break missingId;
      }

      // The root is cast here with no id check, after two lookups and before the remaining five. A
      // root that is not a ConstraintLayout throws ClassCastException at this step.
      ConstraintLayout confirmationVehicleView = (ConstraintLayout) rootView;

      id = R.id.gradient_background;
      FrameLayout gradientBackground = rootView.findViewById(id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.license_plate_number;
      TextView licensePlateNumber = rootView.findViewById(id);
      if (licensePlateNumber == null) {
        break missingId;
      }

      id = R.id.parking_with_title;
      TextView parkingWithTitle = rootView.findViewById(id);
      if (parkingWithTitle == null) {
        break missingId;
      }

      id = R.id.vehicle_name;
      TextView vehicleName = rootView.findViewById(id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehicle_without_name;
      TextView vehicleWithoutName = rootView.findViewById(id);
      if (vehicleWithoutName == null) {
        break missingId;
      }

      // rootView is cast again, so it and confirmationVehicleView end up as the same reference.
      return new ParkingVehicleLayoutBinding((ConstraintLayout) rootView, carImage, changeVehicle,
          confirmationVehicleView, gradientBackground, licensePlateNumber, parkingWithTitle,
          vehicleName, vehicleWithoutName);
    }
    // Example: if vehicle_name is absent, the lookups before it succeed, id equals
    // R.id.vehicle_name, and the message ends with package:id/vehicle_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
