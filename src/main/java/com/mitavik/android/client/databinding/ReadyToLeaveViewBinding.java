/*
 * Binds the ready_to_leave_view tree: one MaterialButton and four MaterialTextViews for a title
 * and three body lines, held under a root ConstraintLayout. inflate builds the tree and passes it
 * to bind. bind looks each child up by id, stops at the first miss and throws with that id's
 * resource name. Otherwise it returns a holder whose fields stay fixed for its lifetime.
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

public final class ReadyToLeaveViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accessoryButton;

  @NonNull
  public final MaterialTextView body1Textview;

  @NonNull
  public final MaterialTextView body2Textview;

  @NonNull
  public final MaterialTextView body3Textview;

  @NonNull
  public final MaterialTextView titleTextview;

  private ReadyToLeaveViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton accessoryButton, @NonNull MaterialTextView body1Textview,
      @NonNull MaterialTextView body2Textview, @NonNull MaterialTextView body3Textview,
      @NonNull MaterialTextView titleTextview) {
    this.rootView = rootView;
    this.accessoryButton = accessoryButton;
    this.body1Textview = body1Textview;
    this.body2Textview = body2Textview;
    this.body3Textview = body3Textview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadyToLeaveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadyToLeaveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and the view is added by hand
    // below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ready_to_leave_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadyToLeaveViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break skips the return and reaches the throw, with id still set to the lookup that
    // returned null.
    missingId: {
      id = R.id.accessory_button;
      // findViewById is generic, so the result is cast at this assignment. If the layout holds a
      // view of another class under this id, a ClassCastException is thrown here rather than the
      // missing-view exception.
      MaterialButton accessoryButton = rootView.findViewById(id);
      if (accessoryButton == null) {
        break missingId;
      }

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

      id = R.id.body3_textview;
      MaterialTextView body3Textview = rootView.findViewById(id);
      if (body3Textview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      MaterialTextView titleTextview = rootView.findViewById(id);
      if (titleTextview == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ReadyToLeaveViewBinding((ConstraintLayout) rootView, accessoryButton,
          body1Textview, body2Textview, body3Textview, titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
