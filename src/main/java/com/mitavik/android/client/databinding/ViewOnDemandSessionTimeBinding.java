/*
 * Wraps the view_on_demand_session_time layout: nine required children under a root
 * ConstraintLayout, namely a constraint Group, two colon text views, and three value text views
 * each paired with a label text view. inflate creates the view tree and calls bind. bind looks up
 * the children one by one in a fixed order and stops at the first absent id, throwing an exception
 * that names it. If all nine are found, it casts the root and passes everything to the private
 * constructor, so every public field is non-null once a binding exists.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class ViewOnDemandSessionTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper found by id like the text views; it is a child of the root, not the
   * root.
   */
  @NonNull
  public final Group secondsGroup;

  @NonNull
  public final TextView vActiveSessionColonLeft;

  @NonNull
  public final TextView vActiveSessionColonRight;

  @NonNull
  public final TextView vActiveSessionTimeLeft;

  @NonNull
  public final TextView vActiveSessionTimeLeftLabel;

  @NonNull
  public final TextView vActiveSessionTimeMid;

  @NonNull
  public final TextView vActiveSessionTimeMidLabel;

  @NonNull
  public final TextView vActiveSessionTimeRight;

  @NonNull
  public final TextView vActiveSessionTimeRightLabel;

  /**
   * Only bind calls this, so callers cannot build a binding with unchecked or null views.
   */
  private ViewOnDemandSessionTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group secondsGroup, @NonNull TextView vActiveSessionColonLeft,
      @NonNull TextView vActiveSessionColonRight, @NonNull TextView vActiveSessionTimeLeft,
      @NonNull TextView vActiveSessionTimeLeftLabel, @NonNull TextView vActiveSessionTimeMid,
      @NonNull TextView vActiveSessionTimeMidLabel, @NonNull TextView vActiveSessionTimeRight,
      @NonNull TextView vActiveSessionTimeRightLabel) {
    this.rootView = rootView;
    this.secondsGroup = secondsGroup;
    this.vActiveSessionColonLeft = vActiveSessionColonLeft;
    this.vActiveSessionColonRight = vActiveSessionColonRight;
    this.vActiveSessionTimeLeft = vActiveSessionTimeLeft;
    this.vActiveSessionTimeLeftLabel = vActiveSessionTimeLeftLabel;
    this.vActiveSessionTimeMid = vActiveSessionTimeMid;
    this.vActiveSessionTimeMidLabel = vActiveSessionTimeMidLabel;
    this.vActiveSessionTimeRight = vActiveSessionTimeRight;
    this.vActiveSessionTimeRightLabel = vActiveSessionTimeRightLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnDemandSessionTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the returned root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnDemandSessionTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's root. The parent, if any, is
    // used only for layout params.
    View root = inflater.inflate(R.layout.view_on_demand_session_time, parent, false);
    // This needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnDemandSessionTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The Group is checked first, so a layout missing both seconds_group and a time view reports
      // seconds_group.
      id = R.id.seconds_group;
      Group secondsGroup = rootView.findViewById(id);
      if (secondsGroup == null) {
        break missingId;
      }

      // The remaining eight lookups follow the order left colon, right colon, then left, mid and
      // right values, each before its label. The first gap in that order is the one reported.
      id = R.id.v_active_session_colon_left;
      TextView vActiveSessionColonLeft = rootView.findViewById(id);
      if (vActiveSessionColonLeft == null) {
        break missingId;
      }

      id = R.id.v_active_session_colon_right;
      TextView vActiveSessionColonRight = rootView.findViewById(id);
      if (vActiveSessionColonRight == null) {
        break missingId;
      }

      id = R.id.v_active_session_time_left;
      TextView vActiveSessionTimeLeft = rootView.findViewById(id);
      if (vActiveSessionTimeLeft == null) {
        break missingId;
      }

      id = R.id.v_active_session_time_left_label;
      TextView vActiveSessionTimeLeftLabel = rootView.findViewById(id);
      if (vActiveSessionTimeLeftLabel == null) {
        break missingId;
      }

      id = R.id.v_active_session_time_mid;
      TextView vActiveSessionTimeMid = rootView.findViewById(id);
      if (vActiveSessionTimeMid == null) {
        break missingId;
      }

      id = R.id.v_active_session_time_mid_label;
      TextView vActiveSessionTimeMidLabel = rootView.findViewById(id);
      if (vActiveSessionTimeMidLabel == null) {
        break missingId;
      }

      id = R.id.v_active_session_time_right;
      TextView vActiveSessionTimeRight = rootView.findViewById(id);
      if (vActiveSessionTimeRight == null) {
        break missingId;
      }

      id = R.id.v_active_session_time_right_label;
      TextView vActiveSessionTimeRightLabel = rootView.findViewById(id);
      if (vActiveSessionTimeRightLabel == null) {
        break missingId;
      }

      // Unlike layouts that expose the root as a field, the root is cast only here, so a root that
      // is not a ConstraintLayout throws ClassCastException only after all nine children were
      // found.
      return new ViewOnDemandSessionTimeBinding((ConstraintLayout) rootView, secondsGroup,
          vActiveSessionColonLeft, vActiveSessionColonRight, vActiveSessionTimeLeft,
          vActiveSessionTimeLeftLabel, vActiveSessionTimeMid, vActiveSessionTimeMidLabel,
          vActiveSessionTimeRight, vActiveSessionTimeRightLabel);
    }
    // For example, if only v_active_session_time_mid_label is absent, the first six checks pass,
    // id is left at that resource, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
