/*
 * Binds the max_parking_layout view tree: a ConstraintLayout root, a Group, two TextViews and two
 * untyped views, all required. The inflate overloads build the tree and pass its root to bind.
 * bind looks each child up by ID and builds the binding, or throws naming the first one absent.
 * MarkerDetailContentBinding holds an instance of it for its included max-parking area.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class MaxParkingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this ID is accepted and callers get only View
   * methods.
   */
  @NonNull
  public final View divider5;

  /**
   * Refers to sibling views by ID, so toggling its visibility shows or hides all of them together.
   */
  @NonNull
  public final Group maxParkingGroup;

  @NonNull
  public final TextView maxParkingLabel;

  @NonNull
  public final TextView maxParkingTime;

  @NonNull
  public final View view;

  private MaxParkingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider5,
      @NonNull Group maxParkingGroup, @NonNull TextView maxParkingLabel,
      @NonNull TextView maxParkingTime, @NonNull View view) {
    this.rootView = rootView;
    this.divider5 = divider5;
    this.maxParkingGroup = maxParkingGroup;
    this.maxParkingLabel = maxParkingLabel;
    this.maxParkingTime = maxParkingTime;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxParkingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxParkingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value; attaching happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.max_parking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxParkingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order with id set first, so a break leaves id naming the first absent
    // child.
    missingId: {
      id = R.id.divider5;
      View divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.max_parking_group;
      Group maxParkingGroup = rootView.findViewById(id);
      if (maxParkingGroup == null) {
        break missingId;
      }

      id = R.id.max_parking_label;
      TextView maxParkingLabel = rootView.findViewById(id);
      if (maxParkingLabel == null) {
        break missingId;
      }

      id = R.id.max_parking_time;
      TextView maxParkingTime = rootView.findViewById(id);
      if (maxParkingTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new MaxParkingLayoutBinding((ConstraintLayout) rootView, divider5, maxParkingGroup,
          maxParkingLabel, maxParkingTime, view);
    }
    // getResourceName turns the stored ID into a full resource name, e.g. one ending in id/view
    // when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
