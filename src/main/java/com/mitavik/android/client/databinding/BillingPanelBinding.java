/*
 * Binds the billing_panel layout, a ConstraintLayout root holding a payment-method icon, a
 * payment-method text view and a Guideline. inflate builds the tree and passes it to bind, which
 * checks the three child IDs in order and throws a NullPointerException naming the first one
 * absent. The root carries its own ID, so activeSessionDetailPaymentSection is taken from rootView
 * rather than looked up, and it is the same object getRoot returns.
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

public final class BillingPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activeSessionDetailPaymentMethodIcon;

  @NonNull
  public final ConstraintLayout activeSessionDetailPaymentSection;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView reservationDetailPaymentMethod;

  private BillingPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activeSessionDetailPaymentMethodIcon,
      @NonNull ConstraintLayout activeSessionDetailPaymentSection,
      @NonNull Guideline guideline, @NonNull TextView reservationDetailPaymentMethod) {
    this.rootView = rootView;
    this.activeSessionDetailPaymentMethodIcon = activeSessionDetailPaymentMethodIcon;
    this.activeSessionDetailPaymentSection = activeSessionDetailPaymentSection;
    this.guideline = guideline;
    this.reservationDetailPaymentMethod = reservationDetailPaymentMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the panel root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; addView attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.billing_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set, so the code after the block reports the
    // exact missing ID.
    missingId: {
      id = R.id.active_session_detail_payment_method_icon;
      ImageView activeSessionDetailPaymentMethodIcon = rootView.findViewById(id);
      if (activeSessionDetailPaymentMethodIcon == null) {
        break missingId;
      }

      // The root carries this ID, so it needs no search; the cast throws ClassCastException if the
      // top element is not a ConstraintLayout.
      ConstraintLayout activeSessionDetailPaymentSection = (ConstraintLayout) rootView;

      id = R.id.guideline;
      // The Guideline is looked up and required like the visible views, so removing it from the
      // layout makes bind throw.
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.reservation_detail_payment_method;
      TextView reservationDetailPaymentMethod = rootView.findViewById(id);
      if (reservationDetailPaymentMethod == null) {
        break missingId;
      }

      return new BillingPanelBinding((ConstraintLayout) rootView,
          activeSessionDetailPaymentMethodIcon, activeSessionDetailPaymentSection, guideline,
          reservationDetailPaymentMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
