/*
 * Holds typed references to the views of a duration tile: a barrier, a button, three text views
 * and an ActiveSessionTime view, all under a ConstraintLayout root. Inflation and binding follow
 * one path: inflate creates the root, optionally attaches it, then calls bind. bind looks up six
 * ids in order and stops at the first one that is missing. Because every field is final and set
 * only after all lookups succeed, a binding never holds a null view.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;
import com.mitavik.android.client.views.ActiveSessionTime;

/**
 * A view binding for 'list_item_duration_section' layout file.
 */
@SuppressWarnings("ALL")
public final class ListItemDurationSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTimebody;

  @NonNull
  public final Button changeOnTile;

  @NonNull
  public final TextView tileBody;

  @NonNull
  public final TextView tileSubText;

  @NonNull
  public final ActiveSessionTime tileTime;

  @NonNull
  public final TextView tileTitle;

  /**
   * Private. Instances are built only by bind, after every lookup has returned a non-null view.
   */
  private ListItemDurationSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTimebody, @NonNull Button changeOnTile, @NonNull TextView tileBody,
      @NonNull TextView tileSubText, @NonNull ActiveSessionTime tileTime,
      @NonNull TextView tileTitle) {
    this.rootView = rootView;
    this.barrierTimebody = barrierTimebody;
    this.changeOnTile = changeOnTile;
    this.tileBody = tileBody;
    this.tileSubText = tileSubText;
    this.tileTime = tileTime;
    this.tileTitle = tileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDurationSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDurationSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attaching is done by addView
    // below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_duration_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDurationSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id set to the failing id. For example, if tile_sub_text is
    // absent, the message names tile_sub_text and tile_time is never searched.
    missingId: {
      id = R.id.barrier_timebody;
      Barrier barrierTimebody = (Barrier) rootView.findViewById(id);
      if (barrierTimebody == null) {
        break missingId;
      }

      id = R.id.change_on_tile;
      Button changeOnTile = (Button) rootView.findViewById(id);
      if (changeOnTile == null) {
        break missingId;
      }

      id = R.id.tile_body;
      TextView tileBody = (TextView) rootView.findViewById(id);
      if (tileBody == null) {
        break missingId;
      }

      id = R.id.tile_sub_text;
      TextView tileSubText = (TextView) rootView.findViewById(id);
      if (tileSubText == null) {
        break missingId;
      }

      // If a view with this id exists but is not an ActiveSessionTime, the cast throws
      // ClassCastException instead of the missing-view NullPointerException.
      id = R.id.tile_time;
      ActiveSessionTime tileTime = (ActiveSessionTime) rootView.findViewById(id);
      if (tileTime == null) {
        break missingId;
      }

      id = R.id.tile_title;
      TextView tileTitle = (TextView) rootView.findViewById(id);
      if (tileTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ListItemDurationSectionBinding((ConstraintLayout) rootView, barrierTimebody,
          changeOnTile, tileBody, tileSubText, tileTime, tileTitle);
    }
    // This is reached only through a break. The numeric id is resolved to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
