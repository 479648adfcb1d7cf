/*
 * Wraps one event row layout, rooted in a LinearLayout, and exposes six text views for month, day,
 * weekday, name, type and time. Both inflate overloads end in bind, which finds each view by ID in
 * a fixed order and constructs the binding, or throws naming the first ID it could not find. The
 * fields are set once in the private constructor and never reassigned.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * Binds item_event_info_card, one event row: its date parts, name, optional type and time.
 */
public final class ItemEventInfoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventMonth;

  @NonNull
  public final TextView eventDay;

  @NonNull
  public final TextView eventWeekday;

  @NonNull
  public final TextView eventName;

  /**
   * Required like the others: bind throws if the layout has no view with this ID.
   */
  @NonNull
  public final TextView eventType;

  @NonNull
  public final TextView eventTime;

  /**
   * All six children are TextViews, so the compiler cannot catch a swapped argument; the order
   * here must match the new call in bind.
   */
  private ItemEventInfoCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventMonth,
      @NonNull TextView eventDay,
      @NonNull TextView eventWeekday,
      @NonNull TextView eventName,
      @NonNull TextView eventType,
      @NonNull TextView eventTime) {
    this.rootView = rootView;
    this.eventMonth = eventMonth;
    this.eventDay = eventDay;
    this.eventWeekday = eventWeekday;
    this.eventName = eventName;
    this.eventType = eventType;
    this.eventTime = eventTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false this returns the row itself, which bind needs; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_event_info_card, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventInfoCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.event_month;
      TextView eventMonth = rootView.findViewById(id);
      if (eventMonth == null) {
        break missingId;
      }

      id = R.id.event_day;
      TextView eventDay = rootView.findViewById(id);
      if (eventDay == null) {
        break missingId;
      }

      id = R.id.event_weekday;
      TextView eventWeekday = rootView.findViewById(id);
      if (eventWeekday == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = rootView.findViewById(id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_type;
      TextView eventType = rootView.findViewById(id);
      if (eventType == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = rootView.findViewById(id);
      if (eventTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; the six TextViews are passed
      // positionally in the constructor's order.
      return new ItemEventInfoCardBinding((LinearLayout) rootView, eventMonth, eventDay, eventWeekday, eventName, eventType, eventTime);
    }
    // Example: if event_month, event_day and event_weekday are found but event_name is not, id
    // still holds event_name's ID, so the message names event_name even when event_type and
    // event_time are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
