/*
 * Holds typed references to the root LinearLayout and the three required buttons of the
 * active-reservation bottom sheet layout. inflate builds the view tree, attaches it to the parent
 * only when asked, and passes it to bind. bind resolves each button by ID, and if any is absent it
 * throws an exception naming the missing view's resource.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * Binds custom_active_reservation_bottom_sheet: the choices offered while a reservation is active.
 */
public final class CustomActiveReservationBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so the layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button viewReservation;

  @NonNull
  public final Button makeNewReservation;

  @NonNull
  public final Button cancel;

  private CustomActiveReservationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button viewReservation,
      @NonNull Button makeNewReservation,
      @NonNull Button cancel) {
    this.rootView = rootView;
    this.viewReservation = viewReservation;
    this.makeNewReservation = makeNewReservation;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActiveReservationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActiveReservationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params and the view
    // is added by hand afterwards. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.custom_active_reservation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActiveReservationBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.view_reservation;
      Button viewReservation = rootView.findViewById(id);
      if (viewReservation == null) {
        break missingId;
      }

      id = R.id.make_new_reservation;
      Button makeNewReservation = rootView.findViewById(id);
      if (makeNewReservation == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      return new CustomActiveReservationBottomSheetBinding((LinearLayout) rootView, viewReservation, makeNewReservation, cancel);
    }
    // Reached only through a break, so id still holds the ID whose lookup failed. Its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
