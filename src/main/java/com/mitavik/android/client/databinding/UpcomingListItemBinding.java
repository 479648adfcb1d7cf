/*
 * Gives typed access to the views of an upcoming-event list row: a chevron, date parts, name,
 * details, price, time, a type icon, a divider and a guideline. Rows are built through the inflate
 * overloads or bound from an existing view with bind. bind resolves twelve children by id, in the
 * order the fields are declared, and then reuses the root as the row container. The resulting
 * references are final, so rebinding is required if a different view tree is to be addressed.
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

public final class UpcomingListItemBinding implements ViewBinding {
  @NonNull
  
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  /**
   * Typed as plain View, so whatever class the layout uses for the date container is accepted.
   */
  @NonNull
  public final View dateContainerUpcoming;

  @NonNull
  public final View divider6;

  /**
   * A constraint Guideline is a layout aid that draws nothing; it is held so callers can move it,
   * and bind still requires it to be present.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView listEventIconUpcomingType;

  @NonNull
  public final TextView listEventUpcomingDate;

  @NonNull
  public final TextView listEventUpcomingDay;

  @NonNull
  public final TextView listEventUpcomingDetails;

  @NonNull
  public final TextView listEventUpcomingMonth;

  @NonNull
  public final TextView listEventUpcomingName;

  @NonNull
  public final TextView listEventUpcomingPrice;

  @NonNull
  public final TextView listEventUpcomingTime;

  /**
   * bind assigns the root view itself here, so this field and getRoot are the same object.
   */
  @NonNull
  public final ConstraintLayout listItemUpcomingContainer;

  private UpcomingListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull View dateContainerUpcoming, @NonNull View divider6, @NonNull Guideline guideline2,
      @NonNull ImageView listEventIconUpcomingType, @NonNull TextView listEventUpcomingDate,
      @NonNull TextView listEventUpcomingDay, @NonNull TextView listEventUpcomingDetails,
      @NonNull TextView listEventUpcomingMonth, @NonNull TextView listEventUpcomingName,
      @NonNull TextView listEventUpcomingPrice, @NonNull TextView listEventUpcomingTime,
      @NonNull ConstraintLayout listItemUpcomingContainer) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.dateContainerUpcoming = dateContainerUpcoming;
    this.divider6 = divider6;
    this.guideline2 = guideline2;
    this.listEventIconUpcomingType = listEventIconUpcomingType;
    this.listEventUpcomingDate = listEventUpcomingDate;
    this.listEventUpcomingDay = listEventUpcomingDay;
    this.listEventUpcomingDetails = listEventUpcomingDetails;
    this.listEventUpcomingMonth = listEventUpcomingMonth;
    this.listEventUpcomingName = listEventUpcomingName;
    this.listEventUpcomingPrice = listEventUpcomingPrice;
    this.listEventUpcomingTime = listEventUpcomingTime;
    this.listItemUpcomingContainer = listItemUpcomingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so it is unattached and has no container-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with false builds layout parameters that match that parent while
    // leaving the caller to decide on attaching. The return value is then the row itself, not the
    // parent.
    View root = inflater.inflate(R.layout.upcoming_list_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Twelve lookups run in sequence, and the first null breaks out of this labeled block with id
    // still set to that view's id. For example, if chevron and date_container_upcoming are found
    // but divider6 is missing, id is R.id.divider6 when the exception is built. The later lookups
    // are not attempted.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.date_container_upcoming;
      View dateContainerUpcoming = rootView.findViewById(id);
      if (dateContainerUpcoming == null) {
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

      id = R.id.list_event_icon_upcoming_type;
      ImageView listEventIconUpcomingType = rootView.findViewById(id);
      if (listEventIconUpcomingType == null) {
        break missingId;
      }

      id = R.id.list_event_upcoming_date;
      TextView listEventUpcomingDate = rootView.findViewById(id);
      if (listEventUpcomingDate == null) {
        break missingId;
      }

      id = R.id.list_event_upcoming_day;
      TextView listEventUpcomingDay = rootView.findViewById(id);
      if (listEventUpcomingDay == null) {
        break missingId;
      }

      id = R.id.list_event_upcoming_details;
      TextView listEventUpcomingDetails = rootView.findViewById(id);
      if (listEventUpcomingDetails == null) {
        break missingId;
      }

      id = R.id.list_event_upcoming_month;
      TextView listEventUpcomingMonth = rootView.findViewById(id);
      if (listEventUpcomingMonth == null) {
        break missingId;
      }

      id = R.id.list_event_upcoming_name;
      TextView listEventUpcomingName = rootView.findViewById(id);
      if (listEventUpcomingName == null) {
        break missingId;
      }

      id = R.id.list_event_upcoming_price;
      TextView listEventUpcomingPrice = rootView.findViewById(id);
      if (listEventUpcomingPrice == null) {
        break missingId;
      }

      id = R.id.list_event_upcoming_time;
      TextView listEventUpcomingTime = rootView.findViewById(id);
      if (listEventUpcomingTime == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups have passed. A row whose root is not a
      // ConstraintLayout therefore gets past every id check and then throws a ClassCastException
      // here.
      ConstraintLayout listItemUpcomingContainer = (ConstraintLayout) rootView;

      // The root is passed twice, as the root and as listItemUpcomingContainer.
      return new UpcomingListItemBinding((ConstraintLayout) rootView, chevron,
          dateContainerUpcoming, divider6, guideline2, listEventIconUpcomingType,
          listEventUpcomingDate, listEventUpcomingDay, listEventUpcomingDetails,
          listEventUpcomingMonth, listEventUpcomingName, listEventUpcomingPrice,
          listEventUpcomingTime, listItemUpcomingContainer);
    }
    // Converts the failed id to its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
