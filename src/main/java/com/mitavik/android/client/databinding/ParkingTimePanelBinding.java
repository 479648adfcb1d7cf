/*
 * Gathers the parking_time_panel views into one object of eleven final references: nine text views
 * and two dividers typed as plain View, under a ConstraintLayout root. Every field is filled by an
 * id lookup in bind, which both inflate overloads call after inflating. The first lookup that
 * returns null ends the search and causes a NullPointerException naming that id.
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

public final class ParkingTimePanelBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookReservationDuration;

  @NonNull
  public final TextView end;

  /**
   * The dividers are typed as View, so bind only checks that they exist, not what widget they are.
   */
  @NonNull
  public final View endDivider;

  @NonNull
  public final TextView parkingTime;

  @NonNull
  public final TextView reservationTotalTime;

  @NonNull
  public final TextView start;

  @NonNull
  public final View startDivider;

  @NonNull
  public final TextView venueEventEndDate;

  @NonNull
  public final TextView venueEventEndTime;

  @NonNull
  public final TextView venueEventStartDate;

  @NonNull
  public final TextView venueEventStartTime;

  private ParkingTimePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookReservationDuration, @NonNull TextView end, @NonNull View endDivider,
      @NonNull TextView parkingTime, @NonNull TextView reservationTotalTime, @NonNull TextView start,
      @NonNull View startDivider, @NonNull TextView venueEventEndDate,
      @NonNull TextView venueEventEndTime, @NonNull TextView venueEventStartDate,
      @NonNull TextView venueEventStartTime) {
    this.rootView = rootView;
    this.bookReservationDuration = bookReservationDuration;
    this.end = end;
    this.endDivider = endDivider;
    this.parkingTime = parkingTime;
    this.reservationTotalTime = reservationTotalTime;
    this.start = start;
    this.startDivider = startDivider;
    this.venueEventEndDate = venueEventEndDate;
    this.venueEventEndTime = venueEventEndTime;
    this.venueEventStartDate = venueEventStartDate;
    this.venueEventStartTime = venueEventStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingTimePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingTimePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned root is this layout; adding it to parent happens
    // below and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.parking_time_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingTimePanelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup fails and breaks out, it still names the
    // missing view. Lookups run in the order shown, and only the first missing id is reported.
    missingId: {
      id = R.id.book_reservation_duration;
      TextView bookReservationDuration = rootView.findViewById(id);
      if (bookReservationDuration == null) {
        break missingId;
      }

      id = R.id.end;
      // Typed views come from findViewById's generic return, so a view with this id that is not a
      // TextView fails with ClassCastException on assignment, not with the missing-view error.
      TextView end = rootView.findViewById(id);
      if (end == null) {
        break missingId;
      }

      id = R.id.end_divider;
      View endDivider = rootView.findViewById(id);
      if (endDivider == null) {
        break missingId;
      }

      id = R.id.parking_time;
      TextView parkingTime = rootView.findViewById(id);
      if (parkingTime == null) {
        break missingId;
      }

      id = R.id.reservation_total_time;
      TextView reservationTotalTime = rootView.findViewById(id);
      if (reservationTotalTime == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_divider;
      View startDivider = rootView.findViewById(id);
      if (startDivider == null) {
        break missingId;
      }

      id = R.id.venue_event_end_date;
      TextView venueEventEndDate = rootView.findViewById(id);
      if (venueEventEndDate == null) {
        break missingId;
      }

      id = R.id.venue_event_end_time;
      TextView venueEventEndTime = rootView.findViewById(id);
      if (venueEventEndTime == null) {
        break missingId;
      }

      id = R.id.venue_event_start_date;
      TextView venueEventStartDate = rootView.findViewById(id);
      if (venueEventStartDate == null) {
        break missingId;
      }

      id = R.id.venue_event_start_time;
      TextView venueEventStartTime = rootView.findViewById(id);
      if (venueEventStartTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ParkingTimePanelBinding((ConstraintLayout) rootView, bookReservationDuration, end,
          endDivider, parkingTime, reservationTotalTime, start, startDivider, venueEventEndDate,
          venueEventEndTime, venueEventStartDate, venueEventStartTime);
    }
    // Example: if only venue_event_start_time is absent, ten lookups succeed, id equals
    // R.id.venue_event_start_time, and the message ends with package:id/venue_event_start_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
