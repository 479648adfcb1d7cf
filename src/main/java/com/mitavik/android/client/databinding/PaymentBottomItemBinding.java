/*
 * Wraps one payment_bottom_item layout: a ConstraintLayout holding an error text, an image, a name
 * text and a radio button. It exposes the root a second time as paymentSimpleListContainer. bind
 * looks up the four children in order and throws a NullPointerException naming the first absent
 * id; the inflate overloads inflate the layout and then call bind.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class PaymentBottomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView paymentErrorState;

  @NonNull
  public final ImageView paymentImage;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final RadioButton paymentRadioButton;

  /**
   * Same reference as rootView; bind does not look it up by id.
   */
  @NonNull
  public final ConstraintLayout paymentSimpleListContainer;

  private PaymentBottomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView paymentErrorState, @NonNull ImageView paymentImage,
      @NonNull TextView paymentName, @NonNull RadioButton paymentRadioButton,
      @NonNull ConstraintLayout paymentSimpleListContainer) {
    this.rootView = rootView;
    this.paymentErrorState = paymentErrorState;
    this.paymentImage = paymentImage;
    this.paymentName = paymentName;
    this.paymentRadioButton = paymentRadioButton;
    this.paymentSimpleListContainer = paymentSimpleListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so root is the item layout itself. The manual addView requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBottomItemBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each lookup, so after a break it names the view that was missing; only the
    // earliest missing id is reported.
    missingId: {
      id = R.id.payment_error_state;
      TextView paymentErrorState = rootView.findViewById(id);
      if (paymentErrorState == null) {
        break missingId;
      }

      id = R.id.payment_image;
      ImageView paymentImage = rootView.findViewById(id);
      if (paymentImage == null) {
        break missingId;
      }

      id = R.id.payment_name;
      TextView paymentName = rootView.findViewById(id);
      if (paymentName == null) {
        break missingId;
      }

      id = R.id.payment_radio_button;
      RadioButton paymentRadioButton = rootView.findViewById(id);
      if (paymentRadioButton == null) {
        break missingId;
      }

      // This runs only after all four lookups succeed and leaves id unchanged. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout paymentSimpleListContainer = (ConstraintLayout) rootView;

      return new PaymentBottomItemBinding((ConstraintLayout) rootView, paymentErrorState,
          paymentImage, paymentName, paymentRadioButton, paymentSimpleListContainer);
    }
    // Example: if payment_radio_button is absent, the three earlier lookups succeed, id equals
    // R.id.payment_radio_button, and the message ends with package:id/payment_radio_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
