/*
 * Gives typed, non-null access to the views of the fragment_reserve layout, so callers never look
 * them up by ID themselves. An instance comes either from inflate, which inflates the layout and
 * passes its root to bind, or from bind called directly on a root that is already inflated. bind
 * looks up every required ID in a fixed order and builds the object only when all of them were
 * found. The first lookup that returns null stops the sequence and throws an exception naming that
 * resource. After that, each public field is final and set, and getRoot returns the
 * CoordinatorLayout the lookups ran against.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mitavik.android.client.R;
import com.mitavik.android.client.views.ParkSearchBar;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. The constructor is private, so every instance passes through bind and its checks for
 * missing views.
 */
public final class FragmentReserveBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetLayout;

  @NonNull
  public final MaterialButton buttonFindParking;

  @NonNull
  public final ImageView currentLocation;

  @NonNull
  public final TextView editEndTime;

  @NonNull
  public final TextView editStartTime;

  /**
   * Declared as plain View, so bind does no cast for this ID and any view type in the layout is
   * accepted.
   */
  @NonNull
  public final View horizontalDivide;

  @NonNull
  public final TextView labelEnd;

  @NonNull
  public final TextView labelEndTime;

  @NonNull
  public final TextView labelStart;

  @NonNull
  public final TextView labelStartTime;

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

  /**
   * bind casts the view found under park_search_bar to ParkSearchBar, so the layout must declare
   * that class at this ID or the cast throws ClassCastException.
   */
  @NonNull
  public final ParkSearchBar parkSearchBar;

  @NonNull
  public final ProgressBar progressBarSearching;

  @NonNull
  public final RecyclerView recyclerViewReservations;

  @NonNull
  public final MaterialButton requestPermission;

  @NonNull
  public final LinearLayout reservationSearchDatePanel;

  @NonNull
  public final LinearLayout reservationSearchPanel;

  @NonNull
  public final LinearLayout reserveHeader;

  /**
   * Only the reference is held here. Nothing in this class forwards Activity or Fragment lifecycle
   * calls to the MapView, so the code using the binding has to do that.
   */
  @NonNull
  public final MapView reserveMapView;

  @NonNull
  public final TextView textEndDate;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textStartDate;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final TextView textTotalTime;

  @NonNull
  public final View verticalDivide;

  /**
   * Only stores the references. bind has already checked each one for null before calling here, so
   * no checks are repeated.
   */
  private FragmentReserveBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheetLayout, @NonNull MaterialButton buttonFindParking,
      @NonNull ImageView currentLocation, @NonNull TextView editEndTime,
      @NonNull TextView editStartTime, @NonNull View horizontalDivide, @NonNull TextView labelEnd,
      @NonNull TextView labelEndTime, @NonNull TextView labelStart,
      @NonNull TextView labelStartTime, @NonNull RelativeLayout layoutMap,
      @NonNull TextView listButtonLabel, @NonNull LinearLayout listButtonLayout,
      @NonNull ImageView listButtonToggle, @NonNull LinearLayout locationServicesError,
      @NonNull TextView locationServicesErrorDetail, @NonNull TextView locationServicesErrorTitle,
      @NonNull LinearLayout messageNoLots, @NonNull TextView messageText,
      @NonNull ParkSearchBar parkSearchBar, @NonNull ProgressBar progressBarSearching,
      @NonNull RecyclerView recyclerViewReservations, @NonNull MaterialButton requestPermission,
      @NonNull LinearLayout reservationSearchDatePanel, @NonNull LinearLayout reservationSearchPanel,
      @NonNull LinearLayout reserveHeader, @NonNull MapView reserveMapView,
      @NonNull TextView textEndDate, @NonNull TextView textEndTime, @NonNull TextView textStartDate,
      @NonNull TextView textStartTime, @NonNull TextView textTotalTime,
      @NonNull View verticalDivide) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.buttonFindParking = buttonFindParking;
    this.currentLocation = currentLocation;
    this.editEndTime = editEndTime;
    this.editStartTime = editStartTime;
    this.horizontalDivide = horizontalDivide;
    this.labelEnd = labelEnd;
    this.labelEndTime = labelEndTime;
    this.labelStart = labelStart;
    this.labelStartTime = labelStartTime;
    this.layoutMap = layoutMap;
    this.listButtonLabel = listButtonLabel;
    this.listButtonLayout = listButtonLayout;
    this.listButtonToggle = listButtonToggle;
    this.locationServicesError = locationServicesError;
    this.locationServicesErrorDetail = locationServicesErrorDetail;
    this.locationServicesErrorTitle = locationServicesErrorTitle;
    this.messageNoLots = messageNoLots;
    this.messageText = messageText;
    this.parkSearchBar = parkSearchBar;
    this.progressBarSearching = progressBarSearching;
    this.recyclerViewReservations = recyclerViewReservations;
    this.requestPermission = requestPermission;
    this.reservationSearchDatePanel = reservationSearchDatePanel;
    this.reservationSearchPanel = reservationSearchPanel;
    this.reserveHeader = reserveHeader;
    this.reserveMapView = reserveMapView;
    this.textEndDate = textEndDate;
    this.textEndTime = textEndTime;
    this.textStartDate = textStartDate;
    this.textStartTime = textStartTime;
    this.textTotalTime = textTotalTime;
    this.verticalDivide = verticalDivide;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view bind received; after inflate that is the layout's own root, whether or
    // not it was added to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentReserveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so layout_ attributes
    // on the XML root are dropped and the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. Inflating with true would return parent instead of the
    // layout root, and bind would then search and cast the wrong view. Passing parent still lets
    // the root get LayoutParams suited to that container.
    View root = inflater.inflate(R.layout.fragment_reserve, parent, false);
    // Attachment is done by hand only when asked. attachToParent set to true with a null parent
    // fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run at this point, so a missing ID throws from bind after the root was
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentReserveBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and can name the
    // missing view.
    int id;
    // A labeled block used as a forward jump: getting through all lookups returns the binding,
    // while any break skips straight to the error path below.
    missingId: {
      // Each step sets id before its lookup, so on failure id holds exactly the ID that was not
      // found.
      id = R.id.bottom_sheet_layout;
      RelativeLayout bottomSheetLayout = (RelativeLayout) rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.button_find_parking;
      MaterialButton buttonFindParking = (MaterialButton) rootView.findViewById(id);
      // Example: if bottom_sheet_layout was found but button_find_parking was not, id still equals
      // R.id.button_find_parking at this break, and the exception names that resource.
      if (buttonFindParking == null) {
        break missingId;
      }

      id = R.id.current_location;
      ImageView currentLocation = (ImageView) rootView.findViewById(id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.edit_end_time;
      TextView editEndTime = (TextView) rootView.findViewById(id);
      if (editEndTime == null) {
        break missingId;
      }

      id = R.id.edit_start_time;
      TextView editStartTime = (TextView) rootView.findViewById(id);
      if (editStartTime == null) {
        break missingId;
      }

      id = R.id.horizontal_divide;
      // No cast, matching the View field type.
      View horizontalDivide = rootView.findViewById(id);
      if (horizontalDivide == null) {
        break missingId;
      }

      id = R.id.label_end;
      TextView labelEnd = (TextView) rootView.findViewById(id);
      if (labelEnd == null) {
        break missingId;
      }

      id = R.id.label_end_time;
      TextView labelEndTime = (TextView) rootView.findViewById(id);
      if (labelEndTime == null) {
        break missingId;
      }

      id = R.id.label_start;
      TextView labelStart = (TextView) rootView.findViewById(id);
      if (labelStart == null) {
        break missingId;
      }

      id = R.id.label_start_time;
      TextView labelStartTime = (TextView) rootView.findViewById(id);
      if (labelStartTime == null) {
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

      id = R.id.park_search_bar;
      // A view under this ID that is not a ParkSearchBar fails here with ClassCastException, not
      // through the missing-ID path.
      ParkSearchBar parkSearchBar = (ParkSearchBar) rootView.findViewById(id);
      if (parkSearchBar == null) {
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

      id = R.id.reservation_search_date_panel;
      LinearLayout reservationSearchDatePanel = (LinearLayout) rootView.findViewById(id);
      if (reservationSearchDatePanel == null) {
        break missingId;
      }

      id = R.id.reservation_search_panel;
      LinearLayout reservationSearchPanel = (LinearLayout) rootView.findViewById(id);
      if (reservationSearchPanel == null) {
        break missingId;
      }

      id = R.id.reserve_header;
      LinearLayout reserveHeader = (LinearLayout) rootView.findViewById(id);
      if (reserveHeader == null) {
        break missingId;
      }

      id = R.id.reserve_map_view;
      // Same as the other casts: present but of another type throws ClassCastException, and only
      // absence leads to the break.
      MapView reserveMapView = (MapView) rootView.findViewById(id);
      if (reserveMapView == null) {
        break missingId;
      }

      id = R.id.text_end_date;
      TextView textEndDate = (TextView) rootView.findViewById(id);
      if (textEndDate == null) {
        break missingId;
      }

      id = R.id.text_end_time;
      TextView textEndTime = (TextView) rootView.findViewById(id);
      if (textEndTime == null) {
        break missingId;
      }

      id = R.id.text_start_date;
      TextView textStartDate = (TextView) rootView.findViewById(id);
      if (textStartDate == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      TextView textStartTime = (TextView) rootView.findViewById(id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.text_total_time;
      TextView textTotalTime = (TextView) rootView.findViewById(id);
      if (textTotalTime == null) {
        break missingId;
      }

      id = R.id.vertical_divide;
      // Last lookup; if it succeeds, all thirty-three child views were found.
      View verticalDivide = rootView.findViewById(id);
      if (verticalDivide == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException only once all IDs were present.
      return new FragmentReserveBinding((CoordinatorLayout) rootView, bottomSheetLayout,
          buttonFindParking, currentLocation, editEndTime, editStartTime, horizontalDivide, labelEnd,
          labelEndTime, labelStart, labelStartTime, layoutMap, listButtonLabel, listButtonLayout,
          listButtonToggle, locationServicesError, locationServicesErrorDetail,
          locationServicesErrorTitle, messageNoLots, messageText, parkSearchBar,
          progressBarSearching, recyclerViewReservations, requestPermission,
          reservationSearchDatePanel, reservationSearchPanel, reserveHeader, reserveMapView,
          textEndDate, textEndTime, textStartDate, textStartTime, textTotalTime, verticalDivide);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message. This
    // local reuses the label's name, which Java allows because labels and variables are separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
