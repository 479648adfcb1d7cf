/*
 * Binds the fragment_delete_payment layout, a ConstraintLayout root with two MaterialButtons, a
 * CheckBox and an ImageView, to final fields. inflate builds the tree and hands it to bind, which
 * resolves the four views in turn and either returns the object or throws naming the first absent
 * one.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;

public final class FragmentDeletePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton deleteBilling;

  @NonNull
  public final CheckBox makeDefault;

  @NonNull
  public final ImageView paymentLogo;

  @NonNull
  public final MaterialButton saveBilling;

  /**
   * Called only from bind once all four views are found, so every public field is non-null for the
   * life of the object.
   */
  private FragmentDeletePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton deleteBilling, @NonNull CheckBox makeDefault,
      @NonNull ImageView paymentLogo, @NonNull MaterialButton saveBilling) {
    this.rootView = rootView;
    this.deleteBilling = deleteBilling;
    this.makeDefault = makeDefault;
    this.paymentLogo = paymentLogo;
    this.saveBilling = saveBilling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeletePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeletePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params, so that bind
    // receives the layout root. addView then attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_delete_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeletePaymentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order deleteBilling, makeDefault, paymentLogo, saveBilling. If
    // make_default and save_billing were both missing, only make_default would be named, because
    // the first break ends the search.
    missingId: {
      id = R.id.delete_billing;
      MaterialButton deleteBilling = rootView.findViewById(id);
      if (deleteBilling == null) {
        break missingId;
      }

      id = R.id.make_default;
      CheckBox makeDefault = rootView.findViewById(id);
      if (makeDefault == null) {
        break missingId;
      }

      id = R.id.payment_logo;
      ImageView paymentLogo = rootView.findViewById(id);
      if (paymentLogo == null) {
        break missingId;
      }

      id = R.id.save_billing;
      MaterialButton saveBilling = rootView.findViewById(id);
      if (saveBilling == null) {
        break missingId;
      }

      return new FragmentDeletePaymentBinding((ConstraintLayout) rootView, deleteBilling,
          makeDefault, paymentLogo, saveBilling);
    }
    // The qualified name, such as a string ending in id/make_default, is appended to the message,
    // and the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
