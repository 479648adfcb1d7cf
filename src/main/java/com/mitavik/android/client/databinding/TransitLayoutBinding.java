/*
 * Gives typed access to a transit map-option layout: a checkbox, an icon, a bottom frame, a circle
 * view and a label. The inflate overloads build the view tree and hand it to bind. bind looks up
 * five children by id and uses the root itself for mapOptionTransit. An instance holds fixed
 * references to the views found at bind time.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class TransitLayoutBinding implements ViewBinding {
  @NonNull
  
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxTransit;

  /**
   * bind sets this to the root view itself, so it and getRoot refer to the same object.
   */
  @NonNull
  public final ConstraintLayout mapOptionTransit;

  @NonNull
  public final ImageView optionTransit;

  @NonNull
  public final FrameLayout optionTransitBottom;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View optionTransitCircle;

  @NonNull
  public final TextView optionTransitLabel;

  private TransitLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxTransit, @NonNull ConstraintLayout mapOptionTransit,
      @NonNull ImageView optionTransit, @NonNull FrameLayout optionTransitBottom,
      @NonNull View optionTransitCircle, @NonNull TextView optionTransitLabel) {
    this.rootView = rootView;
    this.checkboxTransit = checkboxTransit;
    this.mapOptionTransit = mapOptionTransit;
    this.optionTransit = optionTransit;
    this.optionTransitBottom = optionTransitBottom;
    this.optionTransitCircle = optionTransitCircle;
    this.optionTransitLabel = optionTransitLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields layout parameters for it without attaching, and root stays
    // the transit layout itself.
    View root = inflater.inflate(R.layout.transit_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A null from any lookup breaks to the error path with id left on the failed id. For example,
    // if the checkbox is present but option_transit_bottom is not, the message names
    // option_transit_bottom.
    missingId: {
      id = R.id.checkbox_transit;
      CheckBox checkboxTransit = rootView.findViewById(id);
      if (checkboxTransit == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it cannot be reported missing. A
      // non-ConstraintLayout root throws a ClassCastException here, after the checkbox lookup has
      // already succeeded.
      ConstraintLayout mapOptionTransit = (ConstraintLayout) rootView;

      id = R.id.option_transit;
      ImageView optionTransit = rootView.findViewById(id);
      if (optionTransit == null) {
        break missingId;
      }

      id = R.id.option_transit_bottom;
      FrameLayout optionTransitBottom = rootView.findViewById(id);
      if (optionTransitBottom == null) {
        break missingId;
      }

      id = R.id.option_transit_circle;
      View optionTransitCircle = rootView.findViewById(id);
      if (optionTransitCircle == null) {
        break missingId;
      }

      id = R.id.option_transit_label;
      TextView optionTransitLabel = rootView.findViewById(id);
      if (optionTransitLabel == null) {
        break missingId;
      }

      return new TransitLayoutBinding((ConstraintLayout) rootView, checkboxTransit, mapOptionTransit,
          optionTransit, optionTransitBottom, optionTransitCircle, optionTransitLabel);
    }
    // The exception text carries the package-qualified name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
