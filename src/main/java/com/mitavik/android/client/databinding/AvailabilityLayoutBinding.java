/*
 * Binds the availability_layout view tree, a ConstraintLayout root with a checkbox, an image, a
 * FrameLayout and a label. inflate builds the tree and forwards it to bind, which checks the child
 * IDs in order and throws a NullPointerException naming the first one missing. The root carries
 * its own ID, so mapOptionAvailability is taken directly from rootView and is the same object
 * getRoot returns.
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

public final class AvailabilityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxAvailability;

  @NonNull
  public final ConstraintLayout mapOptionAvailability;

  @NonNull
  public final ImageView optionAvailability;

  @NonNull
  public final FrameLayout optionAvailabilityBottom;

  @NonNull
  public final TextView optionAvailabilityLabel;

  private AvailabilityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxAvailability,
      @NonNull ConstraintLayout mapOptionAvailability, @NonNull ImageView optionAvailability,
      @NonNull FrameLayout optionAvailabilityBottom, @NonNull TextView optionAvailabilityLabel) {
    this.rootView = rootView;
    this.checkboxAvailability = checkboxAvailability;
    this.mapOptionAvailability = mapOptionAvailability;
    this.optionAvailability = optionAvailability;
    this.optionAvailabilityBottom = optionAvailabilityBottom;
    this.optionAvailabilityLabel = optionAvailabilityLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachment happens through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.availability_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id at the failing lookup. For example, if
    // checkbox_availability is missing, the first check breaks and the root cast below is never
    // reached.
    missingId: {
      id = R.id.checkbox_availability;
      CheckBox checkboxAvailability = rootView.findViewById(id);
      if (checkboxAvailability == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root view carries this ID; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout mapOptionAvailability = (ConstraintLayout) rootView;

      id = R.id.option_availability;
      ImageView optionAvailability = rootView.findViewById(id);
      if (optionAvailability == null) {
        break missingId;
      }

      id = R.id.option_availability_bottom;
      FrameLayout optionAvailabilityBottom = rootView.findViewById(id);
      if (optionAvailabilityBottom == null) {
        break missingId;
      }

      id = R.id.option_availability_label;
      TextView optionAvailabilityLabel = rootView.findViewById(id);
      if (optionAvailabilityLabel == null) {
        break missingId;
      }

      // mapOptionAvailability and the cast root passed first are the same view.
      return new AvailabilityLayoutBinding((ConstraintLayout) rootView, checkboxAvailability,
          mapOptionAvailability, optionAvailability, optionAvailabilityBottom,
          optionAvailabilityLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
