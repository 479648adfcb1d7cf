/*
 * Binds the marker_detail_content layout, mixing plain views, a GroupSessionBanner, a MapView and
 * two included layouts held as nested bindings. Both inflate overloads inflate that layout and
 * route its root through bind. bind resolves each required child by ID and nests
 * AmenitiesLayoutBinding and MaxParkingLayoutBinding for the two includes. It then either returns
 * a fully populated binding or throws naming the first child it could not find. The root must be a
 * ConstraintLayout.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.mitavik.android.client.R;
import com.mitavik.android.client.views.GroupSessionBanner;

public final class MarkerDetailContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button findAnotherSpot;

  @NonNull
  public final GroupSessionBanner groupSessionBanner;

  @NonNull
  public final AmenitiesLayoutBinding includeAmenity;

  /**
   * A MaxParkingLayoutBinding, so callers reach its parts as maxParkingArea.maxParkingTime,
   * maxParkingArea.maxParkingGroup and so on; built from the view under max_parking_area.
   */
  @NonNull
  public final MaxParkingLayoutBinding maxParkingArea;

  @NonNull
  public final FrameLayout vehicleScene;

  @NonNull
  public final LinearLayout zoneDetails;

  @NonNull
  public final ProgressBar zoneDetailsProgress;

  @NonNull
  public final ConstraintLayout zoneMapSessionContainer;

  /**
   * Only found and stored here; nothing in this class forwards lifecycle calls such as onCreate or
   * onResume to the MapView, so whoever owns the binding must.
   */
  @NonNull
  public final MapView zoneMapView;

  @NonNull
  public final ScrollView zoneScrollview;

  @NonNull
  public final FrameLayout zoneTypeContainer;

  private MarkerDetailContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull Button findAnotherSpot,
      @NonNull GroupSessionBanner groupSessionBanner,
      @NonNull AmenitiesLayoutBinding includeAmenity,
      @NonNull MaxParkingLayoutBinding maxParkingArea, @NonNull FrameLayout vehicleScene,
      @NonNull LinearLayout zoneDetails, @NonNull ProgressBar zoneDetailsProgress,
      @NonNull ConstraintLayout zoneMapSessionContainer, @NonNull MapView zoneMapView,
      @NonNull ScrollView zoneScrollview, @NonNull FrameLayout zoneTypeContainer) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.findAnotherSpot = findAnotherSpot;
    this.groupSessionBanner = groupSessionBanner;
    this.includeAmenity = includeAmenity;
    this.maxParkingArea = maxParkingArea;
    this.vehicleScene = vehicleScene;
    this.zoneDetails = zoneDetails;
    this.zoneDetailsProgress = zoneDetailsProgress;
    this.zoneMapSessionContainer = zoneMapSessionContainer;
    this.zoneMapView = zoneMapView;
    this.zoneScrollview = zoneScrollview;
    this.zoneTypeContainer = zoneTypeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root, not the parent; the parent
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.marker_detail_content, parent, false);
    // Attaching is done here by hand, so attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerDetailContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it naming the first absent view in this
    // order; views found earlier are simply dropped.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.find_another_spot;
      Button findAnotherSpot = rootView.findViewById(id);
      if (findAnotherSpot == null) {
        break missingId;
      }

      id = R.id.group_session_banner;
      GroupSessionBanner groupSessionBanner = rootView.findViewById(id);
      if (groupSessionBanner == null) {
        break missingId;
      }

      id = R.id.include_amenity;
      // Looked up as a plain View because only the nested AmenitiesLayoutBinding is kept; an
      // exception thrown by that nested bind leaves this method at once.
      View includeAmenity = rootView.findViewById(id);
      if (includeAmenity == null) {
        break missingId;
      }
      AmenitiesLayoutBinding binding_includeAmenity = AmenitiesLayoutBinding.bind(includeAmenity);

      id = R.id.max_parking_area;
      View maxParkingArea = rootView.findViewById(id);
      if (maxParkingArea == null) {
        break missingId;
      }
      MaxParkingLayoutBinding binding_maxParkingArea = MaxParkingLayoutBinding.bind(maxParkingArea);

      id = R.id.vehicle_scene;
      FrameLayout vehicleScene = rootView.findViewById(id);
      if (vehicleScene == null) {
        break missingId;
      }

      id = R.id.zone_details;
      LinearLayout zoneDetails = rootView.findViewById(id);
      if (zoneDetails == null) {
        break missingId;
      }

      id = R.id.zone_details_progress;
      ProgressBar zoneDetailsProgress = rootView.findViewById(id);
      if (zoneDetailsProgress == null) {
        break missingId;
      }

      id = R.id.zone_map_session_container;
      ConstraintLayout zoneMapSessionContainer = rootView.findViewById(id);
      if (zoneMapSessionContainer == null) {
        break missingId;
      }

      id = R.id.zone_map_view;
      MapView zoneMapView = rootView.findViewById(id);
      if (zoneMapView == null) {
        break missingId;
      }

      id = R.id.zone_scrollview;
      ScrollView zoneScrollview = rootView.findViewById(id);
      if (zoneScrollview == null) {
        break missingId;
      }

      id = R.id.zone_type_container;
      FrameLayout zoneTypeContainer = rootView.findViewById(id);
      if (zoneTypeContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new MarkerDetailContentBinding((ConstraintLayout) rootView, continueButton,
          findAnotherSpot, groupSessionBanner, binding_includeAmenity, binding_maxParkingArea,
          vehicleScene, zoneDetails, zoneDetailsProgress, zoneMapSessionContainer, zoneMapView,
          zoneScrollview, zoneTypeContainer);
    }
    // Reached only through a break; getResourceName turns the stored numeric ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
