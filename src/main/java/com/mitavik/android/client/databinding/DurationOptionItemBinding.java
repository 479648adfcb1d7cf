/*
 * Binds a duration option row whose ConstraintLayout root contains a primary and a secondary text
 * view. inflate builds the tree and hands it to bind. bind casts the root, looks up both texts by
 * id and throws naming the first one missing.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class DurationOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself under a second name; bind sets it from the same cast as rootView.
   */
  @NonNull
  public final ConstraintLayout optionItemContainer;

  @NonNull
  public final TextView primaryItem;

  @NonNull
  public final TextView secondaryItem;

  private DurationOptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout optionItemContainer, @NonNull TextView primaryItem,
      @NonNull TextView secondaryItem) {
    this.rootView = rootView;
    this.optionItemContainer = optionItemContainer;
    this.primaryItem = primaryItem;
    this.secondaryItem = secondaryItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached; parent, when given, only supplies layout params, and
    // attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.duration_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationOptionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root that is not a ConstraintLayout fails with a
      // class cast before any missing-view check.
      ConstraintLayout optionItemContainer = (ConstraintLayout) rootView;

      id = R.id.primary_item;
      TextView primaryItem = rootView.findViewById(id);
      if (primaryItem == null) {
        break missingId;
      }

      // Reached only once primary_item was found; if both are missing, the message names
      // primary_item.
      id = R.id.secondary_item;
      TextView secondaryItem = rootView.findViewById(id);
      if (secondaryItem == null) {
        break missingId;
      }

      return new DurationOptionItemBinding((ConstraintLayout) rootView, optionItemContainer,
          primaryItem, secondaryItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
