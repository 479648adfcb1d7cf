/*
 * Gives the venue-map fragment typed, final references for twenty-seven ids under a
 * CoordinatorLayout root, including a MapView, a RecyclerView, a MaterialButton, several text
 * views and layout containers, and an included layout exposed through its own binding. The inflate
 * overloads build the tree and call bind, which looks the ids up in a fixed order and constructs
 * the binding only when all are found; the first absent id ends the walk with an exception naming
 * it. The included layout differs from the rest: its root is found here but handed to
 * LayoutEventVeilDoubleBinding.bind, and the field keeps that binding instead of the view.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.mitavik.android.client.R;

public final class FragmentVenueMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetLayout;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventTime;

  /**
   * Typed as ShapeableImageView, the Material image view, rather than as a button class.
   */
  @NonNull
  public final ShapeableImageView filterButton;

  /**
   * Plain View fields such as this one and the dividers accept any view class with their id; only
   * absence fails bind.
   */
  @NonNull
  public final View filtersActiveIcon;

  /**
   * Uses the id name header, which the venue-detail layout also uses; lookups are confined to this
   * rootView's tree, so the two do not mix.
   */
  @NonNull
  public final ImageView header;

  @NonNull
  public final View horizontalDivide;

  @NonNull
  public final RelativeLayout layoutMap;

  @NonNull
  public final TextView listButtonLabel;

  @NonNull
  public final LinearLayout listButtonLayout;

  @NonNull
  public final ImageView listButtonToggle;

  @NonNull
  public final LinearLayout locationServicesError;

  @NonNull
  public final TextView locationServicesErrorDetail;

  @NonNull
  public final TextView locationServicesErrorTitle;

  @NonNull
  public final LinearLayout messageNoLots;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBarSearching;

  @NonNull
  public final RecyclerView recyclerViewReservations;

  @NonNull
  public final MaterialButton requestPermission;

  /**
   * Holds the binding of the included layout rather than a view; bind builds it from the view with
   * id veil_double.
   */
  @NonNull
  public final LayoutEventVeilDoubleBinding veilDouble;

  @NonNull
  public final ImageButton venueBack;

  @NonNull
  public final FrameLayout venueHeader;

  @NonNull
  public final LinearLayout venueInfoPanel;

  @NonNull
  public final TextView venueLocation;

  @NonNull
  public final MapView venueMap;

  @NonNull
  public final View verticalDivide;

  @NonNull
  public final View verticalDivide2;

  /**
   * Argument order must match the call in bind exactly: many parameters share a type, such as the
   * seven TextView ones or the four plain View ones, so a swapped pair would compile and fill the
   * wrong fields.
   */
  private FragmentVenueMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheetLayout, @NonNull TextView eventName,
      @NonNull TextView eventTime, @NonNull ShapeableImageView filterButton,
      @NonNull View filtersActiveIcon, @NonNull ImageView header, @NonNull View horizontalDivide,
      @NonNull RelativeLayout layoutMap, @NonNull TextView listButtonLabel,
      @NonNull LinearLayout listButtonLayout, @NonNull ImageView listButtonToggle,
      @NonNull LinearLayout locationServicesError,
      @NonNull TextView locationServicesErrorDetail,
      @NonNull TextView locationServicesErrorTitle, @NonNull LinearLayout messageNoLots,
      @NonNull TextView messageText, @NonNull ProgressBar progressBarSearching,
      @NonNull RecyclerView recyclerViewReservations, @NonNull MaterialButton requestPermission,
      @NonNull LayoutEventVeilDoubleBinding veilDouble, @NonNull ImageButton venueBack,
      @NonNull FrameLayout venueHeader, @NonNull LinearLayout venueInfoPanel,
      @NonNull TextView venueLocation, @NonNull MapView venueMap, @NonNull View verticalDivide,
      @NonNull View verticalDivide2) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.eventName = eventName;
    this.eventTime = eventTime;
    this.filterButton = filterButton;
    this.filtersActiveIcon = filtersActiveIcon;
    this.header = header;
    this.horizontalDivide = horizontalDivide;
    this.layoutMap = layoutMap;
    this.listButtonLabel = listButtonLabel;
    this.listButtonLayout = listButtonLayout;
    this.listButtonToggle = listButtonToggle;
    this.locationServicesError = locationServicesError;
    this.locationServicesErrorDetail = locationServicesErrorDetail;
    this.locationServicesErrorTitle = locationServicesErrorTitle;
    this.messageNoLots = messageNoLots;
    this.messageText = messageText;
    this.progressBarSearching = progressBarSearching;
    this.recyclerViewReservations = recyclerViewReservations;
    this.requestPermission = requestPermission;
    this.veilDouble = veilDouble;
    this.venueBack = venueBack;
    this.venueHeader = venueHeader;
    this.venueInfoPanel = venueInfoPanel;
    this.venueLocation = venueLocation;
    this.venueMap = venueMap;
    this.verticalDivide = verticalDivide;
    this.verticalDivide2 = verticalDivide2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVenueMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVenueMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation and only on request, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_venue_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means, as long as its tree holds all twenty-seven ids with
   * views of the expected classes.
   */
  @NonNull
  public static FragmentVenueMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order; if event_time and venue_map were both absent, the message would
      // name event_time, the earlier check.
      id = R.id.bottom_sheet_layout;
      RelativeLayout bottomSheetLayout = (RelativeLayout) rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = (TextView) rootView.findViewById(id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = (TextView) rootView.findViewById(id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.filter_button;
      // A view with this id but of a different class fails with ClassCastException rather than the
      // missing-view exception.
      ShapeableImageView filterButton = (ShapeableImageView) rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filters_active_icon;
      // No cast: any view class is accepted.
      View filtersActiveIcon = rootView.findViewById(id);
      if (filtersActiveIcon == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = (ImageView) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.horizontal_divide;
      View horizontalDivide = rootView.findViewById(id);
      if (horizontalDivide == null) {
        break missingId;
      }

      id = R.id.layout_map;
      RelativeLayout layoutMap = (RelativeLayout) rootView.findViewById(id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.list_button_label;
      TextView listButtonLabel = (TextView) rootView.findViewById(id);
      if (listButtonLabel == null) {
        break missingId;
      }

      id = R.id.list_button_layout;
      LinearLayout listButtonLayout = (LinearLayout) rootView.findViewById(id);
      if (listButtonLayout == null) {
        break missingId;
      }

      id = R.id.list_button_toggle;
      ImageView listButtonToggle = (ImageView) rootView.findViewById(id);
      if (listButtonToggle == null) {
        break missingId;
      }

      id = R.id.location_services_error;
      LinearLayout locationServicesError = (LinearLayout) rootView.findViewById(id);
      if (locationServicesError == null) {
        break missingId;
      }

      id = R.id.location_services_error_detail;
      TextView locationServicesErrorDetail = (TextView) rootView.findViewById(id);
      if (locationServicesErrorDetail == null) {
        break missingId;
      }

      id = R.id.location_services_error_title;
      TextView locationServicesErrorTitle = (TextView) rootView.findViewById(id);
      if (locationServicesErrorTitle == null) {
        break missingId;
      }

      id = R.id.message_no_lots;
      LinearLayout messageNoLots = (LinearLayout) rootView.findViewById(id);
      if (messageNoLots == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress_bar_searching;
      ProgressBar progressBarSearching = (ProgressBar) rootView.findViewById(id);
      if (progressBarSearching == null) {
        break missingId;
      }

      id = R.id.recycler_view_reservations;
      RecyclerView recyclerViewReservations = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewReservations == null) {
        break missingId;
      }

      id = R.id.request_permission;
      MaterialButton requestPermission = (MaterialButton) rootView.findViewById(id);
      if (requestPermission == null) {
        break missingId;
      }

      id = R.id.veil_double;
      // Found as a plain View because only its presence is checked here; what the included layout
      // must contain is left to LayoutEventVeilDoubleBinding.bind.
      View veilDouble = rootView.findViewById(id);
      if (veilDouble == null) {
        break missingId;
      }
      // The nested binding is built at once, before venue_back and the later ids are looked up,
      // and goes to the constructor in place of the raw view.
      LayoutEventVeilDoubleBinding binding_veilDouble = LayoutEventVeilDoubleBinding.bind(veilDouble);

      id = R.id.venue_back;
      ImageButton venueBack = (ImageButton) rootView.findViewById(id);
      if (venueBack == null) {
        break missingId;
      }

      id = R.id.venue_header;
      FrameLayout venueHeader = (FrameLayout) rootView.findViewById(id);
      if (venueHeader == null) {
        break missingId;
      }

      id = R.id.venue_info_panel;
      LinearLayout venueInfoPanel = (LinearLayout) rootView.findViewById(id);
      if (venueInfoPanel == null) {
        break missingId;
      }

      id = R.id.venue_location;
      TextView venueLocation = (TextView) rootView.findViewById(id);
      if (venueLocation == null) {
        break missingId;
      }

      id = R.id.venue_map;
      // Must be a Google Maps MapView; the binding only keeps the reference.
      MapView venueMap = (MapView) rootView.findViewById(id);
      if (venueMap == null) {
        break missingId;
      }

      id = R.id.vertical_divide;
      View verticalDivide = rootView.findViewById(id);
      if (verticalDivide == null) {
        break missingId;
      }

      id = R.id.vertical_divide2;
      View verticalDivide2 = rootView.findViewById(id);
      if (verticalDivide2 == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded; the root is cast to
      // CoordinatorLayout only now, so a missing id is reported ahead of a wrong root type.
      return new FragmentVenueMapBinding((CoordinatorLayout) rootView, bottomSheetLayout, eventName,
          eventTime, filterButton, filtersActiveIcon, header, horizontalDivide, layoutMap,
          listButtonLabel, listButtonLayout, listButtonToggle, locationServicesError,
          locationServicesErrorDetail, locationServicesErrorTitle, messageNoLots, messageText,
          progressBarSearching, recyclerViewReservations, requestPermission, binding_veilDouble,
          venueBack, venueHeader, venueInfoPanel, venueLocation, venueMap, verticalDivide,
          verticalDivide2);
    }
    // id holds the last value assigned before the break, for example R.id.venue_map if that lookup
    // failed, and getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the rule that no instance ever has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
