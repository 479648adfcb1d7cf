/*
 * Binds the item_search_label layout, a ConstraintLayout root with one TextView. bind finds the
 * text view by ID and reuses the root as searchLabelContainer, so getRoot and that field are the
 * same object.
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

public final class ItemSearchLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSearchLabel;

  /**
   * Assigned from the root cast in bind, not from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout searchLabelContainer;

  private ItemSearchLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemSearchLabel, @NonNull ConstraintLayout searchLabelContainer) {
    this.rootView = rootView;
    this.itemSearchLabel = itemSearchLabel;
    this.searchLabelContainer = searchLabelContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unused and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the label root rather than the parent; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_search_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLabelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The only ID lookup, so any missing-view error from this method names item_search_label.
      id = R.id.item_search_label;
      TextView itemSearchLabel = rootView.findViewById(id);
      if (itemSearchLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the
      // constructor runs.
      ConstraintLayout searchLabelContainer = (ConstraintLayout) rootView;

      return new ItemSearchLabelBinding((ConstraintLayout) rootView, itemSearchLabel,
          searchLabelContainer);
    }
    // The exception text holds the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
