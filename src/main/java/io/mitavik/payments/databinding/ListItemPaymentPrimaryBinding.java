/*
 * Inflates or binds the payment row layout and holds its three images and two texts as typed
 * fields. The constructor is private, so instances come from bind, reached directly or through
 * either inflate overload. bind looks up the five ids in a fixed order and stops at the first one
 * that is absent.
 */
package io.mitavik.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.mitavik.payments.R;

/**
 * Typed handles to the views of list_item_payment_primary, the payment row included by list_item_payment.
 */
public final class ListItemPaymentPrimaryBinding implements ViewBinding {
  /**
   * The root is kept private and handed out only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView moreArrow;

  @NonNull
  public final TextView paymentCaption;

  @NonNull
  public final TextView paymentDescription;

  @NonNull
  public final ImageView paymentLogo;

  private ListItemPaymentPrimaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIcon, @NonNull ImageView moreArrow, @NonNull TextView paymentCaption, @NonNull TextView paymentDescription, @NonNull ImageView paymentLogo) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.moreArrow = moreArrow;
    this.paymentCaption = paymentCaption;
    this.paymentDescription = paymentDescription;
    this.paymentLogo = paymentLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaymentPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added to it by hand when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_payment_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentPrimaryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup, so breaking out of this block tells the
    // code after it which view was missing.
    missingId: {
      id = R.id.add_icon;
      // A view with this id but of another type throws a ClassCastException here rather than the
      // missing-view error.
      ImageView addIcon = (ImageView) rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.more_arrow;
      ImageView moreArrow = (ImageView) rootView.findViewById(id);
      if (moreArrow == null) {
        break missingId;
      }

      id = R.id.payment_caption;
      TextView paymentCaption = (TextView) rootView.findViewById(id);
      if (paymentCaption == null) {
        break missingId;
      }

      id = R.id.payment_description;
      TextView paymentDescription = (TextView) rootView.findViewById(id);
      if (paymentDescription == null) {
        break missingId;
      }

      id = R.id.payment_logo;
      ImageView paymentLogo = (ImageView) rootView.findViewById(id);
      if (paymentLogo == null) {
        break missingId;
      }

      // By this point every field has been checked for null, which matches the @NonNull
      // annotations. The root must be a ConstraintLayout.
      return new ListItemPaymentPrimaryBinding((ConstraintLayout) rootView, addIcon, moreArrow, paymentCaption, paymentDescription, paymentLogo);
    }
    // For example, if add_icon and more_arrow are found but payment_caption is not, id still holds
    // R.id.payment_caption. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
