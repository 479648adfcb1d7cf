/*
 * Collects typed references to the views of the park content layout so that callers can reach them
 * without repeating lookups. Both inflate overloads inflate R.layout.fragment_park_content and
 * pass its root to bind, and bind can also be called on a view that is already inflated. bind
 * finds each required id under the root in a fixed order, wraps the view found at
 * map_layers_options in a MapLayersLayoutBinding, and gives everything to the private constructor.
 * The first id that is not found stops the lookups and causes a NullPointerException naming that
 * id. Every field is final and set once, so an instance keeps no other state.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mitavik.android.client.R;

public final class FragmentParkContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout catchLayout;

  @NonNull
  public final FloatingActionButton currentAvailability;

  @NonNull
  public final FloatingActionButton currentLocation;

  @NonNull
  public final ImageButton infoAvailability;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final LinearLayout locationServicesError;

  @NonNull
  public final TextView locationServicesErrorDetail;

  @NonNull
  public final TextView locationServicesErrorTitle;

  /**
   * bind does not look this up by id; it assigns the root view here, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final MapView map;

  @NonNull
  public final ConstraintLayout mapLayers;

  @NonNull
  public final TextView mapLayersLabel;

  /**
   * This is a nested binding, not a view: its fields come from MapLayersLayoutBinding.bind applied
   * to the view with id map_layers_options.
   */
  @NonNull
  public final MapLayersLayoutBinding mapLayersOptions;

  @NonNull
  public final ProgressBar parkLoading;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final ProgressBar progressBarSearching;

  @NonNull
  public final MaterialButton requestPermission;

  @NonNull
  public final TextView textMessage;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field can be null.
   */
  private FragmentParkContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout catchLayout, @NonNull FloatingActionButton currentAvailability,
      @NonNull FloatingActionButton currentLocation, @NonNull ImageButton infoAvailability,
      @NonNull LinearLayout layoutMessage, @NonNull LinearLayout locationServicesError,
      @NonNull TextView locationServicesErrorDetail,
      @NonNull TextView locationServicesErrorTitle, @NonNull CoordinatorLayout mainContainer,
      @NonNull MapView map, @NonNull ConstraintLayout mapLayers,
      @NonNull TextView mapLayersLabel, @NonNull MapLayersLayoutBinding mapLayersOptions,
      @NonNull ProgressBar parkLoading, @NonNull FrameLayout progressBarContainer,
      @NonNull ProgressBar progressBarSearching, @NonNull MaterialButton requestPermission,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.catchLayout = catchLayout;
    this.currentAvailability = currentAvailability;
    this.currentLocation = currentLocation;
    this.infoAvailability = infoAvailability;
    this.layoutMessage = layoutMessage;
    this.locationServicesError = locationServicesError;
    this.locationServicesErrorDetail = locationServicesErrorDetail;
    this.locationServicesErrorTitle = locationServicesErrorTitle;
    this.mainContainer = mainContainer;
    this.map = map;
    this.mapLayers = mapLayers;
    this.mapLayersLabel = mapLayersLabel;
    this.mapLayersOptions = mapLayersOptions;
    this.parkLoading = parkLoading;
    this.progressBarContainer = progressBarContainer;
    this.progressBarSearching = progressBarSearching;
    this.requestPermission = requestPermission;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which is what bind expects; parent is used only to build layout params.
    View root = inflater.inflate(R.layout.fragment_park_content, parent, false);
    if (attachToParent) {
      // parent is nullable, but when attachToParent is true a null parent makes this throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Any break jumps to the throw after this block; the only normal exit from the block is the
    // return at its end.
    missingId: {
      id = R.id.catch_layout;
      LinearLayout catchLayout = rootView.findViewById(id);
      if (catchLayout == null) {
        break missingId;
      }

      id = R.id.current_availability;
      FloatingActionButton currentAvailability = rootView.findViewById(id);
      if (currentAvailability == null) {
        break missingId;
      }

      id = R.id.current_location;
      FloatingActionButton currentLocation = rootView.findViewById(id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.info_availability;
      ImageButton infoAvailability = rootView.findViewById(id);
      if (infoAvailability == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout layoutMessage = rootView.findViewById(id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.location_services_error;
      LinearLayout locationServicesError = rootView.findViewById(id);
      if (locationServicesError == null) {
        break missingId;
      }

      id = R.id.location_services_error_detail;
      TextView locationServicesErrorDetail = rootView.findViewById(id);
      if (locationServicesErrorDetail == null) {
        break missingId;
      }

      id = R.id.location_services_error_title;
      TextView locationServicesErrorTitle = rootView.findViewById(id);
      if (locationServicesErrorTitle == null) {
        break missingId;
      }

      // Requires the root itself to be a CoordinatorLayout, or this throws ClassCastException.
      // Because the cast comes after the first eight lookups, a missing view among those is
      // reported before a wrong root type.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_layers;
      ConstraintLayout mapLayers = rootView.findViewById(id);
      if (mapLayers == null) {
        break missingId;
      }

      id = R.id.map_layers_label;
      TextView mapLayersLabel = rootView.findViewById(id);
      if (mapLayersLabel == null) {
        break missingId;
      }

      id = R.id.map_layers_options;
      View mapLayersOptions = rootView.findViewById(id);
      if (mapLayersOptions == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, so any failure inside it is raised
      // before the lookups that follow.
      MapLayersLayoutBinding binding_mapLayersOptions = MapLayersLayoutBinding.bind(mapLayersOptions);

      id = R.id.park_loading;
      ProgressBar parkLoading = rootView.findViewById(id);
      if (parkLoading == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      FrameLayout progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar_searching;
      ProgressBar progressBarSearching = rootView.findViewById(id);
      if (progressBarSearching == null) {
        break missingId;
      }

      id = R.id.request_permission;
      MaterialButton requestPermission = rootView.findViewById(id);
      if (requestPermission == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field, so rootView and mainContainer
      // are the same object.
      return new FragmentParkContentBinding((CoordinatorLayout) rootView, catchLayout,
          currentAvailability, currentLocation, infoAvailability, layoutMessage,
          locationServicesError, locationServicesErrorDetail, locationServicesErrorTitle,
          mainContainer, map, mapLayers, mapLayersLabel, binding_mapLayersOptions, parkLoading,
          progressBarContainer, progressBarSearching, requestPermission, textMessage);
    }
    // Turns the numeric id into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
