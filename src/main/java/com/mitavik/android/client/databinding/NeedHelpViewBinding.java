/*
 * Wraps an inflated need_help_view layout, whose root is a ConstraintLayout, and exposes its three
 * text views and three buttons as final fields. Callers either use one of the inflate overloads,
 * which both end in bind, or call bind directly on a view they already inflated. bind looks up
 * every child by id and throws a NullPointerException naming the first one it cannot find. Once
 * built, the object holds fixed references and never looks views up again.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.mitavik.android.client.R;

public final class NeedHelpViewBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView body1Textview;

  @NonNull
  public final MaterialTextView body2Textview;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton emailButton;

  @NonNull
  public final MaterialButton phoneButton;

  @NonNull
  public final MaterialTextView titleTextview;

  private NeedHelpViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView body1Textview, @NonNull MaterialTextView body2Textview,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton emailButton,
      @NonNull MaterialButton phoneButton, @NonNull MaterialTextView titleTextview) {
    this.rootView = rootView;
    this.body1Textview = body1Textview;
    this.body2Textview = body2Textview;
    this.cancelButton = cancelButton;
    this.emailButton = emailButton;
    this.phoneButton = phoneButton;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeedHelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeedHelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout params, but attach is always
    // false here. Attaching happens separately below, which keeps root as the inflated layout
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.need_help_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeedHelpViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup, so after a break it still holds the id that was not found. Lookups run
    // in the order shown, so only the first missing view is reported.
    missingId: {
      id = R.id.body1_textview;
      MaterialTextView body1Textview = rootView.findViewById(id);
      if (body1Textview == null) {
        break missingId;
      }

      id = R.id.body2_textview;
      MaterialTextView body2Textview = rootView.findViewById(id);
      if (body2Textview == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.email_button;
      MaterialButton emailButton = rootView.findViewById(id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.phone_button;
      MaterialButton phoneButton = rootView.findViewById(id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.title_textview;
      MaterialTextView titleTextview = rootView.findViewById(id);
      if (titleTextview == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout, and it is
      // reached only after all six lookups succeed.
      return new NeedHelpViewBinding((ConstraintLayout) rootView, body1Textview, body2Textview,
          cancelButton, emailButton, phoneButton, titleTextview);
    }
    // Example: if body2_textview is absent, body1 is found first, id then equals
    // R.id.body2_textview, and the message ends with a name of the form package:id/body2_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
