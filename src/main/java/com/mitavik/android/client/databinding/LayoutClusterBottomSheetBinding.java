/*
 * Binds the layout_cluster_bottom_sheet layout, a ConstraintLayout root holding a FrameLayout and
 * a RecyclerView. bind resolves those two by ID and assigns the root itself to clusterBottomSheet,
 * so that field and getRoot refer to one view. The container and list are only referenced here; no
 * adapter, layout manager or content is set.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class LayoutClusterBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chooseSpaceContainer;

  /**
   * Same object as getRoot, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout clusterBottomSheet;

  @NonNull
  public final RecyclerView clusterZoneRecycler;

  /**
   * Private so instances come only from bind after both lookups succeed.
   */
  private LayoutClusterBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chooseSpaceContainer, @NonNull ConstraintLayout clusterBottomSheet,
      @NonNull RecyclerView clusterZoneRecycler) {
    this.rootView = rootView;
    this.chooseSpaceContainer = chooseSpaceContainer;
    this.clusterBottomSheet = clusterBottomSheet;
    this.clusterZoneRecycler = clusterZoneRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClusterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the sheet's layout_ attributes are not resolved and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClusterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root matching LayoutParams while returning
    // the sheet root for bind; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_cluster_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClusterBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // choose_space_container is checked first; if both it and the recycler are missing, only
    // choose_space_container is reported.
    missingId: {
      id = R.id.choose_space_container;
      FrameLayout chooseSpaceContainer = rootView.findViewById(id);
      if (chooseSpaceContainer == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root of the wrong type throws
      // ClassCastException before cluster_zone_recycler is searched.
      ConstraintLayout clusterBottomSheet = (ConstraintLayout) rootView;

      id = R.id.cluster_zone_recycler;
      RecyclerView clusterZoneRecycler = rootView.findViewById(id);
      if (clusterZoneRecycler == null) {
        break missingId;
      }

      return new LayoutClusterBottomSheetBinding((ConstraintLayout) rootView, chooseSpaceContainer,
          clusterBottomSheet, clusterZoneRecycler);
    }
    // Builds the message from the resource name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
