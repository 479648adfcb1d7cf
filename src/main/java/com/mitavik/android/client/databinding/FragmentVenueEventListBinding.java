/*
 * Wraps the venue event list layout, whose root must be a LinearLayout, and exposes its search
 * box, spinner, date label, event list and two text views as typed fields. Both inflate overloads
 * end in bind, which resolves every child by ID once, so callers never look views up themselves.
 * Instances can only come from bind through the private constructor, and no field changes after
 * construction.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import com.mitavik.android.client.utils.EmptyRecyclerView;

import com.mitavik.android.client.R;

/**
 * Binds fragment_venue_event_list: the event search, date choice, event list and the view shown when it is empty.
 */
public final class FragmentVenueEventListBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as the ViewBinding interface requires; it is typed
   * LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView date;

  /**
   * If the view under this ID is not an EmptyRecyclerView, the implicit cast in bind throws
   * ClassCastException instead of reporting the view as missing.
   */
  @NonNull
  public final EmptyRecyclerView venueEventList;

  @NonNull
  public final TextView emptyEventList;

  @NonNull
  public final TextView messageText;

  private FragmentVenueEventListBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView searchView,
      @NonNull Spinner spinner,
      @NonNull TextView date,
      @NonNull EmptyRecyclerView venueEventList,
      @NonNull TextView emptyEventList,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.spinner = spinner;
    this.date = date;
    this.venueEventList = venueEventList;
    this.emptyEventList = emptyEventList;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVenueEventListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVenueEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so this call returns the inflated root and not the
    // parent; the parent only supplies layout params, and attaching happens separately below so
    // that bind always sees the layout's own root.
    View root = inflater.inflate(R.layout.fragment_venue_event_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVenueEventListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.search_view;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.venue_event_list;
      EmptyRecyclerView venueEventList = rootView.findViewById(id);
      if (venueEventList == null) {
        break missingId;
      }

      id = R.id.empty_event_list;
      TextView emptyEventList = rootView.findViewById(id);
      if (emptyEventList == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; the arguments must follow the
      // constructor's parameter order, and the three TextViews would still compile if swapped by
      // mistake.
      return new FragmentVenueEventListBinding((LinearLayout) rootView, searchView, spinner, date, venueEventList, emptyEventList, messageText);
    }
    // id still holds the last ID tried, so if search_view is found but spinner is not, the message
    // ends with the full resource name of spinner in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
