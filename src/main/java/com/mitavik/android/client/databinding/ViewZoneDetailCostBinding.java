/*
 * Holds typed references to the views of the view_zone_detail_cost layout, so callers can fill in
 * the parking, discount, taxes, transaction fee and total rows without repeated lookups. Each
 * inflate overload inflates the layout and passes the new root to bind. bind looks up every child
 * by id in a fixed order and either builds the binding or throws on the first absent view.
 * Instances come only from bind and every field is final, so a binding stays tied to one view tree
 * for its whole life.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * Every public view field is non-null once bind returns, so callers need no null checks; the root
 * LinearLayout is exposed both through getRoot and as vZoneDetailCost.
 */
public final class ViewZoneDetailCostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both, so changes made through
   * either reference affect one view.
   */
  @NonNull
  public final LinearLayout vZoneDetailCost;

  @NonNull
  public final LinearLayout vZoneDetailCostDiscountContainer;

  @NonNull
  public final TextView vZoneDetailCostDiscountLabel;

  @NonNull
  public final TextView vZoneDetailCostDiscountValue;

  /**
   * Typed as a plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View vZoneDetailCostDivider;

  @NonNull
  public final LinearLayout vZoneDetailCostParkingContainer;

  @NonNull
  public final TextView vZoneDetailCostParkingLabel;

  @NonNull
  public final TextView vZoneDetailCostParkingValue;

  @NonNull
  public final LinearLayout vZoneDetailCostTaxesContainer;

  @NonNull
  public final TextView vZoneDetailCostTaxesLabel;

  @NonNull
  public final TextView vZoneDetailCostTaxesValue;

  @NonNull
  public final TextView vZoneDetailCostTotal;

  @NonNull
  public final LinearLayout vZoneDetailCostTransactionFeeContainer;

  @NonNull
  public final TextView vZoneDetailCostTransactionFeeLabel;

  @NonNull
  public final TextView vZoneDetailCostTransactionFeeValue;

  @NonNull
  public final LinearLayout vZoneDetailFreeParkingContainer;

  /**
   * Private, so bind, which checks every view first, is the only way to obtain an instance; the
   * arguments are stored as given with no further checks.
   */
  private ViewZoneDetailCostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vZoneDetailCost, @NonNull LinearLayout vZoneDetailCostDiscountContainer,
      @NonNull TextView vZoneDetailCostDiscountLabel, @NonNull TextView vZoneDetailCostDiscountValue,
      @NonNull View vZoneDetailCostDivider, @NonNull LinearLayout vZoneDetailCostParkingContainer,
      @NonNull TextView vZoneDetailCostParkingLabel, @NonNull TextView vZoneDetailCostParkingValue,
      @NonNull LinearLayout vZoneDetailCostTaxesContainer,
      @NonNull TextView vZoneDetailCostTaxesLabel, @NonNull TextView vZoneDetailCostTaxesValue,
      @NonNull TextView vZoneDetailCostTotal,
      @NonNull LinearLayout vZoneDetailCostTransactionFeeContainer,
      @NonNull TextView vZoneDetailCostTransactionFeeLabel,
      @NonNull TextView vZoneDetailCostTransactionFeeValue,
      @NonNull LinearLayout vZoneDetailFreeParkingContainer) {
    this.rootView = rootView;
    this.vZoneDetailCost = vZoneDetailCost;
    this.vZoneDetailCostDiscountContainer = vZoneDetailCostDiscountContainer;
    this.vZoneDetailCostDiscountLabel = vZoneDetailCostDiscountLabel;
    this.vZoneDetailCostDiscountValue = vZoneDetailCostDiscountValue;
    this.vZoneDetailCostDivider = vZoneDetailCostDivider;
    this.vZoneDetailCostParkingContainer = vZoneDetailCostParkingContainer;
    this.vZoneDetailCostParkingLabel = vZoneDetailCostParkingLabel;
    this.vZoneDetailCostParkingValue = vZoneDetailCostParkingValue;
    this.vZoneDetailCostTaxesContainer = vZoneDetailCostTaxesContainer;
    this.vZoneDetailCostTaxesLabel = vZoneDetailCostTaxesLabel;
    this.vZoneDetailCostTaxesValue = vZoneDetailCostTaxesValue;
    this.vZoneDetailCostTotal = vZoneDetailCostTotal;
    this.vZoneDetailCostTransactionFeeContainer = vZoneDetailCostTransactionFeeContainer;
    this.vZoneDetailCostTransactionFeeLabel = vZoneDetailCostTransactionFeeLabel;
    this.vZoneDetailCostTransactionFeeValue = vZoneDetailCostTransactionFeeValue;
    this.vZoneDetailFreeParkingContainer = vZoneDetailFreeParkingContainer;
  }

  /**
   * Returns the concrete LinearLayout type rather than a plain View, so callers need no cast to
   * use layout-specific methods on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML have no parent to build
   * LayoutParams from until the view is added somewhere.
   */
  @NonNull
  public static ViewZoneDetailCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZoneDetailCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true inflate would
    // return parent instead of the new root and bind would search the wrong view; parent is still
    // used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.view_zone_detail_cost, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds this layout, such as one already in the hierarchy. rootView
   * must itself be a LinearLayout, or the cast below throws ClassCastException before any lookup
   * runs.
   */
  @NonNull
  public static ViewZoneDetailCostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      LinearLayout vZoneDetailCost = (LinearLayout) rootView;

      // findViewById searches rootView and its descendants and returns the first match, so these
      // ids should be unique within this tree. The checks run in the order below: if both the
      // discount container and the total are missing, the message names the discount container.
      id = R.id.v_zone_detail_cost_discount_container;
      LinearLayout vZoneDetailCostDiscountContainer = rootView.findViewById(id);
      if (vZoneDetailCostDiscountContainer == null) {
        break missingId;
      }

      id = R.id.v_zone_detail_cost_discount_label;
      TextView vZoneDetailCostDiscountLabel = rootView.findViewById(id);
      if (vZoneDetailCostDiscountLabel == null) {
        break missingId;
      }

      id = R.id.v_zone_detail_cost_discount_value;
      TextView vZoneDetailCostDiscountValue = rootView.findViewById(id);
      if (vZoneDetailCostDiscountValue == null) {
        break missingId;
      }

      id = R.id.v_zone_detail_cost_divider;
      View vZoneDetailCostDivider = rootView.findViewById(id);
      if (vZoneDetailCostDivider == null) {
        break missingId;
      }

      id = R.id.v_zone_detail_cost_parking_container;
      LinearLayout vZoneDetailCostParkingContainer = rootView.findViewById(id);
      if (vZoneDetailCostParkingContainer == null) {
        break missingId;
      }

      id = R.id.v_zone_detail_cost_parking_label;
      TextView vZoneDetailCostParkingLabel = rootView.findViewById(id);
      if (vZoneDetailCostParkingLabel == null) {
        break missingId;
      }

      id = R.id.v_zone_detail_cost_parking_value;
      TextView vZoneDetailCostParkingValue = rootView.findViewById(id);
      if (vZoneDetailCostParkingValue == null) {
        break missingId;
      }

      id = R.id.v_zone_detail_cost_taxes_container;
      LinearLayout vZoneDetailCostTaxesContainer = rootView.findViewById(id);
      if (vZoneDetailCostTaxesContainer == null) {
        break missingId;
      }

      id = R.id.v_zone_detail_cost_taxes_label;
      TextView vZoneDetailCostTaxesLabel = rootView.findViewById(id);
      if (vZoneDetailCostTaxesLabel == null) {
        break missingId;
      }

      id = R.id.v_zone_detail_cost_taxes_value;
      TextView vZoneDetailCostTaxesValue = rootView.findViewById(id);
      if (vZoneDetailCostTaxesValue == null) {
        break missingId;
      }

      id = R.id.v_zone_detail_cost_total;
      TextView vZoneDetailCostTotal = rootView.findViewById(id);
      if (vZoneDetailCostTotal == null) {
        break missingId;
      }

      id = R.id.v_zone_detail_cost_transaction_fee_container;
      LinearLayout vZoneDetailCostTransactionFeeContainer = rootView.findViewById(id);
      if (vZoneDetailCostTransactionFeeContainer == null) {
        break missingId;
      }

      id = R.id.v_zone_detail_cost_transaction_fee_label;
      TextView vZoneDetailCostTransactionFeeLabel = rootView.findViewById(id);
      if (vZoneDetailCostTransactionFeeLabel == null) {
        break missingId;
      }

      id = R.id.v_zone_detail_cost_transaction_fee_value;
      TextView vZoneDetailCostTransactionFeeValue = rootView.findViewById(id);
      if (vZoneDetailCostTransactionFeeValue == null) {
        break missingId;
      }

      id = R.id.v_zone_detail_free_parking_container;
      LinearLayout vZoneDetailFreeParkingContainer = rootView.findViewById(id);
      if (vZoneDetailFreeParkingContainer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; rootView is cast again for the root
      // field, so rootView and vZoneDetailCost hold the same object.
      return new ViewZoneDetailCostBinding((LinearLayout) rootView, vZoneDetailCost,
          vZoneDetailCostDiscountContainer, vZoneDetailCostDiscountLabel,
          vZoneDetailCostDiscountValue, vZoneDetailCostDivider, vZoneDetailCostParkingContainer,
          vZoneDetailCostParkingLabel, vZoneDetailCostParkingValue, vZoneDetailCostTaxesContainer,
          vZoneDetailCostTaxesLabel, vZoneDetailCostTaxesValue, vZoneDetailCostTotal,
          vZoneDetailCostTransactionFeeContainer, vZoneDetailCostTransactionFeeLabel,
          vZoneDetailCostTransactionFeeValue, vZoneDetailFreeParkingContainer);
    }
    // getResourceName turns the numeric id into "package:type/name" form, so the message names the
    // view, e.g. "com.mitavik.android.client:id/v_zone_detail_cost_total".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a required view, and no partially
    // filled binding is ever returned; a caller binding a view of uncertain shape can catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
