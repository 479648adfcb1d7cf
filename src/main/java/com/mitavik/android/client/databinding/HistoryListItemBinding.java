/*
 * Binds the history_list_item layout to typed fields. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind looks up each required child by id in a fixed order
 * and passes them to the private constructor. A caller that already holds an inflated row can call
 * bind directly and skip inflation. A missing child stops binding with a NullPointerException
 * naming that id, so a returned instance holds a non-null reference for every field.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * The constructor is private, so instances come only from inflate or bind, and the final fields
 * are never reassigned after construction.
 */
public final class HistoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final View dateContainerHistory;

  @NonNull
  public final View divider6;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView listEventDateHistory;

  @NonNull
  public final TextView listEventDayHistory;

  @NonNull
  public final TextView listEventDetailsHistory;

  @NonNull
  public final ImageView listEventIconTypeHistory;

  @NonNull
  public final TextView listEventMonthHistory;

  @NonNull
  public final TextView listEventNameHistory;

  @NonNull
  public final TextView listEventPriceHistory;

  @NonNull
  public final TextView listEventTimeHistory;

  /**
   * Same object as rootView: bind fills it by casting the root a second time rather than by a
   * lookup, so this field and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout listItemContainerHistory;

  private HistoryListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull View dateContainerHistory, @NonNull View divider6, @NonNull Guideline guideline2,
      @NonNull TextView listEventDateHistory, @NonNull TextView listEventDayHistory,
      @NonNull TextView listEventDetailsHistory, @NonNull ImageView listEventIconTypeHistory,
      @NonNull TextView listEventMonthHistory, @NonNull TextView listEventNameHistory,
      @NonNull TextView listEventPriceHistory, @NonNull TextView listEventTimeHistory,
      @NonNull ConstraintLayout listItemContainerHistory) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.dateContainerHistory = dateContainerHistory;
    this.divider6 = divider6;
    this.guideline2 = guideline2;
    this.listEventDateHistory = listEventDateHistory;
    this.listEventDayHistory = listEventDayHistory;
    this.listEventDetailsHistory = listEventDetailsHistory;
    this.listEventIconTypeHistory = listEventIconTypeHistory;
    this.listEventMonthHistory = listEventMonthHistory;
    this.listEventNameHistory = listEventNameHistory;
    this.listEventPriceHistory = listEventPriceHistory;
    this.listEventTimeHistory = listEventTimeHistory;
    this.listItemContainerHistory = listItemContainerHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done with attach set to false, so the parent only supplies layout params
    // and bind receives the layout's own root rather than the parent. Attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.history_list_item, parent, false);
    // Passing true with a null parent reaches parent.addView and throws a NullPointerException, so
    // a caller passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that came back null.
    // For example, if list_event_month_history is absent, the eight earlier lookups succeed and id
    // still equals R.id.list_event_month_history when the exception is built.
    missingId: {
      id = R.id.chevron;
      // findViewById searches rootView and its descendants, so these views need not be direct
      // children of the root.
      ImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.date_container_history;
      View dateContainerHistory = rootView.findViewById(id);
      if (dateContainerHistory == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = rootView.findViewById(id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.list_event_date_history;
      TextView listEventDateHistory = rootView.findViewById(id);
      if (listEventDateHistory == null) {
        break missingId;
      }

      id = R.id.list_event_day_history;
      TextView listEventDayHistory = rootView.findViewById(id);
      if (listEventDayHistory == null) {
        break missingId;
      }

      id = R.id.list_event_details_history;
      TextView listEventDetailsHistory = rootView.findViewById(id);
      if (listEventDetailsHistory == null) {
        break missingId;
      }

      id = R.id.list_event_icon_type_history;
      ImageView listEventIconTypeHistory = rootView.findViewById(id);
      if (listEventIconTypeHistory == null) {
        break missingId;
      }

      id = R.id.list_event_month_history;
      TextView listEventMonthHistory = rootView.findViewById(id);
      if (listEventMonthHistory == null) {
        break missingId;
      }

      id = R.id.list_event_name_history;
      TextView listEventNameHistory = rootView.findViewById(id);
      if (listEventNameHistory == null) {
        break missingId;
      }

      id = R.id.list_event_price_history;
      TextView listEventPriceHistory = rootView.findViewById(id);
      if (listEventPriceHistory == null) {
        break missingId;
      }

      id = R.id.list_event_time_history;
      TextView listEventTimeHistory = rootView.findViewById(id);
      if (listEventTimeHistory == null) {
        break missingId;
      }

      // No lookup is made here. The cast throws ClassCastException, not the missing-id exception,
      // if the layout's root is another type.
      ConstraintLayout listItemContainerHistory = (ConstraintLayout) rootView;

      return new HistoryListItemBinding((ConstraintLayout) rootView, chevron,
          dateContainerHistory, divider6, guideline2, listEventDateHistory, listEventDayHistory,
          listEventDetailsHistory, listEventIconTypeHistory, listEventMonthHistory,
          listEventNameHistory, listEventPriceHistory, listEventTimeHistory,
          listItemContainerHistory);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view in the layout rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
