/*
 * Wraps a reservation lot row layout, rooted in a LinearLayout, and exposes a thumbnail, four text
 * views and twelve amenity icons as typed fields. Both inflate overloads end in bind, which finds
 * all seventeen children by ID in field order and builds the binding through the private
 * constructor, or throws naming the first missing ID. ItemVenueEventLotBinding looks up the same
 * seventeen IDs, so a change to one set of IDs affects how both layouts bind. No field is
 * reassigned after construction.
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

/**
 * Binds item_reservation_lot, one reservation lot: thumbnail, name, distance, address, price and its amenity icons, hidden until the lot offers them.
 */
public final class ItemReservationLotBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of thirteen ImageView fields; only this one is looked up before the text views.
   */
  @NonNull
  public final ImageView lotThumbnail;

  @NonNull
  public final TextView lotName;

  @NonNull
  public final TextView lotDistance;

  /**
   * lotName, lotDistance, lotAddress and lotPrice are the only TextViews; a non-TextView under one
   * of their IDs makes the implicit cast in bind throw ClassCastException.
   */
  @NonNull
  public final TextView lotAddress;

  @NonNull
  public final TextView lotPrice;

  /**
   * From here on all twelve fields are amenity icons, each found under its own ID and each
   * required, so a layout without any one of them cannot be bound.
   */
  @NonNull
  public final ImageView amenityCoveredParking;

  @NonNull
  public final ImageView amenityHandicapAccessible;

  @NonNull
  public final ImageView amenityInAndOut;

  @NonNull
  public final ImageView amenityMotorcycleParking;

  @NonNull
  public final ImageView amenityPaved;

  @NonNull
  public final ImageView amenitySecurity;

  @NonNull
  public final ImageView amenityTailgate;

  @NonNull
  public final ImageView amenityOversizedVehicle;

  @NonNull
  public final ImageView amenityValet;

  @NonNull
  public final ImageView amenityAirportShuttle;

  @NonNull
  public final ImageView amenitySelfParking;

  @NonNull
  public final ImageView amenityMobileAccepted;

  /**
   * Seventeen children are passed positionally, thirteen of them ImageViews; swapping two
   * ImageView parameters would still compile but bind icons to the wrong fields, so this order
   * must match the new call in bind.
   */
  private ItemReservationLotBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lotThumbnail,
      @NonNull TextView lotName,
      @NonNull TextView lotDistance,
      @NonNull TextView lotAddress,
      @NonNull TextView lotPrice,
      @NonNull ImageView amenityCoveredParking,
      @NonNull ImageView amenityHandicapAccessible,
      @NonNull ImageView amenityInAndOut,
      @NonNull ImageView amenityMotorcycleParking,
      @NonNull ImageView amenityPaved,
      @NonNull ImageView amenitySecurity,
      @NonNull ImageView amenityTailgate,
      @NonNull ImageView amenityOversizedVehicle,
      @NonNull ImageView amenityValet,
      @NonNull ImageView amenityAirportShuttle,
      @NonNull ImageView amenitySelfParking,
      @NonNull ImageView amenityMobileAccepted) {
    this.rootView = rootView;
    this.lotThumbnail = lotThumbnail;
    this.lotName = lotName;
    this.lotDistance = lotDistance;
    this.lotAddress = lotAddress;
    this.lotPrice = lotPrice;
    this.amenityCoveredParking = amenityCoveredParking;
    this.amenityHandicapAccessible = amenityHandicapAccessible;
    this.amenityInAndOut = amenityInAndOut;
    this.amenityMotorcycleParking = amenityMotorcycleParking;
    this.amenityPaved = amenityPaved;
    this.amenitySecurity = amenitySecurity;
    this.amenityTailgate = amenityTailgate;
    this.amenityOversizedVehicle = amenityOversizedVehicle;
    this.amenityValet = amenityValet;
    this.amenityAirportShuttle = amenityAirportShuttle;
    this.amenitySelfParking = amenitySelfParking;
    this.amenityMobileAccepted = amenityMobileAccepted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReservationLotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReservationLotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so this returns the row root, which bind must receive; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_reservation_lot, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReservationLotBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The thumbnail is checked first, so a layout missing every child reports lot_thumbnail.
      id = R.id.lot_thumbnail;
      ImageView lotThumbnail = rootView.findViewById(id);
      if (lotThumbnail == null) {
        break missingId;
      }

      id = R.id.lot_name;
      TextView lotName = rootView.findViewById(id);
      if (lotName == null) {
        break missingId;
      }

      id = R.id.lot_distance;
      TextView lotDistance = rootView.findViewById(id);
      if (lotDistance == null) {
        break missingId;
      }

      id = R.id.lot_address;
      TextView lotAddress = rootView.findViewById(id);
      if (lotAddress == null) {
        break missingId;
      }

      id = R.id.lot_price;
      TextView lotPrice = rootView.findViewById(id);
      if (lotPrice == null) {
        break missingId;
      }

      // The twelve amenity lookups follow the field order; if both amenity_covered_parking and
      // amenity_valet are missing, only amenity_covered_parking is reported because the search
      // stops at the first miss.
      id = R.id.amenity_covered_parking;
      ImageView amenityCoveredParking = rootView.findViewById(id);
      if (amenityCoveredParking == null) {
        break missingId;
      }

      id = R.id.amenity_handicap_accessible;
      ImageView amenityHandicapAccessible = rootView.findViewById(id);
      if (amenityHandicapAccessible == null) {
        break missingId;
      }

      id = R.id.amenity_in_and_out;
      ImageView amenityInAndOut = rootView.findViewById(id);
      if (amenityInAndOut == null) {
        break missingId;
      }

      id = R.id.amenity_motorcycle_parking;
      ImageView amenityMotorcycleParking = rootView.findViewById(id);
      if (amenityMotorcycleParking == null) {
        break missingId;
      }

      id = R.id.amenity_paved;
      ImageView amenityPaved = rootView.findViewById(id);
      if (amenityPaved == null) {
        break missingId;
      }

      id = R.id.amenity_security;
      ImageView amenitySecurity = rootView.findViewById(id);
      if (amenitySecurity == null) {
        break missingId;
      }

      id = R.id.amenity_tailgate;
      ImageView amenityTailgate = rootView.findViewById(id);
      if (amenityTailgate == null) {
        break missingId;
      }

      id = R.id.amenity_oversized_vehicle;
      ImageView amenityOversizedVehicle = rootView.findViewById(id);
      if (amenityOversizedVehicle == null) {
        break missingId;
      }

      id = R.id.amenity_valet;
      ImageView amenityValet = rootView.findViewById(id);
      if (amenityValet == null) {
        break missingId;
      }

      id = R.id.amenity_airport_shuttle;
      ImageView amenityAirportShuttle = rootView.findViewById(id);
      if (amenityAirportShuttle == null) {
        break missingId;
      }

      id = R.id.amenity_self_parking;
      ImageView amenitySelfParking = rootView.findViewById(id);
      if (amenitySelfParking == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means every one of the seventeen children was
      // found.
      id = R.id.amenity_mobile_accepted;
      ImageView amenityMobileAccepted = rootView.findViewById(id);
      if (amenityMobileAccepted == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; the argument order mirrors
      // the constructor, where like-typed neighbours such as amenityPaved and amenitySecurity can
      // be swapped without a compile error.
      return new ItemReservationLotBinding((LinearLayout) rootView, lotThumbnail, lotName, lotDistance, lotAddress, lotPrice, amenityCoveredParking, amenityHandicapAccessible, amenityInAndOut, amenityMotorcycleParking, amenityPaved, amenitySecurity, amenityTailgate, amenityOversizedVehicle, amenityValet, amenityAirportShuttle, amenitySelfParking, amenityMobileAccepted);
    }
    // id holds the ID of the failed lookup, e.g. lot_price when the five leading children up to
    // lot_address were found, and getResourceName turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
