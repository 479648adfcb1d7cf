/*
 * Gives typed access to a cost panel: discount and parking label/value pairs, a total cost text
 * and its label. Instances come from either inflate overload or from bind, and both inflate
 * overloads end in bind. bind looks up six children by id and reuses the root itself as the
 * discount container field. The references are fixed at construction, so a replaced view tree
 * needs a new bind.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class TotalCostPanelBinding implements ViewBinding {
  @NonNull
  
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reservationDetailCostDiscountLabel;

  @NonNull
  public final TextView reservationDetailCostDiscountValue;

  @NonNull
  public final TextView reservationDetailCostParkingLabel;

  @NonNull
  public final TextView reservationDetailCostParkingValue;

  /**
   * This is not a separate child: bind fills it with the root view itself, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout reservationDetailCostPriceDiscountContainer;

  @NonNull
  public final TextView reservationTotalCost;

  @NonNull
  public final TextView totalCostLabel;

  private TotalCostPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView reservationDetailCostDiscountLabel,
      @NonNull TextView reservationDetailCostDiscountValue,
      @NonNull TextView reservationDetailCostParkingLabel,
      @NonNull TextView reservationDetailCostParkingValue,
      @NonNull ConstraintLayout reservationDetailCostPriceDiscountContainer,
      @NonNull TextView reservationTotalCost, @NonNull TextView totalCostLabel) {
    this.rootView = rootView;
    this.reservationDetailCostDiscountLabel = reservationDetailCostDiscountLabel;
    this.reservationDetailCostDiscountValue = reservationDetailCostDiscountValue;
    this.reservationDetailCostParkingLabel = reservationDetailCostParkingLabel;
    this.reservationDetailCostParkingValue = reservationDetailCostParkingValue;
    this.reservationDetailCostPriceDiscountContainer = reservationDetailCostPriceDiscountContainer;
    this.reservationTotalCost = reservationTotalCost;
    this.totalCostLabel = totalCostLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalCostPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the panel is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalCostPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. Attaching happens below, so root remains
    // the panel's own root for bind.
    View root = inflater.inflate(R.layout.total_cost_panel, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalCostPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in field order and the first null breaks out with id naming that view. For
    // example, if only reservation_total_cost is absent, the four cost label and value lookups
    // succeed and the message names reservation_total_cost.
    missingId: {
      id = R.id.reservation_detail_cost_discount_label;
      TextView reservationDetailCostDiscountLabel = rootView.findViewById(id);
      if (reservationDetailCostDiscountLabel == null) {
        break missingId;
      }

      id = R.id.reservation_detail_cost_discount_value;
      TextView reservationDetailCostDiscountValue = rootView.findViewById(id);
      if (reservationDetailCostDiscountValue == null) {
        break missingId;
      }

      id = R.id.reservation_detail_cost_parking_label;
      TextView reservationDetailCostParkingLabel = rootView.findViewById(id);
      if (reservationDetailCostParkingLabel == null) {
        break missingId;
      }

      id = R.id.reservation_detail_cost_parking_value;
      TextView reservationDetailCostParkingValue = rootView.findViewById(id);
      if (reservationDetailCostParkingValue == null) {
        break missingId;
      }

      // No lookup happens here, so this entry can never be the reported missing id. A root that is
      // not a ConstraintLayout fails with a ClassCastException at this cast, before the last two
      // lookups run.
      ConstraintLayout reservationDetailCostPriceDiscountContainer = (ConstraintLayout) rootView;

      id = R.id.reservation_total_cost;
      TextView reservationTotalCost = rootView.findViewById(id);
      if (reservationTotalCost == null) {
        break missingId;
      }

      id = R.id.total_cost_label;
      TextView totalCostLabel = rootView.findViewById(id);
      if (totalCostLabel == null) {
        break missingId;
      }

      // The root is passed twice: once as the root and once as the discount container.
      return new TotalCostPanelBinding((ConstraintLayout) rootView, reservationDetailCostDiscountLabel,
          reservationDetailCostDiscountValue, reservationDetailCostParkingLabel,
          reservationDetailCostParkingValue, reservationDetailCostPriceDiscountContainer,
          reservationTotalCost, totalCostLabel);
    }
    // The resource name replaces the bare integer so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
