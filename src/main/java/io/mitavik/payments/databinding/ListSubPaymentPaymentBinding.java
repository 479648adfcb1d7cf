/*
 * Gives typed access to the views of one sub payment list row. `inflate` always builds the row
 * from `list_sub_payment_payment` without attaching it, attaches it to the parent itself when
 * asked, and then passes the root to `bind`. `bind` looks up each required child by ID and wraps
 * the children together with the root. When a child is missing, it throws and names that child's
 * resource ID.
 */
package io.mitavik.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.mitavik.payments.R;

/**
 * Typed handles to the views of list_sub_payment_payment, one row of the sub payment list.
 */
public final class ListSubPaymentPaymentBinding implements ViewBinding {
  /**
   * The row's outermost view, which `getRoot` returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final TextView paymentDescription;

  /**
   * Private, so instances come only from `bind`, after every child has been found.
   */
  private ListSubPaymentPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView paymentAmount, @NonNull TextView paymentDescription) {
    this.rootView = rootView;
    this.paymentAmount = paymentAmount;
    this.paymentDescription = paymentDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSubPaymentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSubPaymentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout params even when `attachToParent` is false. Attaching is
    // done separately below, so one path serves both cases.
    View root = inflater.inflate(R.layout.list_sub_payment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSubPaymentPaymentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was not found.
    int id;
    // The labelled block ends at the first missing view, and control falls through to the throw
    // below. The return is reached only when every lookup succeeds.
    missingId: {
      id = R.id.payment_amount;
      TextView paymentAmount = (TextView) rootView.findViewById(id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_description;
      TextView paymentDescription = (TextView) rootView.findViewById(id);
      if (paymentDescription == null) {
        break missingId;
      }

      // The root passed to `bind` must be a `ConstraintLayout`, or this cast fails.
      return new ListSubPaymentPaymentBinding((ConstraintLayout) rootView, paymentAmount, paymentDescription);
    }
    // Turns the numeric ID into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
