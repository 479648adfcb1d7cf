/*
 * Maps the fragment_new_marker_detail layout, whose root is a CoordinatorLayout, to two nested
 * bindings for its included content and header sections. bind finds the root view of each include
 * by ID and passes it to that section's own bind. The outer object then exposes the inner views
 * through includeDetailContent and includeDetailHeader.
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

public final class FragmentNewMarkerDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarkerDetailContentBinding includeDetailContent;

  @NonNull
  public final MarkerDetailHeaderBinding includeDetailHeader;

  private FragmentNewMarkerDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarkerDetailContentBinding includeDetailContent,
      @NonNull MarkerDetailHeaderBinding includeDetailHeader) {
    this.rootView = rootView;
    this.includeDetailContent = includeDetailContent;
    this.includeDetailHeader = includeDetailHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMarkerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMarkerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only. With attachToParent true it must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.fragment_new_marker_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMarkerDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_detail_content;
      // The lookup yields the root of the included layout as a plain View; its children are
      // resolved by the nested binding, not here.
      View includeDetailContent = rootView.findViewById(id);
      if (includeDetailContent == null) {
        break missingId;
      }
      // The nested bind runs before the header is looked up, so any failure in the content
      // section's own binding surfaces before the header is checked.
      MarkerDetailContentBinding binding_includeDetailContent = MarkerDetailContentBinding.bind(includeDetailContent);

      id = R.id.include_detail_header;
      View includeDetailHeader = rootView.findViewById(id);
      if (includeDetailHeader == null) {
        break missingId;
      }
      MarkerDetailHeaderBinding binding_includeDetailHeader = MarkerDetailHeaderBinding.bind(includeDetailHeader);

      return new FragmentNewMarkerDetailBinding((CoordinatorLayout) rootView,
          binding_includeDetailContent, binding_includeDetailHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
