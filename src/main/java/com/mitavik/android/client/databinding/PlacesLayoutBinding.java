/*
 * Binds the places_layout view tree to typed fields: a checkbox, an image, a bottom frame, a plain
 * circle view and a label, plus the root itself. inflate builds the tree and passes it to bind.
 * bind looks up each required child in a fixed order, stops at the first one that is missing and
 * throws with that view's resource name. The root also serves as mapOptionPlaces, so one
 * ConstraintLayout is reachable through both getRoot and that field.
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

public final class PlacesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxPlaces;

  /**
   * This is the same object as rootView, because bind assigns it from the root instead of looking
   * it up.
   */
  @NonNull
  public final ConstraintLayout mapOptionPlaces;

  @NonNull
  public final ImageView optionPlaces;

  @NonNull
  public final FrameLayout optionPlacesBottom;

  /**
   * Typed only as View, so callers need a cast to use any subtype's methods.
   */
  @NonNull
  public final View optionPlacesCircle;

  @NonNull
  public final TextView optionPlacesLabel;

  private PlacesLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkboxPlaces,
      @NonNull ConstraintLayout mapOptionPlaces, @NonNull ImageView optionPlaces,
      @NonNull FrameLayout optionPlacesBottom, @NonNull View optionPlacesCircle,
      @NonNull TextView optionPlacesLabel) {
    this.rootView = rootView;
    this.checkboxPlaces = checkboxPlaces;
    this.mapOptionPlaces = mapOptionPlaces;
    this.optionPlaces = optionPlaces;
    this.optionPlacesBottom = optionPlacesBottom;
    this.optionPlacesCircle = optionPlacesCircle;
    this.optionPlacesLabel = optionPlacesLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps the parent's layout params on the root,
    // and bind always receives the inflated root itself. When attachToParent is true, the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.places_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break jumps to the throw below with id naming the failed lookup. For example, if
    // checkbox_places is found but option_places is not, id is still R.id.option_places when the
    // exception is built.
    missingId: {
      id = R.id.checkbox_places;
      CheckBox checkboxPlaces = rootView.findViewById(id);
      if (checkboxPlaces == null) {
        break missingId;
      }

      // No lookup backs this view, so it can never take the missing-id path. The cast throws
      // ClassCastException when the root is not a ConstraintLayout, and only after the checkbox
      // has been found.
      ConstraintLayout mapOptionPlaces = (ConstraintLayout) rootView;

      id = R.id.option_places;
      ImageView optionPlaces = rootView.findViewById(id);
      if (optionPlaces == null) {
        break missingId;
      }

      id = R.id.option_places_bottom;
      FrameLayout optionPlacesBottom = rootView.findViewById(id);
      if (optionPlacesBottom == null) {
        break missingId;
      }

      id = R.id.option_places_circle;
      View optionPlacesCircle = rootView.findViewById(id);
      if (optionPlacesCircle == null) {
        break missingId;
      }

      id = R.id.option_places_label;
      TextView optionPlacesLabel = rootView.findViewById(id);
      if (optionPlacesLabel == null) {
        break missingId;
      }

      return new PlacesLayoutBinding((ConstraintLayout) rootView, checkboxPlaces, mapOptionPlaces,
          optionPlaces, optionPlacesBottom, optionPlacesCircle, optionPlacesLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
