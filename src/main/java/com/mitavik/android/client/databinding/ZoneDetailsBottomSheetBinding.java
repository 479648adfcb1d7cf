/*
 * Wraps the zone_details_bottom_sheet layout, whose ConstraintLayout root holds a FrameLayout
 * scene container. bind checks for that one child and returns a binding whose root field and
 * zoneDetailsBottomSheet both refer to the root view, or throws a NullPointerException naming the
 * missing id.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class ZoneDetailsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout zoneDetailScene;

  @NonNull
  public final ConstraintLayout zoneDetailsBottomSheet;

  private ZoneDetailsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout zoneDetailScene, @NonNull ConstraintLayout zoneDetailsBottomSheet) {
    this.rootView = rootView;
    this.zoneDetailScene = zoneDetailScene;
    this.zoneDetailsBottomSheet = zoneDetailsBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the return value for bind; it is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.zone_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.zone_detail_scene;
      // This is the only lookup, so when the error path runs the message always names
      // zone_detail_scene.
      FrameLayout zoneDetailScene = rootView.findViewById(id);
      if (zoneDetailScene == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing scene is reported before a wrong root type
      // would throw ClassCastException.
      ConstraintLayout zoneDetailsBottomSheet = (ConstraintLayout) rootView;

      return new ZoneDetailsBottomSheetBinding((ConstraintLayout) rootView, zoneDetailScene,
          zoneDetailsBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
