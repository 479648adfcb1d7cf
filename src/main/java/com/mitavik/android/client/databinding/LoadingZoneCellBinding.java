/*
 * Binds a loading-zone cell made of Material components: a ShapeableImageView, a SwitchMaterial
 * and a MaterialTextView under a ConstraintLayout root. Each inflate overload passes its root to
 * bind, which looks up the three ids in order. bind either returns a binding whose fields are all
 * non-null or throws, naming the first missing id.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.mitavik.android.client.R;

/**
 * A view binding for 'loading_zone_cell' layout file.
 */
@SuppressWarnings("ALL")
public final class LoadingZoneCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final SwitchMaterial loadingSwitch;

  @NonNull
  public final MaterialTextView text;

  /**
   * Private. Every instance comes through bind with views already found.
   */
  private LoadingZoneCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView icon, @NonNull SwitchMaterial loadingSwitch,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.loadingSwitch = loadingSwitch;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingZoneCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingZoneCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. The root is attached below with
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_zone_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingZoneCellBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup fails, the code breaks out of this block with id set to that lookup's id, and
    // the message after the block uses it.
    missingId: {
      id = R.id.icon;
      // findViewById searches the root and its descendants and returns the first match, so if two
      // views share this id only one is bound.
      ShapeableImageView icon = (ShapeableImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loading_switch;
      SwitchMaterial loadingSwitch = (SwitchMaterial) rootView.findViewById(id);
      if (loadingSwitch == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = (MaterialTextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LoadingZoneCellBinding((ConstraintLayout) rootView, icon, loadingSwitch, text);
    }
    // This is reached only on a failed lookup. The id is resolved to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
