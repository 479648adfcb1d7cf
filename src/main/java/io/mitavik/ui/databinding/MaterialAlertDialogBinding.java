/*
 * Holds typed references to the views of the material_alert_dialog layout: a ConstraintLayout root
 * with two text views and two Material buttons. Both inflate methods build the view tree and pass
 * it to bind. bind looks up each child by id and stops at the first one missing. Callers that
 * already hold an inflated tree call bind directly. Every field is final, so a binding keeps
 * pointing at the tree it was built from.
 */
package io.mitavik.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.mitavik.ui.R;

@SuppressWarnings("all")
public final class MaterialAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyTextview;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView titleTextview;

  private MaterialAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyTextview, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.bodyTextview = bodyTextview;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so it can build the root's layout params from it, but always
   * attaches by hand afterwards. attachToParent true needs a non-null parent, or addView is called
   * on null.
   */
  @NonNull
  public static MaterialAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks body, primary, secondary and title in that order, so when several are missing the error
   * names the earliest. For example, with both primary_button and title_textview absent, the
   * message names primary_button. rootView must itself be a ConstraintLayout, or the cast at
   * construction throws ClassCastException.
   */
  @NonNull
  public static MaterialAlertDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.body_textview;
      // findViewById is generic, so if a view of another type carries this id, the assignment
      // fails with ClassCastException rather than returning null.
      TextView bodyTextview = rootView.findViewById(id);
      if (bodyTextview == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = rootView.findViewById(id);
      if (titleTextview == null) {
        break missingId;
      }

      return new MaterialAlertDialogBinding((ConstraintLayout) rootView, bodyTextview,
          primaryButton, secondaryButton, titleTextview);
    }
    // id still holds the lookup that failed; it is turned back into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
