/*
 * Maps the fragment_park layout, rooted at a CoordinatorLayout, to three nested bindings plus a
 * LinearLayout and a ParkSearchBar. The nested bindings cover the included cluster bottom sheet,
 * loading zone and park content sections. bind resolves the root of each include by ID and hands
 * it to that section's binding class, so one call here binds the whole tree. The order of the
 * lookups decides which missing view is reported first.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;
import com.mitavik.android.client.views.ParkSearchBar;

public final class FragmentParkBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutClusterBottomSheetBinding includeClusterBottom;

  @NonNull
  public final LoadingZoneFragmentBinding includeLoadingZoneBottom;

  @NonNull
  public final FragmentParkContentBinding includeParkContent;

  @NonNull
  public final LinearLayout noConnectivityMsg;

  @NonNull
  public final ParkSearchBar parkSearchBar;

  private FragmentParkBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutClusterBottomSheetBinding includeClusterBottom,
      @NonNull LoadingZoneFragmentBinding includeLoadingZoneBottom,
      @NonNull FragmentParkContentBinding includeParkContent,
      @NonNull LinearLayout noConnectivityMsg, @NonNull ParkSearchBar parkSearchBar) {
    this.rootView = rootView;
    this.includeClusterBottom = includeClusterBottom;
    this.includeLoadingZoneBottom = includeLoadingZoneBottom;
    this.includeParkContent = includeParkContent;
    this.noConnectivityMsg = noConnectivityMsg;
    this.parkSearchBar = parkSearchBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters. If attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_park, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_cluster_bottom;
      // An include's ID lands on the root of the included layout, so this finds that root as a
      // plain View for the nested bind. No narrower type is required here.
      View includeClusterBottom = rootView.findViewById(id);
      if (includeClusterBottom == null) {
        break missingId;
      }
      // Nested binds run between the outer lookups, so each included section is bound in turn
      // before noConnectivityMsg and parkSearchBar are looked up.
      LayoutClusterBottomSheetBinding binding_includeClusterBottom = LayoutClusterBottomSheetBinding.bind(includeClusterBottom);

      id = R.id.include_loading_zone_bottom;
      View includeLoadingZoneBottom = rootView.findViewById(id);
      if (includeLoadingZoneBottom == null) {
        break missingId;
      }
      LoadingZoneFragmentBinding binding_includeLoadingZoneBottom = LoadingZoneFragmentBinding.bind(includeLoadingZoneBottom);

      id = R.id.include_park_content;
      View includeParkContent = rootView.findViewById(id);
      if (includeParkContent == null) {
        break missingId;
      }
      FragmentParkContentBinding binding_includeParkContent = FragmentParkContentBinding.bind(includeParkContent);

      id = R.id.no_connectivity_msg;
      LinearLayout noConnectivityMsg = rootView.findViewById(id);
      if (noConnectivityMsg == null) {
        break missingId;
      }

      id = R.id.park_search_bar;
      // The generic lookup casts to ParkSearchBar, so a view of another class under
      // park_search_bar throws ClassCastException instead of reaching the null check.
      ParkSearchBar parkSearchBar = rootView.findViewById(id);
      if (parkSearchBar == null) {
        break missingId;
      }

      return new FragmentParkBinding((CoordinatorLayout) rootView, binding_includeClusterBottom,
          binding_includeLoadingZoneBottom, binding_includeParkContent, noConnectivityMsg,
          parkSearchBar);
    }
    // Only failed lookups in this method reach here, with id still holding the ID that was being
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
