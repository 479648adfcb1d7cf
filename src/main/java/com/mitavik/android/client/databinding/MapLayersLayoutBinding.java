/*
 * Binds the map_layers_layout view tree, whose required children are three included layouts, each
 * exposed only through its own nested binding rather than as a raw view. The inflate overloads
 * build the tree and pass its root to bind. bind finds each include by ID, binds it with the
 * matching binding class, then constructs this object around a root that must be a
 * ConstraintLayout.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class MapLayersLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the view found under include_availability_layout; only the nested binding is kept,
   * not that view.
   */
  @NonNull
  public final AvailabilityLayoutBinding includeAvailabilityLayout;

  @NonNull
  public final PlacesLayoutBinding includePlaces;

  @NonNull
  public final TransitLayoutBinding includeTransit;

  private MapLayersLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvailabilityLayoutBinding includeAvailabilityLayout,
      @NonNull PlacesLayoutBinding includePlaces, @NonNull TransitLayoutBinding includeTransit) {
    this.rootView = rootView;
    this.includeAvailabilityLayout = includeAvailabilityLayout;
    this.includePlaces = includePlaces;
    this.includeTransit = includeTransit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value; attaching, if asked, happens next and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.map_layers_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayersLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each nested bind runs right after its view is found, so earlier includes are already bound
    // when a later one turns out to be missing.
    missingId: {
      id = R.id.include_availability_layout;
      View includeAvailabilityLayout = rootView.findViewById(id);
      if (includeAvailabilityLayout == null) {
        break missingId;
      }
      AvailabilityLayoutBinding binding_includeAvailabilityLayout = AvailabilityLayoutBinding.bind(includeAvailabilityLayout);

      id = R.id.include_places;
      View includePlaces = rootView.findViewById(id);
      if (includePlaces == null) {
        break missingId;
      }
      PlacesLayoutBinding binding_includePlaces = PlacesLayoutBinding.bind(includePlaces);

      id = R.id.include_transit;
      View includeTransit = rootView.findViewById(id);
      if (includeTransit == null) {
        break missingId;
      }
      TransitLayoutBinding binding_includeTransit = TransitLayoutBinding.bind(includeTransit);

      return new MapLayersLayoutBinding((ConstraintLayout) rootView, binding_includeAvailabilityLayout,
          binding_includePlaces, binding_includeTransit);
    }
    // id still holds the ID of the include that was not found, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
