/*
 * Binds the amenity_item layout, a ConstraintLayout root holding a description text view and an
 * image. inflate builds the tree and bind looks up both IDs, description first, throwing a
 * NullPointerException that names whichever ID is missing.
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

public final class AmenityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amenityDescription;

  @NonNull
  public final ImageView amenityImage;

  private AmenityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amenityDescription, @NonNull ImageView amenityImage) {
    this.rootView = rootView;
    this.amenityDescription = amenityDescription;
    this.amenityImage = amenityImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmenityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmenityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done by addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.amenity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmenityItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the ID that failed, so the message reports amenity_description if both
    // views are missing.
    missingId: {
      id = R.id.amenity_description;
      TextView amenityDescription = rootView.findViewById(id);
      if (amenityDescription == null) {
        break missingId;
      }

      id = R.id.amenity_image;
      ImageView amenityImage = rootView.findViewById(id);
      if (amenityImage == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other top element throws ClassCastException.
      return new AmenityItemBinding((ConstraintLayout) rootView, amenityDescription, amenityImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
