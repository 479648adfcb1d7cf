/*
 * Binds the dark zone header layout, exposing a change-zone image button, a constraint Group and
 * five text views alongside the root. inflate builds the tree, detached or attached, and hands it
 * to bind. bind looks up each child by id and throws naming the first one absent; sessionHeader is
 * the root itself, not a looked-up child.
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

public final class DarkZoneHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton changeZone;

  /**
   * Refers to the same ConstraintLayout as rootView, set in bind by casting the root.
   */
  @NonNull
  public final ConstraintLayout sessionHeader;

  /**
   * A ConstraintLayout Group; changing its visibility applies to all the views it references.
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

  private DarkZoneHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton changeZone,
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
  public static DarkZoneHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkZoneHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params; attachToParent true requires a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.dark_zone_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkZoneHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaks leave id on the first missing view; e.g. with zone_number absent, the six earlier
    // lookups succeed and the message names zone_number.
    missingId: {
      id = R.id.change_zone;
      ImageButton changeZone = rootView.findViewById(id);
      if (changeZone == null) {
        break missingId;
      }

      // This cast is taken between the first and second lookups: if change_zone is missing, the
      // break comes first and no cast happens; otherwise a root that is not a ConstraintLayout
      // fails here with a class cast.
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

      // The root is cast again for the rootView field; it is the same object already stored as
      // sessionHeader.
      return new DarkZoneHeaderBinding((ConstraintLayout) rootView, changeZone, sessionHeader,
          spaceGroup, viewSessionHeaderLocation, viewSessionHeaderSpace,
          viewSessionHeaderSpaceLabel, viewSessionHeaderZoneLabel, zoneNumber);
    }
    // Only reachable through a break, and each break follows an assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
