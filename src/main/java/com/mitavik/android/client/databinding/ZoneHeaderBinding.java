/*
 * Holds typed references to the zone header: a change-zone button, the zone number, zone and space
 * labels, location text and a ConstraintLayout Group. bind can be called directly on an inflated
 * or existing header tree. ZoneSpaceTopBarBinding also calls it on the header view found in its
 * own tree, so a missing header child surfaces through that caller as well.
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

public final class ZoneHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton changeZone;

  /**
   * Not a child lookup: bind sets it to the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout sessionHeader;

  /**
   * A ConstraintLayout helper, not a drawn widget. Setting its visibility applies to the views it
   * references, so callers can show or hide that set together.
   */
  @NonNull
  public final Group spaceGroup;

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

  private ZoneHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton changeZone,
      @NonNull ConstraintLayout sessionHeader, @NonNull Group spaceGroup,
      @NonNull TextView viewSessionHeaderLocation, @NonNull TextView viewSessionHeaderSpace,
      @NonNull TextView viewSessionHeaderSpaceLabel, @NonNull TextView viewSessionHeaderZoneLabel,
      @NonNull TextView zoneNumber) {
    this.rootView = rootView;
    this.changeZone = changeZone;
    this.sessionHeader = sessionHeader;
    this.spaceGroup = spaceGroup;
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
  public static ZoneHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the header root is returned for bind; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.zone_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order matters for the error reported: change_zone is checked before the root cast, and
    // the remaining ids after it.
    missingId: {
      id = R.id.change_zone;
      ImageButton changeZone = rootView.findViewById(id);
      if (changeZone == null) {
        break missingId;
      }

      // If change_zone exists but the root is not a ConstraintLayout, the cast throws
      // ClassCastException here, before space_group or any text view is checked.
      ConstraintLayout sessionHeader = (ConstraintLayout) rootView;

      id = R.id.space_group;
      Group spaceGroup = rootView.findViewById(id);
      if (spaceGroup == null) {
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

      return new ZoneHeaderBinding((ConstraintLayout) rootView, changeZone, sessionHeader,
          spaceGroup, viewSessionHeaderLocation, viewSessionHeaderSpace,
          viewSessionHeaderSpaceLabel, viewSessionHeaderZoneLabel, zoneNumber);
    }
    // The message names whichever id failed first, e.g. only change_zone when both it and
    // zone_number are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
