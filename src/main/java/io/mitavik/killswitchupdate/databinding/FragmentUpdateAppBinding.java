/*
 * Binds the update-app fragment layout to a ConstraintLayout root plus seven typed children,
 * including two MaterialButtons with ids button_defer and button_update. The inflate overloads
 * create the view tree and pass its root to bind, and bind can also be used on a tree inflated
 * elsewhere. bind resolves every id once, up front. Code using the binding then reads the public
 * fields directly and never meets a null, since a missing child raises an exception instead of
 * producing a binding.
 */
package io.mitavik.killswitchupdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.mitavik.killswitchupdate.R;

/**
 * A view binding class for the {@link R.layout#fragment_update_app} layout file.
 */
public final class FragmentUpdateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDefer;

  @NonNull
  public final MaterialButton buttonUpdate;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after each view has been found and null-checked.
   */
  private FragmentUpdateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDefer, @NonNull MaterialButton buttonUpdate,
      @NonNull Guideline guideline, @NonNull ImageView imageView, @NonNull ImageView logo,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonDefer = buttonDefer;
    this.buttonUpdate = buttonUpdate;
    this.guideline = guideline;
    this.imageView = imageView;
    this.logo = logo;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; with true the inflater would
    // return the parent, and bind would receive the parent instead. A given parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.fragment_update_app, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateAppBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several children are absent the error names the
      // earliest, e.g. button_defer rather than title.
      id = R.id.button_defer;
      MaterialButton buttonDefer = rootView.findViewById(id);
      if (buttonDefer == null) {
        break missingId;
      }

      id = R.id.button_update;
      MaterialButton buttonUpdate = rootView.findViewById(id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentUpdateAppBinding((ConstraintLayout) rootView, buttonDefer, buttonUpdate,
          guideline, imageView, logo, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries getResourceName's full package:type/entry form, so it can be matched
    // against the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
