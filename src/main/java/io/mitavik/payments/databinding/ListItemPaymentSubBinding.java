/*
 * Inflates or binds the sub-payment list layout and exposes its RecyclerView. Either inflate
 * overload ends in bind, which needs exactly one id to be present.
 */
package io.mitavik.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.mitavik.payments.R;

/**
 * Typed handles to the views of list_item_payment_sub, the sub payment list included by list_item_payment.
 */
public final class ListItemPaymentSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView subContentRecycler;

  /**
   * Private, so bind is the only place an instance is built, after the recycler has been found.
   */
  private ListItemPaymentSubBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView subContentRecycler) {
    this.rootView = rootView;
    this.subContentRecycler = subContentRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaymentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The row is added to it by hand when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_payment_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentSubBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup lives in this labelled block. If it finds nothing, control drops to the
    // throw below.
    missingId: {
      id = R.id.sub_content_recycler;
      // A view with this id that is not a RecyclerView fails this cast instead of reaching the
      // missing-view error.
      RecyclerView subContentRecycler = (RecyclerView) rootView.findViewById(id);
      if (subContentRecycler == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to pass.
      return new ListItemPaymentSubBinding((LinearLayout) rootView, subContentRecycler);
    }
    // The message carries the full resource name of sub_content_recycler, the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
