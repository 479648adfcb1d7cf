/*
 * Binds the location permission screen: a RelativeLayout root with title and body text views, a
 * logo image and a request button. inflate builds the tree from the layout resource and passes its
 * root to bind, which resolves the four ids in order and throws on the first one it cannot find.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;

public final class FragmentLocationPermissionBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, so bind requires that view to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton requestPermission;

  private FragmentLocationPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView locationText, @NonNull TextView locationTitle, @NonNull ImageView logo,
      @NonNull MaterialButton requestPermission) {
    this.rootView = rootView;
    this.locationText = locationText;
    this.locationTitle = locationTitle;
    this.logo = logo;
    this.requestPermission = requestPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root starts without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; the
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_location_permission, parent, false);
    // When attachToParent is true the parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.location_text;
      TextView locationText = rootView.findViewById(id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = rootView.findViewById(id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.request_permission;
      MaterialButton requestPermission = rootView.findViewById(id);
      if (requestPermission == null) {
        break missingId;
      }

      return new FragmentLocationPermissionBinding((RelativeLayout) rootView, locationText,
          locationTitle, logo, requestPermission);
    }
    // Turns the id left by the failed lookup into its resource name, for example the entry for
    // request_permission if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
