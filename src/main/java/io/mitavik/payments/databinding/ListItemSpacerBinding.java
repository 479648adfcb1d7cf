/*
 * Binds a spacer list item whose layout has a FrameLayout root and no child views to look up, so
 * bind only checks and casts the root and inflate wraps whatever it builds.
 */
package io.mitavik.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.mitavik.payments.R;

import java.util.Objects;

public final class ListItemSpacerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ListItemSpacerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSpacerBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView. A root that is not a FrameLayout
    // throws ClassCastException on the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new ListItemSpacerBinding((FrameLayout) rootView);
  }
}
