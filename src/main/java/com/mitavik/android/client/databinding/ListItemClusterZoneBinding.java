/*
 * Binds the cell layout of a zone list, which has a single required text view. The root itself is
 * exposed as zoneCell. Both inflate overloads pass their root to bind, which does one id lookup
 * and either builds the binding or throws with the missing id's name.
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

/**
 * A view binding for 'list_item_cluster_zone' layout file.
 */
@SuppressWarnings("ALL")
public final class ListItemClusterZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout zoneCell;

  @NonNull
  public final TextView zoneNumber;

  private ListItemClusterZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout zoneCell, @NonNull TextView zoneNumber) {
    this.rootView = rootView;
    this.zoneCell = zoneCell;
    this.zoneNumber = zoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemClusterZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemClusterZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_cluster_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemClusterZoneBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails with
    // ClassCastException ahead of the missing-id check.
    ConstraintLayout zoneCell = (ConstraintLayout) rootView;

    int id;
    // There is only one lookup, so id is always zone_number when the block is left early.
    missingId: {
      id = R.id.zone_number;
      TextView zoneNumber = (TextView) rootView.findViewById(id);
      if (zoneNumber == null) {
        break missingId;
      }

      // zoneCell and rootView are the same object, so getRoot and zoneCell return the same view.
      return new ListItemClusterZoneBinding((ConstraintLayout) rootView, zoneCell, zoneNumber);
    }
    // This is reached only by the break above. The id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
