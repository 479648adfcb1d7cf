/*
 * Binds the hrs_panel layout, whose root is itself the hrsOfOperationLayout ConstraintLayout, to
 * two required TextViews found by id. inflate creates the tree and delegates to bind, and bind
 * fails with a NullPointerException naming the first absent id.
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

public final class HrsPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same view as rootView; bind takes it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout hrsOfOperationLayout;

  @NonNull
  public final TextView reservationHoursOfOperation;

  @NonNull
  public final TextView textView5;

  private HrsPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hrsOfOperationLayout,
      @NonNull TextView reservationHoursOfOperation, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.hrsOfOperationLayout = hrsOfOperationLayout;
    this.reservationHoursOfOperation = reservationHoursOfOperation;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the check below, so bind
    // gets the panel root and not the parent.
    View root = inflater.inflate(R.layout.hrs_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrsPanelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of another type fails with ClassCastException
      // before either id is checked.
      ConstraintLayout hrsOfOperationLayout = (ConstraintLayout) rootView;

      id = R.id.reservation_hours_of_operation;
      TextView reservationHoursOfOperation = rootView.findViewById(id);
      if (reservationHoursOfOperation == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      return new HrsPanelBinding((ConstraintLayout) rootView, hrsOfOperationLayout,
          reservationHoursOfOperation, textView5);
    }
    // Reached only through a break, with id holding reservation_hours_of_operation or textView5,
    // whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
