/*
 * Binds the amenity_panel layout, a LinearLayout root holding a description text view and its
 * label. inflate creates the tree and bind looks up the two text views by ID in order, throwing a
 * NullPointerException naming the first one absent. The root itself has the layout's ID, so
 * locationDescriptionLayout is taken from rootView rather than searched for, and it is the same
 * object getRoot returns.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class AmenityPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationDescription;

  @NonNull
  public final TextView locationDescriptionLabel;

  @NonNull
  public final LinearLayout locationDescriptionLayout;

  private AmenityPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationDescription, @NonNull TextView locationDescriptionLabel,
      @NonNull LinearLayout locationDescriptionLayout) {
    this.rootView = rootView;
    this.locationDescription = locationDescription;
    this.locationDescriptionLabel = locationDescriptionLabel;
    this.locationDescriptionLayout = locationDescriptionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmenityPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the panel root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmenityPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.amenity_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmenityPanelBinding bind(@NonNull View rootView) {
    int id;
    // Only the two text-view lookups can break out of this block; the layout field below cannot
    // fail a lookup.
    missingId: {
      id = R.id.location_description;
      TextView locationDescription = rootView.findViewById(id);
      if (locationDescription == null) {
        break missingId;
      }

      id = R.id.location_description_label;
      TextView locationDescriptionLabel = rootView.findViewById(id);
      if (locationDescriptionLabel == null) {
        break missingId;
      }

      // No lookup is needed because the root carries this ID; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout locationDescriptionLayout = (LinearLayout) rootView;

      return new AmenityPanelBinding((LinearLayout) rootView, locationDescription,
          locationDescriptionLabel, locationDescriptionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
