/*
 * Binds the amenities_layout view tree: a label, a RecyclerView, a show-more button and a divider
 * inside a ConstraintLayout root. inflate builds the tree and forwards it to bind, which checks
 * the four child IDs in order and throws a NullPointerException naming the first one missing. The
 * root also carries its own ID, so amenitiesRow is not looked up but taken from rootView, making
 * it the same object getRoot returns.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class AmenitiesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amenitiesLabel;

  @NonNull
  public final RecyclerView amenitiesRecycler;

  @NonNull
  public final ConstraintLayout amenitiesRow;

  @NonNull
  public final View divider7;

  @NonNull
  public final Button showMoreButton;

  private AmenitiesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amenitiesLabel, @NonNull RecyclerView amenitiesRecycler,
      @NonNull ConstraintLayout amenitiesRow, @NonNull View divider7,
      @NonNull Button showMoreButton) {
    this.rootView = rootView;
    this.amenitiesLabel = amenitiesLabel;
    this.amenitiesRecycler = amenitiesRecycler;
    this.amenitiesRow = amenitiesRow;
    this.divider7 = divider7;
    this.showMoreButton = showMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmenitiesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root view receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmenitiesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.amenities_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmenitiesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, so breaking out of this block hands the missing ID to the
    // error code below.
    missingId: {
      id = R.id.amenities_label;
      TextView amenitiesLabel = rootView.findViewById(id);
      if (amenitiesLabel == null) {
        break missingId;
      }

      id = R.id.amenities_recycler;
      RecyclerView amenitiesRecycler = rootView.findViewById(id);
      if (amenitiesRecycler == null) {
        break missingId;
      }

      // No null check is needed because rootView was passed in non-null; the cast throws
      // ClassCastException if it is not a ConstraintLayout.
      ConstraintLayout amenitiesRow = (ConstraintLayout) rootView;

      id = R.id.divider7;
      View divider7 = rootView.findViewById(id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.show_more_button;
      Button showMoreButton = rootView.findViewById(id);
      if (showMoreButton == null) {
        break missingId;
      }

      // amenitiesRow and the first argument refer to the same view.
      return new AmenitiesLayoutBinding((ConstraintLayout) rootView, amenitiesLabel,
          amenitiesRecycler, amenitiesRow, divider7, showMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
