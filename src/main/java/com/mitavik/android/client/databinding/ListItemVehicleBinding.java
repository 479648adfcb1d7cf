/*
 * Exposes typed references to a vehicle row's icons, divider and text views, and the root, which
 * is also exposed as paymentContainer. The inflate overloads create the root and attach it if
 * asked, then hand it to bind. bind runs six id lookups in order, stops at the first that finds
 * nothing and throws with that id's name. Otherwise it builds the binding, whose seven public
 * fields are final and non-null.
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

/**
 * A view binding for 'list_item_vehicle' layout file.
 */
@SuppressWarnings("ALL")
public final class ListItemVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  /**
   * Typed as plain View, so whatever view type carries this id is accepted without a cast.
   */
  @NonNull
  public final View divider10;

  @NonNull
  public final ConstraintLayout paymentContainer;

  @NonNull
  public final TextView vehicleCaption;

  @NonNull
  public final TextView vehicleDescription;

  @NonNull
  public final ImageView vehicleLogo;

  @NonNull
  public final TextView vehicleNickname;

  /**
   * Private. bind calls it only after each lookup has succeeded, so no argument is null.
   */
  private ListItemVehicleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIcon,
      @NonNull View divider10, @NonNull ConstraintLayout paymentContainer,
      @NonNull TextView vehicleCaption, @NonNull TextView vehicleDescription,
      @NonNull ImageView vehicleLogo, @NonNull TextView vehicleNickname) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.divider10 = divider10;
    this.paymentContainer = paymentContainer;
    this.vehicleCaption = vehicleCaption;
    this.vehicleDescription = vehicleDescription;
    this.vehicleLogo = vehicleLogo;
    this.vehicleNickname = vehicleNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent reaches the inflater as false. Attaching is done by the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVehicleBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block. Every failed lookup breaks here with id holding the failing id, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.add_icon;
      ImageView addIcon = (ImageView) rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.divider10;
      // There is no cast, so only presence is checked. Any view type with this id passes.
      View divider10 = rootView.findViewById(id);
      if (divider10 == null) {
        break missingId;
      }

      // No lookup is made: the root itself is the container, so this step never breaks out of the
      // block. A non-ConstraintLayout root throws ClassCastException here, before the
      // vehicle_caption lookup.
      ConstraintLayout paymentContainer = (ConstraintLayout) rootView;

      id = R.id.vehicle_caption;
      TextView vehicleCaption = (TextView) rootView.findViewById(id);
      if (vehicleCaption == null) {
        break missingId;
      }

      id = R.id.vehicle_description;
      TextView vehicleDescription = (TextView) rootView.findViewById(id);
      if (vehicleDescription == null) {
        break missingId;
      }

      id = R.id.vehicle_logo;
      ImageView vehicleLogo = (ImageView) rootView.findViewById(id);
      if (vehicleLogo == null) {
        break missingId;
      }

      id = R.id.vehicle_nickname;
      TextView vehicleNickname = (TextView) rootView.findViewById(id);
      if (vehicleNickname == null) {
        break missingId;
      }

      // paymentContainer and rootView refer to the same view.
      return new ListItemVehicleBinding((ConstraintLayout) rootView, addIcon, divider10,
          paymentContainer, vehicleCaption, vehicleDescription, vehicleLogo, vehicleNickname);
    }
    // The message uses the resource name of the id left in id by the break, for example the name
    // of vehicle_logo if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
