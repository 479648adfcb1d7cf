/*
 * Wraps the venue_panel layout: three TextViews, a divider view, and the root ConstraintLayout,
 * which is also exposed as venueInfoPanel. inflate produces the view tree and delegates to bind.
 * bind either returns a complete binding or throws an exception naming the first missing id,
 * checking in field order.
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

public final class VenuePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventTime;

  /**
   * Typed as plain View, so the divider may be any widget class in the layout.
   */
  @NonNull
  public final View venueInfoDivider;

  @NonNull
  public final ConstraintLayout venueInfoPanel;

  @NonNull
  public final TextView venueLocation;

  /**
   * Private, so a binding exists only after bind has checked every required view.
   */
  private VenuePanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView eventName,
      @NonNull TextView eventTime, @NonNull View venueInfoDivider,
      @NonNull ConstraintLayout venueInfoPanel, @NonNull TextView venueLocation) {
    this.rootView = rootView;
    this.eventName = eventName;
    this.eventTime = eventTime;
    this.venueInfoDivider = venueInfoDivider;
    this.venueInfoPanel = venueInfoPanel;
    this.venueLocation = venueLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenuePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenuePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the explicit addView
    // below, so the returned root is the panel itself.
    View root = inflater.inflate(R.layout.venue_panel, parent, false);
    // A true attachToParent with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenuePanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.event_name;
      TextView eventName = rootView.findViewById(id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = rootView.findViewById(id);
      if (eventTime == null) {
        break missingId;
      }

      // Because the target type is View, this lookup can fail only by absence, never by class
      // mismatch.
      id = R.id.venue_info_divider;
      View venueInfoDivider = rootView.findViewById(id);
      if (venueInfoDivider == null) {
        break missingId;
      }

      // venueInfoPanel is the root itself. The cast happens only after event_name, event_time and
      // venue_info_divider were found, so a missing one of those is reported before a wrong root
      // type.
      ConstraintLayout venueInfoPanel = (ConstraintLayout) rootView;

      id = R.id.venue_location;
      TextView venueLocation = rootView.findViewById(id);
      if (venueLocation == null) {
        break missingId;
      }

      return new VenuePanelBinding((ConstraintLayout) rootView, eventName, eventTime,
          venueInfoDivider, venueInfoPanel, venueLocation);
    }
    // For example, a panel without venue_location breaks at the last check, and the message names
    // venue_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
