/*
 * Binds the marker_detail_header layout, whose root ConstraintLayout is exposed twice: privately
 * as rootView for getRoot and publicly as sessionHeader. The inflate overloads create the tree
 * from that layout and hand its root to bind. bind finds the remaining children by ID in a fixed
 * order and throws naming the first missing one. No nested bindings are involved.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class MarkerDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton changeZone;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout sessionHeader;

  /**
   * A ConstraintLayout Group draws nothing itself; it refers to sibling views by ID, so setting
   * its visibility applies to all of them.
   */
  @NonNull
  public final Group spaceGroup;

  @NonNull
  public final ImageButton viewSessionHeaderClose;

  @NonNull
  public final TextView viewSessionHeaderLocation;

  @NonNull
  public final TextView viewSessionHeaderSpace;

  @NonNull
  public final TextView viewSessionHeaderSpaceLabel;

  @NonNull
  public final TextView viewSessionHeaderZoneLabel;

  @NonNull
  public final TextView zoneNumber;

  private MarkerDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton changeZone, @NonNull ConstraintLayout sessionHeader,
      @NonNull Group spaceGroup, @NonNull ImageButton viewSessionHeaderClose,
      @NonNull TextView viewSessionHeaderLocation, @NonNull TextView viewSessionHeaderSpace,
      @NonNull TextView viewSessionHeaderSpaceLabel, @NonNull TextView viewSessionHeaderZoneLabel,
      @NonNull TextView zoneNumber) {
    this.rootView = rootView;
    this.changeZone = changeZone;
    this.sessionHeader = sessionHeader;
    this.spaceGroup = spaceGroup;
    this.viewSessionHeaderClose = viewSessionHeaderClose;
    this.viewSessionHeaderLocation = viewSessionHeaderLocation;
    this.viewSessionHeaderSpace = viewSessionHeaderSpace;
    this.viewSessionHeaderSpaceLabel = viewSessionHeaderSpaceLabel;
    this.viewSessionHeaderZoneLabel = viewSessionHeaderZoneLabel;
    this.zoneNumber = zoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes LayoutInflater return the inflated root; the parent only supplies layout
    // parameters until the optional addView below.
    View root = inflater.inflate(R.layout.marker_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerDetailHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so when a break happens it names the first absent child
    // in this order.
    missingId: {
      id = R.id.change_zone;
      ImageButton changeZone = rootView.findViewById(id);
      if (changeZone == null) {
        break missingId;
      }

      // No lookup here, so id is left unchanged; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout sessionHeader = (ConstraintLayout) rootView;

      id = R.id.space_group;
      Group spaceGroup = rootView.findViewById(id);
      if (spaceGroup == null) {
        break missingId;
      }

      id = R.id.view_session_header_close;
      ImageButton viewSessionHeaderClose = rootView.findViewById(id);
      if (viewSessionHeaderClose == null) {
        break missingId;
      }

      id = R.id.view_session_header_location;
      TextView viewSessionHeaderLocation = rootView.findViewById(id);
      if (viewSessionHeaderLocation == null) {
        break missingId;
      }

      id = R.id.view_session_header_space;
      TextView viewSessionHeaderSpace = rootView.findViewById(id);
      if (viewSessionHeaderSpace == null) {
        break missingId;
      }

      id = R.id.view_session_header_space_label;
      TextView viewSessionHeaderSpaceLabel = rootView.findViewById(id);
      if (viewSessionHeaderSpaceLabel == null) {
        break missingId;
      }

      id = R.id.view_session_header_zone_label;
      TextView viewSessionHeaderZoneLabel = rootView.findViewById(id);
      if (viewSessionHeaderZoneLabel == null) {
        break missingId;
      }

      id = R.id.zone_number;
      TextView zoneNumber = rootView.findViewById(id);
      if (zoneNumber == null) {
        break missingId;
      }

      return new MarkerDetailHeaderBinding((ConstraintLayout) rootView, changeZone, sessionHeader,
          spaceGroup, viewSessionHeaderClose, viewSessionHeaderLocation, viewSessionHeaderSpace,
          viewSessionHeaderSpaceLabel, viewSessionHeaderZoneLabel, zoneNumber);
    }
    // Reached only through a break; getResourceName turns the stored ID into a full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
