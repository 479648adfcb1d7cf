/*
 * Wraps the activity_on_demand_zone_info view tree, a CoordinatorLayout root holding two included
 * sub-layouts, in typed references. Both inflate overloads build the tree and hand it to bind.
 * bind finds each include's root view by ID and wraps it with that sub-layout's own bind, so
 * callers reach nested views through includeDetailContent and includeTopBar. If either ID is
 * absent, bind throws a NullPointerException that names the missing resource.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class ActivityOnDemandZoneInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarkerDetailContentBinding includeDetailContent;

  @NonNull
  public final ZoneSpaceTopBarBinding includeTopBar;

  private ActivityOnDemandZoneInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarkerDetailContentBinding includeDetailContent,
      @NonNull ZoneSpaceTopBarBinding includeTopBar) {
    this.rootView = rootView;
    this.includeDetailContent = includeDetailContent;
    this.includeTopBar = includeTopBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnDemandZoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnDemandZoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the parent only supplies layout params;
    // attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_on_demand_zone_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnDemandZoneInfoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last tried, so a break out of this labelled block leaves the failing
    // ID for the error message built after it.
    missingId: {
      id = R.id.include_detail_content;
      View includeDetailContent = rootView.findViewById(id);
      if (includeDetailContent == null) {
        break missingId;
      }
      // Only the include's top view is checked here; its inner views are resolved by
      // MarkerDetailContentBinding.bind.
      MarkerDetailContentBinding binding_includeDetailContent = MarkerDetailContentBinding.bind(includeDetailContent);

      id = R.id.include_top_bar;
      View includeTopBar = rootView.findViewById(id);
      if (includeTopBar == null) {
        break missingId;
      }
      ZoneSpaceTopBarBinding binding_includeTopBar = ZoneSpaceTopBarBinding.bind(includeTopBar);

      return new ActivityOnDemandZoneInfoBinding((CoordinatorLayout) rootView,
          binding_includeDetailContent, binding_includeTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
