/*
 * Binds the item_active_session_card layout, rooted at a CardView, to eighteen fields. These are
 * text views, containers, the extend and stop buttons, the directions and timer views, and two
 * included layouts. bind walks the ids in a fixed order. For include_charging_station and
 * include_top_bar, it hands the found view to the nested binding's bind, so those fields hold
 * IncChargingStationBinding and DarkZoneHeaderBinding objects. inflate creates the tree first and
 * then calls the same bind, so both entry points share one set of checks.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;
import com.mitavik.android.client.views.ActiveSessionTime;
import com.mitavik.android.features.sessions.views.ReadyToLeaveView;

public final class ItemActiveSessionCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike sessionContainer, which is a descendant found by id, this is the
   * view passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView activeSessionAlertType;

  @NonNull
  public final LinearLayout activeSessionChargingContainer;

  @NonNull
  public final ReadyToLeaveView activeSessionDirections;

  @NonNull
  public final MaterialButton activeSessionExtend;

  @NonNull
  public final LinearLayout activeSessionFindMyCar;

  @NonNull
  public final TextView activeSessionFindMyCarText;

  /**
   * Typed as PercentRelativeLayout, so the view with this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PercentRelativeLayout activeSessionFooter;

  @NonNull
  public final TextView activeSessionPromos;

  @NonNull
  public final LinearLayout activeSessionPromosContainer;

  @NonNull
  public final ImageView activeSessionPromosView;

  @NonNull
  public final LinearLayout activeSessionReminderContainer;

  @NonNull
  public final MaterialButton activeSessionStop;

  /**
   * Same ActiveSessionTime type as the timer in ItemActiveReservationSessionCardBinding, but
   * looked up here by the id active_session_time_class.
   */
  @NonNull
  public final ActiveSessionTime activeSessionTimeClass;

  /**
   * Comes from IncChargingStationBinding.bind, which requires the included root to be a
   * RelativeLayout holding chargin_station_code, chargin_station_icon and
   * charging_station_directions.
   */
  @NonNull
  public final IncChargingStationBinding includeChargingStation;

  /**
   * Holds the nested binding built from the include_top_bar view, not the raw view.
   */
  @NonNull
  public final DarkZoneHeaderBinding includeTopBar;

  @NonNull
  public final TextView parkingMeterWarningBanner;

  @NonNull
  public final ConstraintLayout sessionContainer;

  @NonNull
  public final ImageView viewActiveSessionDetail;

  /**
   * Private, so instances come only from bind. Parameters arrive in the same order as the fields
   * are declared.
   */
  private ItemActiveSessionCardBinding(@NonNull CardView rootView,
      @NonNull TextView activeSessionAlertType,
      @NonNull LinearLayout activeSessionChargingContainer,
      @NonNull ReadyToLeaveView activeSessionDirections,
      @NonNull MaterialButton activeSessionExtend,
      @NonNull LinearLayout activeSessionFindMyCar,
      @NonNull TextView activeSessionFindMyCarText,
      @NonNull PercentRelativeLayout activeSessionFooter, @NonNull TextView activeSessionPromos,
      @NonNull LinearLayout activeSessionPromosContainer,
      @NonNull ImageView activeSessionPromosView,
      @NonNull LinearLayout activeSessionReminderContainer,
      @NonNull MaterialButton activeSessionStop, @NonNull ActiveSessionTime activeSessionTimeClass,
      @NonNull IncChargingStationBinding includeChargingStation,
      @NonNull DarkZoneHeaderBinding includeTopBar,
      @NonNull TextView parkingMeterWarningBanner, @NonNull ConstraintLayout sessionContainer,
      @NonNull ImageView viewActiveSessionDetail) {
    this.rootView = rootView;
    this.activeSessionAlertType = activeSessionAlertType;
    this.activeSessionChargingContainer = activeSessionChargingContainer;
    this.activeSessionDirections = activeSessionDirections;
    this.activeSessionExtend = activeSessionExtend;
    this.activeSessionFindMyCar = activeSessionFindMyCar;
    this.activeSessionFindMyCarText = activeSessionFindMyCarText;
    this.activeSessionFooter = activeSessionFooter;
    this.activeSessionPromos = activeSessionPromos;
    this.activeSessionPromosContainer = activeSessionPromosContainer;
    this.activeSessionPromosView = activeSessionPromosView;
    this.activeSessionReminderContainer = activeSessionReminderContainer;
    this.activeSessionStop = activeSessionStop;
    this.activeSessionTimeClass = activeSessionTimeClass;
    this.includeChargingStation = includeChargingStation;
    this.includeTopBar = includeTopBar;
    this.parkingMeterWarningBanner = parkingMeterWarningBanner;
    this.sessionContainer = sessionContainer;
    this.viewActiveSessionDetail = viewActiveSessionDetail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveSessionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveSessionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned view is the card root that bind expects rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_active_session_card, parent, false);
    // Passing true requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveSessionCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // Eighteen lookups run in declaration order. For example, if only parking_meter_warning_banner
    // is missing, the first fifteen succeed and both nested bindings are built. id then equals
    // R.id.parking_meter_warning_banner when control leaves the block.
    missingId: {
      id = R.id.active_session_alert_type;
      TextView activeSessionAlertType = rootView.findViewById(id);
      if (activeSessionAlertType == null) {
        break missingId;
      }

      id = R.id.active_session_charging_container;
      LinearLayout activeSessionChargingContainer = rootView.findViewById(id);
      if (activeSessionChargingContainer == null) {
        break missingId;
      }

      id = R.id.active_session_directions;
      ReadyToLeaveView activeSessionDirections = rootView.findViewById(id);
      if (activeSessionDirections == null) {
        break missingId;
      }

      id = R.id.active_session_extend;
      MaterialButton activeSessionExtend = rootView.findViewById(id);
      if (activeSessionExtend == null) {
        break missingId;
      }

      id = R.id.active_session_find_my_car;
      LinearLayout activeSessionFindMyCar = rootView.findViewById(id);
      if (activeSessionFindMyCar == null) {
        break missingId;
      }

      id = R.id.active_session_find_my_car_text;
      TextView activeSessionFindMyCarText = rootView.findViewById(id);
      if (activeSessionFindMyCarText == null) {
        break missingId;
      }

      id = R.id.active_session_footer;
      PercentRelativeLayout activeSessionFooter = rootView.findViewById(id);
      if (activeSessionFooter == null) {
        break missingId;
      }

      id = R.id.active_session_promos;
      TextView activeSessionPromos = rootView.findViewById(id);
      if (activeSessionPromos == null) {
        break missingId;
      }

      id = R.id.active_session_promos_container;
      LinearLayout activeSessionPromosContainer = rootView.findViewById(id);
      if (activeSessionPromosContainer == null) {
        break missingId;
      }

      id = R.id.active_session_promos_view;
      ImageView activeSessionPromosView = rootView.findViewById(id);
      if (activeSessionPromosView == null) {
        break missingId;
      }

      id = R.id.active_session_reminder_container;
      LinearLayout activeSessionReminderContainer = rootView.findViewById(id);
      if (activeSessionReminderContainer == null) {
        break missingId;
      }

      id = R.id.active_session_stop;
      MaterialButton activeSessionStop = rootView.findViewById(id);
      if (activeSessionStop == null) {
        break missingId;
      }

      id = R.id.active_session_time_class;
      ActiveSessionTime activeSessionTimeClass = rootView.findViewById(id);
      if (activeSessionTimeClass == null) {
        break missingId;
      }

      id = R.id.include_charging_station;
      // Only the include root is checked here; its children are checked by the nested bind below.
      View includeChargingStation = rootView.findViewById(id);
      if (includeChargingStation == null) {
        break missingId;
      }
      // A missing child inside IncChargingStationBinding.bind throws that method's own
      // NullPointerException naming the station child id, not include_charging_station, because
      // control never returns to this block.
      IncChargingStationBinding bindingIncludeChargingStation = IncChargingStationBinding.bind(includeChargingStation);

      id = R.id.include_top_bar;
      View includeTopBar = rootView.findViewById(id);
      if (includeTopBar == null) {
        break missingId;
      }
      // The found include root is passed on, so the stored field is a DarkZoneHeaderBinding rather
      // than the raw view.
      DarkZoneHeaderBinding bindingIncludeTopBar = DarkZoneHeaderBinding.bind(includeTopBar);

      id = R.id.parking_meter_warning_banner;
      TextView parkingMeterWarningBanner = rootView.findViewById(id);
      if (parkingMeterWarningBanner == null) {
        break missingId;
      }

      id = R.id.session_container;
      ConstraintLayout sessionContainer = rootView.findViewById(id);
      if (sessionContainer == null) {
        break missingId;
      }

      id = R.id.view_active_session_detail;
      ImageView viewActiveSessionDetail = rootView.findViewById(id);
      if (viewActiveSessionDetail == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The CardView cast of rootView can still
      // throw ClassCastException, and the arguments must follow the constructor's parameter order,
      // with the two nested bindings in the include slots.
      return new ItemActiveSessionCardBinding((CardView) rootView,

         activeSessionAlertType, activeSessionChargingContainer, activeSessionDirections,
          activeSessionExtend, activeSessionFindMyCar, activeSessionFindMyCarText,
          activeSessionFooter, activeSessionPromos, activeSessionPromosContainer,
          activeSessionPromosView, activeSessionReminderContainer, activeSessionStop,
          activeSessionTimeClass, bindingIncludeChargingStation, bindingIncludeTopBar,
          parkingMeterWarningBanner, sessionContainer, viewActiveSessionDetail);
    }
    // id holds the first lookup that returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
