/*
 * Binds the zone_space_top_bar layout: an AppBarLayout root containing a Toolbar and a header that
 * gets its own ZoneHeaderBinding. bind first resolves the header view and passes it to
 * ZoneHeaderBinding.bind, which checks the header's children. Only after that does it look up the
 * toolbar.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mitavik.android.client.R;

public final class ZoneSpaceTopBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding rather than a view. header.getRoot() is the header view found by id, and its
   * fields reach the header's children.
   */
  @NonNull
  public final ZoneHeaderBinding header;

  @NonNull
  public final Toolbar zoneSpaceToolbar;

  private ZoneSpaceTopBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ZoneHeaderBinding header, @NonNull Toolbar zoneSpaceToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.header = header;
    this.zoneSpaceToolbar = zoneSpaceToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneSpaceTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneSpaceTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zone_space_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneSpaceTopBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.header;
      // Found as a plain View because ZoneHeaderBinding.bind does the typed cast and the child
      // checks.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // If the header lacks a required child, the nested bind throws a NullPointerException naming
      // that child, and the toolbar check below is never reached.
      ZoneHeaderBinding binding_header = ZoneHeaderBinding.bind(header);

      id = R.id.zone_space_toolbar;
      // Searched from the top-bar root, so the whole tree, including the header subtree, is
      // searched for this id.
      Toolbar zoneSpaceToolbar = rootView.findViewById(id);
      if (zoneSpaceToolbar == null) {
        break missingId;
      }

      return new ZoneSpaceTopBarBinding((AppBarLayout) rootView, appBarLayout, binding_header,
          zoneSpaceToolbar);
    }
    // id still holds the last id assigned here, so only header or zone_space_toolbar can be named;
    // failures inside the header are reported by the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
