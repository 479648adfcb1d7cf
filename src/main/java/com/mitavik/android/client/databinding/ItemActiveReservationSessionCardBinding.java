/*
 * Binds the item_active_reservation_session_card layout, a CardView, to its session time view,
 * total time text, zone image, detail icon and four included panels. bind looks up each id in
 * order. For the banner, need-help, redeem and reservation panels, the found view is passed to
 * that panel binding's bind, and the resulting binding object, not the raw view, is stored. The QR
 * code panel is kept as the QRCodeView itself. The first absent id aborts binding with a
 * NullPointerException naming it.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;
import com.mitavik.android.client.views.ActiveSessionTime;
import com.mitavik.android.features.sessions.views.QRCodeView;

public final class ItemActiveReservationSessionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ActiveSessionTime activeSessionTime;

  /**
   * Nested binding for the banner include; its child views are reached through this object's
   * fields.
   */
  @NonNull
  public final MustPrintBannerLayoutBinding bannerLayout;

  @NonNull
  public final NeedHelpPanelBinding includeNeedHelpPanel;

  /**
   * Unlike the other include fields, this is the view itself, typed as QRCodeView, with no nested
   * binding.
   */
  @NonNull
  public final QRCodeView includeQrCodePanel;

  @NonNull
  public final RedeemPanelBinding includeRedeemPanel;

  @NonNull
  public final ReservationPanelBinding includeReservationPanel;

  @NonNull
  public final TextView reservationTotalTime;

  @NonNull
  public final ImageView reservationZoneImage;

  @NonNull
  public final ImageView viewActiveSessionDetail;

  private ItemActiveReservationSessionCardBinding(@NonNull CardView rootView,
      @NonNull ActiveSessionTime activeSessionTime, @NonNull MustPrintBannerLayoutBinding bannerLayout,
      @NonNull NeedHelpPanelBinding includeNeedHelpPanel, @NonNull QRCodeView includeQrCodePanel,
      @NonNull RedeemPanelBinding includeRedeemPanel,
      @NonNull ReservationPanelBinding includeReservationPanel,
      @NonNull TextView reservationTotalTime, @NonNull ImageView reservationZoneImage,
      @NonNull ImageView viewActiveSessionDetail) {
    this.rootView = rootView;
    this.activeSessionTime = activeSessionTime;
    this.bannerLayout = bannerLayout;
    this.includeNeedHelpPanel = includeNeedHelpPanel;
    this.includeQrCodePanel = includeQrCodePanel;
    this.includeRedeemPanel = includeRedeemPanel;
    this.includeReservationPanel = includeReservationPanel;
    this.reservationTotalTime = reservationTotalTime;
    this.reservationZoneImage = reservationZoneImage;
    this.viewActiveSessionDetail = viewActiveSessionDetail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveReservationSessionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveReservationSessionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind receives the card root; addView below attaches it when
    // asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_active_reservation_session_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveReservationSessionCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // The nested bind calls run in the middle of the sequence. For example, a
    // MustPrintBannerLayoutBinding is created before include_need_help_panel is even looked up. If
    // a later id is missing, the nested bindings already created are dropped along with the
    // exception.
    missingId: {
      id = R.id.active_session_time;
      ActiveSessionTime activeSessionTime = rootView.findViewById(id);
      if (activeSessionTime == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      View bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }
      // Called only after the lookup for banner_layout succeeded, so the view passed in is
      // non-null.
      MustPrintBannerLayoutBinding bindingBannerLayout = MustPrintBannerLayoutBinding.bind(bannerLayout);

      id = R.id.include_need_help_panel;
      View includeNeedHelpPanel = rootView.findViewById(id);
      if (includeNeedHelpPanel == null) {
        break missingId;
      }
      NeedHelpPanelBinding bindingIncludeNeedHelpPanel = NeedHelpPanelBinding.bind(includeNeedHelpPanel);

      id = R.id.include_qr_code_panel;
      // findViewById's result is cast to the variable's type at assignment, so a view with this id
      // that is not a QRCodeView throws ClassCastException rather than reaching the null check.
      QRCodeView includeQrCodePanel = rootView.findViewById(id);
      if (includeQrCodePanel == null) {
        break missingId;
      }

      id = R.id.include_redeem_panel;
      View includeRedeemPanel = rootView.findViewById(id);
      if (includeRedeemPanel == null) {
        break missingId;
      }
      RedeemPanelBinding bindingIncludeRedeemPanel = RedeemPanelBinding.bind(includeRedeemPanel);

      id = R.id.include_reservation_panel;
      View includeReservationPanel = rootView.findViewById(id);
      if (includeReservationPanel == null) {
        break missingId;
      }
      ReservationPanelBinding bindingIncludeReservationPanel = ReservationPanelBinding.bind(includeReservationPanel);

      id = R.id.reservation_total_time;
      TextView reservationTotalTime = rootView.findViewById(id);
      if (reservationTotalTime == null) {
        break missingId;
      }

      id = R.id.reservation_zone_image;
      ImageView reservationZoneImage = rootView.findViewById(id);
      if (reservationZoneImage == null) {
        break missingId;
      }

      id = R.id.view_active_session_detail;
      ImageView viewActiveSessionDetail = rootView.findViewById(id);
      if (viewActiveSessionDetail == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, with the binding objects in the
      // panel slots. The CardView cast of the root throws ClassCastException if the layout root is
      // another type.
      return new ItemActiveReservationSessionCardBinding((CardView) rootView, activeSessionTime,
          bindingBannerLayout, bindingIncludeNeedHelpPanel, includeQrCodePanel,
          bindingIncludeRedeemPanel, bindingIncludeReservationPanel, reservationTotalTime,
          reservationZoneImage, viewActiveSessionDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
