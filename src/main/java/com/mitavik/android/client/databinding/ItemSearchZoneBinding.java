/*
 * Binds the item_search_zone layout, a ConstraintLayout root with location and number TextViews
 * and a pin ImageView. inflate hands the new root to bind, which requires all three children and
 * throws if any is absent, so every binding it returns holds each view.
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

public final class ItemSearchZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView zoneLocation;

  @NonNull
  public final TextView zoneNumber;

  @NonNull
  public final ImageView zonePin;

  /**
   * Private so instances exist only after bind has found all three views.
   */
  private ItemSearchZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView zoneLocation, @NonNull TextView zoneNumber, @NonNull ImageView zonePin) {
    this.rootView = rootView;
    this.zoneLocation = zoneLocation;
    this.zoneNumber = zoneNumber;
    this.zonePin = zonePin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are ignored and the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the zone row itself; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_search_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchZoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // Order is location, number, pin; if number and pin are both missing, only zone_number is
    // reported.
    missingId: {
      id = R.id.zone_location;
      TextView zoneLocation = rootView.findViewById(id);
      if (zoneLocation == null) {
        break missingId;
      }

      id = R.id.zone_number;
      TextView zoneNumber = rootView.findViewById(id);
      if (zoneNumber == null) {
        break missingId;
      }

      id = R.id.zone_pin;
      ImageView zonePin = rootView.findViewById(id);
      if (zonePin == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSearchZoneBinding((ConstraintLayout) rootView, zoneLocation, zoneNumber,
          zonePin);
    }
    // getResourceName gives the package:type/name form of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
