/*
 * Binds the views of the payment_success_dialog layout to typed fields, so callers reach the
 * checkmark animation and the two text views without their own lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind can also take a tree inflated elsewhere; it
 * resolves each required child by id and either returns the filled holder or throws. The object
 * holds only references set once in the constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.mitavik.android.client.R;

/**
 * Every field is final and set once, and none is null once bind has returned.
 */
public final class PaymentSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animatedCheckmark;

  @NonNull
  public final TextView paymentSuccessful;

  @NonNull
  public final TextView receipt;

  private PaymentSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animatedCheckmark, @NonNull TextView paymentSuccessful,
      @NonNull TextView receipt) {
    this.rootView = rootView;
    this.animatedCheckmark = animatedCheckmark;
    this.paymentSuccessful = paymentSuccessful;
    this.receipt = receipt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets its layout params, and attaching is
    // done by hand below. With attachToParent true the parent must therefore be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.payment_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSuccessDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break anywhere in this block skips the return and falls through to the throw, with id
    // still holding the id of the lookup that failed.
    missingId: {
      id = R.id.animated_checkmark;
      LottieAnimationView animatedCheckmark = rootView.findViewById(id);
      if (animatedCheckmark == null) {
        break missingId;
      }

      id = R.id.payment_successful;
      TextView paymentSuccessful = rootView.findViewById(id);
      if (paymentSuccessful == null) {
        break missingId;
      }

      id = R.id.receipt;
      TextView receipt = rootView.findViewById(id);
      if (receipt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout, and it
      // runs only after all three lookups have succeeded.
      return new PaymentSuccessDialogBinding((ConstraintLayout) rootView, animatedCheckmark,
          paymentSuccessful, receipt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
