/*
 * Gives typed, final references to the views of R.layout.fragment_reservation_detail_new, so
 * callers use fields instead of repeated lookups. The inflate overloads build the view tree and
 * pass its root to bind. bind finds each view by id, wraps each included panel in that panel's own
 * binding class, and passes the results to the private constructor. The object holds no other
 * state, and its fields are set once. If any lookup finds nothing, bind throws a
 * NullPointerException that names the missing id, so a partly filled binding is never returned.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;
import com.mitavik.android.client.views.ActiveSessionTime;
import com.mitavik.android.features.sessions.views.QRCodeView;

public final class FragmentReservationDetailNewBinding implements ViewBinding {
  /**
   * This is the layout's root, which getRoot returns; bind casts the incoming root to
   * CoordinatorLayout, so the layout's top element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActiveSessionTime activeSessionTime;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * This holds the included banner's own binding rather than a raw View; every field typed as a
   * binding class works the same way, giving access to the views inside that include.
   */
  @NonNull
  public final MustPrintBannerLayoutBinding bannerLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LayoutEventVeilBinding eventVeil;

  @NonNull
  public final ImageView header;

  @NonNull
  public final AmenityPanelBinding includeAmenityPanel;

  @NonNull
  public final BillingPanelBinding includeBillingPanel;

  @NonNull
  public final HrsPanelBinding includeHrsPanel;

  @NonNull
  public final NeedHelpPanelBinding includeNeedHelpPanel;

  @NonNull
  public final ParkingTimePanelBinding includeParkingTimePanel;

  /**
   * Unlike the other include fields, this is the QRCodeView itself, found directly by id with no
   * nested binding.
   */
  @NonNull
  public final QRCodeView includeQrCodePanel;

  @NonNull
  public final RedeemPanelBinding includeRedeemPanel;

  @NonNull
  public final ReservationPanelBinding includeReservationPanel;

  @NonNull
  public final TotalCostPanelBinding includeTotalCostPanel;

  @NonNull
  public final VehiclePanelBinding includeVehicelPanel;

  @NonNull
  public final VenuePanelBinding includeVenuePanel;

  @NonNull
  public final MaterialButton pastSessionDetailCancelReservation;

  @NonNull
  public final MaterialButton pastSessionDetailReserveAgain;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor just stores the references.
   */
  private FragmentReservationDetailNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActiveSessionTime activeSessionTime, @NonNull AppBarLayout appbar,
      @NonNull MustPrintBannerLayoutBinding bannerLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LayoutEventVeilBinding eventVeil,
      @NonNull ImageView header, @NonNull AmenityPanelBinding includeAmenityPanel,
      @NonNull BillingPanelBinding includeBillingPanel, @NonNull HrsPanelBinding includeHrsPanel,
      @NonNull NeedHelpPanelBinding includeNeedHelpPanel,
      @NonNull ParkingTimePanelBinding includeParkingTimePanel,
      @NonNull QRCodeView includeQrCodePanel, @NonNull RedeemPanelBinding includeRedeemPanel,
      @NonNull ReservationPanelBinding includeReservationPanel,
      @NonNull TotalCostPanelBinding includeTotalCostPanel,
      @NonNull VehiclePanelBinding includeVehicelPanel,
      @NonNull VenuePanelBinding includeVenuePanel,
      @NonNull MaterialButton pastSessionDetailCancelReservation,
      @NonNull MaterialButton pastSessionDetailReserveAgain, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activeSessionTime = activeSessionTime;
    this.appbar = appbar;
    this.bannerLayout = bannerLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.eventVeil = eventVeil;
    this.header = header;
    this.includeAmenityPanel = includeAmenityPanel;
    this.includeBillingPanel = includeBillingPanel;
    this.includeHrsPanel = includeHrsPanel;
    this.includeNeedHelpPanel = includeNeedHelpPanel;
    this.includeParkingTimePanel = includeParkingTimePanel;
    this.includeQrCodePanel = includeQrCodePanel;
    this.includeRedeemPanel = includeRedeemPanel;
    this.includeReservationPanel = includeReservationPanel;
    this.includeTotalCostPanel = includeTotalCostPanel;
    this.includeVehicelPanel = includeVehicelPanel;
    this.includeVenuePanel = includeVenuePanel;
    this.pastSessionDetailCancelReservation = pastSessionDetailCancelReservation;
    this.pastSessionDetailReserveAgain = pastSessionDetailReserveAgain;
    this.toolbar = toolbar;
  }

  /**
   * Returns the view that bind received, which is the root created by inflate when that path was
   * used.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout parameters have no container to resolve
   * against and nothing is attached.
   */
  @NonNull
  public static FragmentReservationDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so inflate returns
    // the layout's root rather than the parent, while parent can still supply layout parameters.
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_reservation_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is missing the exception is thrown while the view
    // stays added to parent.
    return bind(root);
  }

  /**
   * This also works on a tree inflated elsewhere, as long as rootView is the root of this layout,
   * because lookups search rootView and its descendants.
   */
  @NonNull
  public static FragmentReservationDetailNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run top to bottom and stop at the first null, so only the first missing id is
    // reported: if both header and toolbar were absent, the message would name header.
    missingId: {
      id = R.id.active_session_time;
      ActiveSessionTime activeSessionTime = rootView.findViewById(id);
      if (activeSessionTime == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      // Each include is looked up as a plain View and then handed to its own binding class, which
      // resolves the views inside that include before the next lookup here runs.
      View bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }
      MustPrintBannerLayoutBinding bannerLayoutBinding = MustPrintBannerLayoutBinding.bind(bannerLayout);

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.event_veil;
      View eventVeil = rootView.findViewById(id);
      if (eventVeil == null) {
        break missingId;
      }
      LayoutEventVeilBinding eventVeilBinding = LayoutEventVeilBinding.bind(eventVeil);

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.include_amenity_panel;
      View includeAmenityPanel = rootView.findViewById(id);
      if (includeAmenityPanel == null) {
        break missingId;
      }
      AmenityPanelBinding includeAmenityPanelBinding = AmenityPanelBinding.bind(includeAmenityPanel);

      id = R.id.include_billing_panel;
      View includeBillingPanel = rootView.findViewById(id);
      if (includeBillingPanel == null) {
        break missingId;
      }
      BillingPanelBinding includeBillingPanelBinding = BillingPanelBinding.bind(includeBillingPanel);

      id = R.id.include_hrs_panel;
      View includeHrsPanel = rootView.findViewById(id);
      if (includeHrsPanel == null) {
        break missingId;
      }
      HrsPanelBinding includeHrsPanelBinding = HrsPanelBinding.bind(includeHrsPanel);

      id = R.id.include_need_help_panel;
      View includeNeedHelpPanel = rootView.findViewById(id);
      if (includeNeedHelpPanel == null) {
        break missingId;
      }
      NeedHelpPanelBinding includeNeedHelpPanelBinding = NeedHelpPanelBinding.bind(includeNeedHelpPanel);

      id = R.id.include_parking_time_panel;
      View includeParkingTimePanel = rootView.findViewById(id);
      if (includeParkingTimePanel == null) {
        break missingId;
      }
      ParkingTimePanelBinding includeParkingTimePanelBinding = ParkingTimePanelBinding.bind(includeParkingTimePanel);

      id = R.id.include_qr_code_panel;
      QRCodeView includeQrCodePanel = rootView.findViewById(id);
      if (includeQrCodePanel == null) {
        break missingId;
      }

      id = R.id.include_redeem_panel;
      View includeRedeemPanel = rootView.findViewById(id);
      if (includeRedeemPanel == null) {
        break missingId;
      }
      RedeemPanelBinding includeRedeemPanelBinding = RedeemPanelBinding.bind(includeRedeemPanel);

      id = R.id.include_reservation_panel;
      View includeReservationPanel = rootView.findViewById(id);
      if (includeReservationPanel == null) {
        break missingId;
      }
      ReservationPanelBinding includeReservationPanelBinding = ReservationPanelBinding.bind(includeReservationPanel);

      id = R.id.include_total_cost_panel;
      View includeTotalCostPanel = rootView.findViewById(id);
      if (includeTotalCostPanel == null) {
        break missingId;
      }
      TotalCostPanelBinding includeTotalCostPanelBinding = TotalCostPanelBinding.bind(includeTotalCostPanel);

      id = R.id.include_vehicel_panel;
      View includeVehicelPanel = rootView.findViewById(id);
      if (includeVehicelPanel == null) {
        break missingId;
      }
      VehiclePanelBinding includeVehicelPanelBinding = VehiclePanelBinding.bind(includeVehicelPanel);

      id = R.id.include_venue_panel;
      View includeVenuePanel = rootView.findViewById(id);
      if (includeVenuePanel == null) {
        break missingId;
      }
      VenuePanelBinding includeVenuePanelBinding = VenuePanelBinding.bind(includeVenuePanel);

      id = R.id.past_session_detail_cancel_reservation;
      MaterialButton pastSessionDetailCancelReservation = rootView.findViewById(id);
      if (pastSessionDetailCancelReservation == null) {
        break missingId;
      }

      id = R.id.past_session_detail_reserve_again;
      MaterialButton pastSessionDetailReserveAgain = rootView.findViewById(id);
      if (pastSessionDetailReserveAgain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only when all lookups succeeded; the cast throws ClassCastException if
      // rootView is not a CoordinatorLayout.
      return new FragmentReservationDetailNewBinding((CoordinatorLayout) rootView,
          activeSessionTime, appbar, bannerLayoutBinding, collapsingToolbar, eventVeilBinding,
          header, includeAmenityPanelBinding, includeBillingPanelBinding, includeHrsPanelBinding,
          includeNeedHelpPanelBinding, includeParkingTimePanelBinding, includeQrCodePanel,
          includeRedeemPanelBinding, includeReservationPanelBinding, includeTotalCostPanelBinding,
          includeVehicelPanelBinding, includeVenuePanelBinding, pastSessionDetailCancelReservation,
          pastSessionDetailReserveAgain, toolbar);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
