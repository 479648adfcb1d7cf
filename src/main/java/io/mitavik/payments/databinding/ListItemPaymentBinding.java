/*
 * Inflates or binds the payment list row and resolves its two included layouts into their own
 * bindings. Both inflate overloads end in bind. bind looks up each required id in turn and throws
 * with the resource name of the first one it cannot find.
 */
package io.mitavik.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.mitavik.payments.R;

/**
 * Typed handles to the views of list_item_payment: the payment row and, below it, the sub payment list.
 */
public final class ListItemPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListItemPaymentPrimaryBinding primaryInclude;

  @NonNull
  public final ListItemPaymentSubBinding subPaymentInclude;

  private ListItemPaymentBinding(@NonNull LinearLayout rootView, @NonNull ListItemPaymentPrimaryBinding primaryInclude, @NonNull ListItemPaymentSubBinding subPaymentInclude) {
    this.rootView = rootView;
    this.primaryInclude = primaryInclude;
    this.subPaymentInclude = subPaymentInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the layout gets no parent to resolve its layout
    // params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labelled block with id still holding that view's id, which
    // the code after the block reports. On success the binding is returned from inside the block.
    missingId: {
      id = R.id.primary_include;
      View primaryInclude = rootView.findViewById(id);
      if (primaryInclude == null) {
        break missingId;
      }
      // The child binding checks its own required views and can throw before the second include is
      // looked up.
      ListItemPaymentPrimaryBinding binding_primaryInclude = ListItemPaymentPrimaryBinding.bind(primaryInclude);

      id = R.id.sub_payment_include;
      View subPaymentInclude = rootView.findViewById(id);
      if (subPaymentInclude == null) {
        break missingId;
      }
      ListItemPaymentSubBinding binding_subPaymentInclude = ListItemPaymentSubBinding.bind(subPaymentInclude);

      // The root view must be a LinearLayout for this cast to pass.
      return new ListItemPaymentBinding((LinearLayout) rootView, binding_primaryInclude, binding_subPaymentInclude);
    }
    // getResourceName gives the full package:type/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
