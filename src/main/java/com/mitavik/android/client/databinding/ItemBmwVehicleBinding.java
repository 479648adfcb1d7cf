/*
 * Wraps one inflated vehicle-item layout, whose root is a ConstraintLayout, in an object that
 * holds its two text views, image, two autocomplete fields and two text input layouts as final
 * references. Both inflate overloads end in bind, which resolves every child by ID once and either
 * returns a fully populated binding or throws, so callers never receive a partly bound instance.
 * The root is exposed twice, through getRoot and through linearLayout3.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.mitavik.android.client.R;

public final class ItemBmwVehicleBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it so the caller can add, show or recycle the whole
   * item.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView color;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final AutoCompleteTextView licensePlate;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot always
   * refer to the same view.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final TextInputLayout loadInputLayout;

  @NonNull
  public final TextView model;

  @NonNull
  public final AutoCompleteTextView state;

  @NonNull
  public final TextInputLayout textInputLayout3;

  /**
   * Private so that instances come only from bind, after each view has been found.
   */
  private ItemBmwVehicleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView color,
      @NonNull ImageView imageView2, @NonNull AutoCompleteTextView licensePlate,
      @NonNull ConstraintLayout linearLayout3, @NonNull TextInputLayout loadInputLayout,
      @NonNull TextView model, @NonNull AutoCompleteTextView state,
      @NonNull TextInputLayout textInputLayout3) {
    this.rootView = rootView;
    this.color = color;
    this.imageView2 = imageView2;
    this.licensePlate = licensePlate;
    this.linearLayout3 = linearLayout3;
    this.loadInputLayout = loadInputLayout;
    this.model = model;
    this.state = state;
    this.textInputLayout3 = textInputLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBmwVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBmwVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false lets the parent build LayoutParams for the root, while
    // returning the item root rather than the parent, which is what bind needs. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_bmw_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBmwVehicleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // id always holds the last ID tried, so a break reports the child that failed; if
    // license_plate and model are both absent, the message names only license_plate.
    missingId: {
      id = R.id.color;
      TextView color = rootView.findViewById(id);
      if (color == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.license_plate;
      AutoCompleteTextView licensePlate = rootView.findViewById(id);
      if (licensePlate == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it can never trigger the missing-view path;
      // a root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = R.id.load_input_layout;
      TextInputLayout loadInputLayout = rootView.findViewById(id);
      if (loadInputLayout == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = rootView.findViewById(id);
      if (model == null) {
        break missingId;
      }

      id = R.id.state;
      AutoCompleteTextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.textInputLayout3;
      TextInputLayout textInputLayout3 = rootView.findViewById(id);
      if (textInputLayout3 == null) {
        break missingId;
      }

      return new ItemBmwVehicleBinding((ConstraintLayout) rootView, color, imageView2, licensePlate,
          linearLayout3, loadInputLayout, model, state, textInputLayout3);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
