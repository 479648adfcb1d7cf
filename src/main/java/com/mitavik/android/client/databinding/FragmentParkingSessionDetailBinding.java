/*
 * Collects typed references to the views of the parking session detail layout so that callers
 * reach each one through a final field. Both inflate overloads inflate
 * R.layout.fragment_parking_session_detail and pass its root to bind, and bind can also be called
 * on a view that is already inflated. bind finds thirty-four required ids under the root in a
 * fixed order, wrapping two included views in their own bindings, and then builds the instance
 * through the private constructor. The first id that is not found ends the lookups with a
 * NullPointerException naming that id. The root itself is cast to RelativeLayout only when the
 * instance is built, after every lookup has passed.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;
import com.mitavik.android.client.views.ActiveSessionTime;
import com.mitavik.android.client.views.ZoneDetailCost;
import com.mitavik.android.features.sessions.views.NeedHelpView;
import com.mitavik.android.features.sessions.views.ReadyToLeaveView;

public final class FragmentParkingSessionDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View QRSeparatorLine;

  @NonNull
  public final LinearLayout activeSessionChargingContainer;

  @NonNull
  public final LinearLayout activeSessionDetailAlertContainer;

  @NonNull
  public final TextView activeSessionDetailAlertType;

  @NonNull
  public final TextView activeSessionDetailEndedText;

  @NonNull
  public final ImageButton activeSessionDetailFavoriteZone;

  @NonNull
  public final MaterialButton activeSessionDetailFavoriteZoneLarge;

  @NonNull
  public final TextView activeSessionDetailPaymentMethod;

  @NonNull
  public final ImageView activeSessionDetailPaymentMethodIcon;

  @NonNull
  public final ConstraintLayout activeSessionDetailPaymentSection;

  @NonNull
  public final TextView activeSessionDetailPromos;

  @NonNull
  public final LinearLayout activeSessionDetailPromosContainer;

  @NonNull
  public final View activeSessionDetailPromosContainerDivider;

  @NonNull
  public final ImageView activeSessionDetailPromosView;

  @NonNull
  public final ImageView activeSessionDetailQrcode;

  @NonNull
  public final ActiveSessionTime activeSessionDetailTime;

  @NonNull
  public final ImageView activeSessionDetailVehicleIcon;

  @NonNull
  public final TextView activeSessionDetailVehicleName;

  @NonNull
  public final ConstraintLayout activeSessionDetailVehicleSection;

  @NonNull
  public final TextView activeSessionDetailVehicleTag;

  @NonNull
  public final NeedHelpView activeSessionNeedHelpView;

  @NonNull
  public final ReadyToLeaveView activeSessionReadyToLeaveView;

  @NonNull
  public final MaterialButton activeSessionStop;

  @NonNull
  public final ConstraintLayout bottomButtonContainer;

  @NonNull
  public final Guideline guidelineBilling;

  @NonNull
  public final Guideline guidelineVehicle;

  @NonNull
  public final View helpSeparatorLine;

  @NonNull
  public final IncChargingStationBinding includeCharging;

  @NonNull
  public final ZoneDetailCost includeDetailCost;

  @NonNull
  public final ZoneSpaceTopBarBinding includeSpaceBar;

  @NonNull
  public final TextView pastSessionDurationText;

  @NonNull
  public final LinearLayout pastSessionTimeContainer;

  @NonNull
  public final TextView pastSessionTimeText;

  @NonNull
  public final ProgressBar sessionDetailProgress;

  /**
   * Only bind calls this, with its arguments in the same order as the fields; since every lookup
   * has already passed, no field is null.
   */
  private FragmentParkingSessionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull View QRSeparatorLine, @NonNull LinearLayout activeSessionChargingContainer,
      @NonNull LinearLayout activeSessionDetailAlertContainer,
      @NonNull TextView activeSessionDetailAlertType,
      @NonNull TextView activeSessionDetailEndedText,
      @NonNull ImageButton activeSessionDetailFavoriteZone,
      @NonNull MaterialButton activeSessionDetailFavoriteZoneLarge,
      @NonNull TextView activeSessionDetailPaymentMethod,
      @NonNull ImageView activeSessionDetailPaymentMethodIcon,
      @NonNull ConstraintLayout activeSessionDetailPaymentSection,
      @NonNull TextView activeSessionDetailPromos,
      @NonNull LinearLayout activeSessionDetailPromosContainer,
      @NonNull View activeSessionDetailPromosContainerDivider,
      @NonNull ImageView activeSessionDetailPromosView, @NonNull ImageView activeSessionDetailQrcode,
      @NonNull ActiveSessionTime activeSessionDetailTime,
      @NonNull ImageView activeSessionDetailVehicleIcon,
      @NonNull TextView activeSessionDetailVehicleName,
      @NonNull ConstraintLayout activeSessionDetailVehicleSection,
      @NonNull TextView activeSessionDetailVehicleTag,
      @NonNull NeedHelpView activeSessionNeedHelpView,
      @NonNull ReadyToLeaveView activeSessionReadyToLeaveView,
      @NonNull MaterialButton activeSessionStop,
      @NonNull ConstraintLayout bottomButtonContainer, @NonNull Guideline guidelineBilling,
      @NonNull Guideline guidelineVehicle, @NonNull View helpSeparatorLine,
      @NonNull IncChargingStationBinding includeCharging,
      @NonNull ZoneDetailCost includeDetailCost,
      @NonNull ZoneSpaceTopBarBinding includeSpaceBar,
      @NonNull TextView pastSessionDurationText,
      @NonNull LinearLayout pastSessionTimeContainer, @NonNull TextView pastSessionTimeText,
      @NonNull ProgressBar sessionDetailProgress) {
    this.rootView = rootView;
    this.QRSeparatorLine = QRSeparatorLine;
    this.activeSessionChargingContainer = activeSessionChargingContainer;
    this.activeSessionDetailAlertContainer = activeSessionDetailAlertContainer;
    this.activeSessionDetailAlertType = activeSessionDetailAlertType;
    this.activeSessionDetailEndedText = activeSessionDetailEndedText;
    this.activeSessionDetailFavoriteZone = activeSessionDetailFavoriteZone;
    this.activeSessionDetailFavoriteZoneLarge = activeSessionDetailFavoriteZoneLarge;
    this.activeSessionDetailPaymentMethod = activeSessionDetailPaymentMethod;
    this.activeSessionDetailPaymentMethodIcon = activeSessionDetailPaymentMethodIcon;
    this.activeSessionDetailPaymentSection = activeSessionDetailPaymentSection;
    this.activeSessionDetailPromos = activeSessionDetailPromos;
    this.activeSessionDetailPromosContainer = activeSessionDetailPromosContainer;
    this.activeSessionDetailPromosContainerDivider = activeSessionDetailPromosContainerDivider;
    this.activeSessionDetailPromosView = activeSessionDetailPromosView;
    this.activeSessionDetailQrcode = activeSessionDetailQrcode;
    this.activeSessionDetailTime = activeSessionDetailTime;
    this.activeSessionDetailVehicleIcon = activeSessionDetailVehicleIcon;
    this.activeSessionDetailVehicleName = activeSessionDetailVehicleName;
    this.activeSessionDetailVehicleSection = activeSessionDetailVehicleSection;
    this.activeSessionDetailVehicleTag = activeSessionDetailVehicleTag;
    this.activeSessionNeedHelpView = activeSessionNeedHelpView;
    this.activeSessionReadyToLeaveView = activeSessionReadyToLeaveView;
    this.activeSessionStop = activeSessionStop;
    this.bottomButtonContainer = bottomButtonContainer;
    this.guidelineBilling = guidelineBilling;
    this.guidelineVehicle = guidelineVehicle;
    this.helpSeparatorLine = helpSeparatorLine;
    this.includeCharging = includeCharging;
    this.includeDetailCost = includeDetailCost;
    this.includeSpaceBar = includeSpaceBar;
    this.pastSessionDurationText = pastSessionDurationText;
    this.pastSessionTimeContainer = pastSessionTimeContainer;
    this.pastSessionTimeText = pastSessionTimeText;
    this.sessionDetailProgress = sessionDetailProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind as a RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentParkingSessionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingSessionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's root rather than
    // parent; if it were true, bind would receive parent and look for ids in the wrong tree.
    View root = inflater.inflate(R.layout.fragment_parking_session_detail, parent, false);
    // Attaching is done here instead of by the inflater, and a null parent with attachToParent
    // true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingSessionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block's only normal exit is the return at its end; every break reaches the throw below.
    missingId: {
      id = R.id.QR_separator_line;
      View QRSeparatorLine = rootView.findViewById(id);
      if (QRSeparatorLine == null) {
        break missingId;
      }

      id = R.id.active_session_charging_container;
      LinearLayout activeSessionChargingContainer = rootView.findViewById(id);
      if (activeSessionChargingContainer == null) {
        break missingId;
      }

      id = R.id.active_session_detail_alert_container;
      LinearLayout activeSessionDetailAlertContainer = rootView.findViewById(id);
      if (activeSessionDetailAlertContainer == null) {
        break missingId;
      }

      id = R.id.active_session_detail_alert_type;
      TextView activeSessionDetailAlertType = rootView.findViewById(id);
      if (activeSessionDetailAlertType == null) {
        break missingId;
      }

      id = R.id.active_session_detail_ended_text;
      TextView activeSessionDetailEndedText = rootView.findViewById(id);
      if (activeSessionDetailEndedText == null) {
        break missingId;
      }

      id = R.id.active_session_detail_favorite_zone;
      ImageButton activeSessionDetailFavoriteZone = rootView.findViewById(id);
      if (activeSessionDetailFavoriteZone == null) {
        break missingId;
      }

      id = R.id.active_session_detail_favorite_zone_large;
      MaterialButton activeSessionDetailFavoriteZoneLarge = rootView.findViewById(id);
      if (activeSessionDetailFavoriteZoneLarge == null) {
        break missingId;
      }

      id = R.id.active_session_detail_payment_method;
      TextView activeSessionDetailPaymentMethod = rootView.findViewById(id);
      if (activeSessionDetailPaymentMethod == null) {
        break missingId;
      }

      id = R.id.active_session_detail_payment_method_icon;
      ImageView activeSessionDetailPaymentMethodIcon = rootView.findViewById(id);
      if (activeSessionDetailPaymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.active_session_detail_payment_section;
      ConstraintLayout activeSessionDetailPaymentSection = rootView.findViewById(id);
      if (activeSessionDetailPaymentSection == null) {
        break missingId;
      }

      id = R.id.active_session_detail_promos;
      TextView activeSessionDetailPromos = rootView.findViewById(id);
      if (activeSessionDetailPromos == null) {
        break missingId;
      }

      id = R.id.active_session_detail_promos_container;
      LinearLayout activeSessionDetailPromosContainer = rootView.findViewById(id);
      if (activeSessionDetailPromosContainer == null) {
        break missingId;
      }

      id = R.id.active_session_detail_promos_container_divider;
      View activeSessionDetailPromosContainerDivider = rootView.findViewById(id);
      if (activeSessionDetailPromosContainerDivider == null) {
        break missingId;
      }

      id = R.id.active_session_detail_promos_view;
      ImageView activeSessionDetailPromosView = rootView.findViewById(id);
      if (activeSessionDetailPromosView == null) {
        break missingId;
      }

      id = R.id.active_session_detail_qrcode;
      ImageView activeSessionDetailQrcode = rootView.findViewById(id);
      if (activeSessionDetailQrcode == null) {
        break missingId;
      }

      id = R.id.active_session_detail_time;
      // The lookup casts to ActiveSessionTime at this call, so a view of another class at this id
      // throws ClassCastException here.
      ActiveSessionTime activeSessionDetailTime = rootView.findViewById(id);
      if (activeSessionDetailTime == null) {
        break missingId;
      }

      id = R.id.active_session_detail_vehicle_icon;
      ImageView activeSessionDetailVehicleIcon = rootView.findViewById(id);
      if (activeSessionDetailVehicleIcon == null) {
        break missingId;
      }

      id = R.id.active_session_detail_vehicle_name;
      TextView activeSessionDetailVehicleName = rootView.findViewById(id);
      if (activeSessionDetailVehicleName == null) {
        break missingId;
      }

      id = R.id.active_session_detail_vehicle_section;
      ConstraintLayout activeSessionDetailVehicleSection = rootView.findViewById(id);
      if (activeSessionDetailVehicleSection == null) {
        break missingId;
      }

      id = R.id.active_session_detail_vehicle_tag;
      TextView activeSessionDetailVehicleTag = rootView.findViewById(id);
      if (activeSessionDetailVehicleTag == null) {
        break missingId;
      }

      id = R.id.active_session_need_help_view;
      // Both this NeedHelpView and the ReadyToLeaveView below are found by id only; no method is
      // called on them during binding.
      NeedHelpView activeSessionNeedHelpView = rootView.findViewById(id);
      if (activeSessionNeedHelpView == null) {
        break missingId;
      }

      id = R.id.active_session_ready_to_leave_view;
      ReadyToLeaveView activeSessionReadyToLeaveView = rootView.findViewById(id);
      if (activeSessionReadyToLeaveView == null) {
        break missingId;
      }

      id = R.id.active_session_stop;
      MaterialButton activeSessionStop = rootView.findViewById(id);
      if (activeSessionStop == null) {
        break missingId;
      }

      id = R.id.bottom_button_container;
      ConstraintLayout bottomButtonContainer = rootView.findViewById(id);
      if (bottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.guideline_billing;
      Guideline guidelineBilling = rootView.findViewById(id);
      if (guidelineBilling == null) {
        break missingId;
      }

      id = R.id.guideline_vehicle;
      Guideline guidelineVehicle = rootView.findViewById(id);
      if (guidelineVehicle == null) {
        break missingId;
      }

      id = R.id.help_separator_line;
      View helpSeparatorLine = rootView.findViewById(id);
      if (helpSeparatorLine == null) {
        break missingId;
      }

      id = R.id.include_charging;
      // Found as a plain View because it is only handed to the nested binding's bind, which checks
      // its own child views.
      View includeCharging = rootView.findViewById(id);
      if (includeCharging == null) {
        break missingId;
      }
      // The nested bind runs right away, so any failure inside it is raised before
      // include_detail_cost and the lookups after it are tried.
      IncChargingStationBinding binding_includeCharging = IncChargingStationBinding.bind(includeCharging);

      id = R.id.include_detail_cost;
      // Cast straight to ZoneDetailCost rather than wrapped, so the element at this id must be
      // that view class itself.
      ZoneDetailCost includeDetailCost = rootView.findViewById(id);
      if (includeDetailCost == null) {
        break missingId;
      }

      id = R.id.include_space_bar;
      View includeSpaceBar = rootView.findViewById(id);
      if (includeSpaceBar == null) {
        break missingId;
      }
      // Second nested binding; like the first, it is built before the remaining lookups run.
      ZoneSpaceTopBarBinding binding_includeSpaceBar = ZoneSpaceTopBarBinding.bind(includeSpaceBar);

      id = R.id.past_session_duration_text;
      TextView pastSessionDurationText = rootView.findViewById(id);
      if (pastSessionDurationText == null) {
        break missingId;
      }

      id = R.id.past_session_time_container;
      LinearLayout pastSessionTimeContainer = rootView.findViewById(id);
      if (pastSessionTimeContainer == null) {
        break missingId;
      }

      id = R.id.past_session_time_text;
      TextView pastSessionTimeText = rootView.findViewById(id);
      if (pastSessionTimeText == null) {
        break missingId;
      }

      id = R.id.session_detail_progress;
      // If this final lookup passes, every required view has been found and the instance is built
      // next.
      ProgressBar sessionDetailProgress = rootView.findViewById(id);
      if (sessionDetailProgress == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, so a root of another type passes every
      // lookup and then throws ClassCastException.
      return new FragmentParkingSessionDetailBinding((RelativeLayout) rootView, QRSeparatorLine,
          activeSessionChargingContainer, activeSessionDetailAlertContainer,
          activeSessionDetailAlertType, activeSessionDetailEndedText, activeSessionDetailFavoriteZone,
          activeSessionDetailFavoriteZoneLarge, activeSessionDetailPaymentMethod,
          activeSessionDetailPaymentMethodIcon, activeSessionDetailPaymentSection,
          activeSessionDetailPromos, activeSessionDetailPromosContainer,
          activeSessionDetailPromosContainerDivider, activeSessionDetailPromosView,
          activeSessionDetailQrcode, activeSessionDetailTime, activeSessionDetailVehicleIcon,
          activeSessionDetailVehicleName, activeSessionDetailVehicleSection,
          activeSessionDetailVehicleTag, activeSessionNeedHelpView, activeSessionReadyToLeaveView,
          activeSessionStop, bottomButtonContainer, guidelineBilling, guidelineVehicle,
          helpSeparatorLine, binding_includeCharging, includeDetailCost, binding_includeSpaceBar,
          pastSessionDurationText, pastSessionTimeContainer, pastSessionTimeText,
          sessionDetailProgress);
    }
    // Turns the numeric id from the failed step into its full resource name so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
