/*
 * Binds the payments screen's LinearLayout root to its progress bar, payment list and disclaimer
 * text. Inflation creates the root from payments_fragment, and bind resolves the three children by
 * ID. bind throws a NullPointerException naming the first child that is absent. Callers toggle the
 * loader, feed the recycler and set the disclaimer through the public fields, then display
 * getRoot().
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * Binds payments_fragment: the payment list, its loader and the disclaimer beneath it.
 */
public final class PaymentsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar paymentsLoader;

  @NonNull
  public final RecyclerView paymentsRecycler;

  @NonNull
  public final TextView disclaimerText;

  /**
   * Reached only from bind, so none of the three child fields is ever null.
   */
  private PaymentsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar paymentsLoader,
      @NonNull RecyclerView paymentsRecycler,
      @NonNull TextView disclaimerText) {
    this.rootView = rootView;
    this.paymentsLoader = paymentsLoader;
    this.paymentsRecycler = paymentsRecycler;
    this.disclaimerText = disclaimerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while the parent still supplies
    // layout params; the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payments_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Checked first, so a layout missing both the loader and disclaimer_text reports
      // payments_loader.
      id = R.id.payments_loader;
      ProgressBar paymentsLoader = rootView.findViewById(id);
      if (paymentsLoader == null) {
        break missingId;
      }

      id = R.id.payments_recycler;
      RecyclerView paymentsRecycler = rootView.findViewById(id);
      if (paymentsRecycler == null) {
        break missingId;
      }

      id = R.id.disclaimer_text;
      TextView disclaimerText = rootView.findViewById(id);
      if (disclaimerText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new PaymentsFragmentBinding((LinearLayout) rootView, paymentsLoader, paymentsRecycler, disclaimerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
