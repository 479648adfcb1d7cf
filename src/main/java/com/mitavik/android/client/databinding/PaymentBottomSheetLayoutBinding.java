/*
 * Gives typed access to the payment bottom sheet's two RecyclerViews and two buttons. An inflate
 * overload builds the LinearLayout root from payment_bottom_sheet_layout and passes it to bind.
 * bind finds each of the four children by ID and constructs the binding only after all four are
 * found, so every public field holds a view. Callers set adapters on the recyclers and click
 * listeners on the buttons, then show getRoot().
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * Binds payment_bottom_sheet_layout: the saved and possible payment lists, and the add and continue buttons.
 */
public final class PaymentBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView paymentBottomRecycler;

  @NonNull
  public final RecyclerView possibleBillingRecycler;

  @NonNull
  public final Button addYourPaymentButton;

  @NonNull
  public final Button saveContinuePaymentButton;

  /**
   * Private; bind is the only caller, and only after all four lookups succeed.
   */
  private PaymentBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView paymentBottomRecycler,
      @NonNull RecyclerView possibleBillingRecycler,
      @NonNull Button addYourPaymentButton,
      @NonNull Button saveContinuePaymentButton) {
    this.rootView = rootView;
    this.paymentBottomRecycler = paymentBottomRecycler;
    this.possibleBillingRecycler = possibleBillingRecycler;
    this.addYourPaymentButton = addYourPaymentButton;
    this.saveContinuePaymentButton = saveContinuePaymentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the parent here only shapes the root's layout
    // params, and the explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // If both possible_billing_recycler and save_continue_payment_button are absent, the message
      // names possible_billing_recycler, because it is checked second and the fourth lookup is
      // never reached.
      id = R.id.payment_bottom_recycler;
      RecyclerView paymentBottomRecycler = rootView.findViewById(id);
      if (paymentBottomRecycler == null) {
        break missingId;
      }

      id = R.id.possible_billing_recycler;
      RecyclerView possibleBillingRecycler = rootView.findViewById(id);
      if (possibleBillingRecycler == null) {
        break missingId;
      }

      id = R.id.add_your_payment_button;
      Button addYourPaymentButton = rootView.findViewById(id);
      if (addYourPaymentButton == null) {
        break missingId;
      }

      id = R.id.save_continue_payment_button;
      Button saveContinuePaymentButton = rootView.findViewById(id);
      if (saveContinuePaymentButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PaymentBottomSheetLayoutBinding((LinearLayout) rootView, paymentBottomRecycler, possibleBillingRecycler, addYourPaymentButton, saveContinuePaymentButton);
    }
    // getResourceName gives the package:type/name form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
