/*
 * Binds the redeem_panel tree, a ConstraintLayout holding a heading text and a RecyclerView, to
 * typed fields. inflate builds the tree and calls bind, which requires both children and throws
 * naming the first id that is missing.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class RedeemPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView redeemInstructionsHeading;

  /**
   * The RecyclerView is only referenced here, and no adapter or layout manager is set on it in
   * this class.
   */
  @NonNull
  public final RecyclerView redeemInstructionsListview;

  private RedeemPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView redeemInstructionsHeading,
      @NonNull RecyclerView redeemInstructionsListview) {
    this.rootView = rootView;
    this.redeemInstructionsHeading = redeemInstructionsHeading;
    this.redeemInstructionsListview = redeemInstructionsListview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand. A true attachToParent
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.redeem_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemPanelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The heading is checked before the list, so if both are absent the exception names
    // redeem_instructions_heading.
    missingId: {
      id = R.id.redeem_instructions_heading;
      TextView redeemInstructionsHeading = rootView.findViewById(id);
      if (redeemInstructionsHeading == null) {
        break missingId;
      }

      id = R.id.redeem_instructions_listview;
      RecyclerView redeemInstructionsListview = rootView.findViewById(id);
      if (redeemInstructionsListview == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, and it is
      // reached only when both lookups succeed.
      return new RedeemPanelBinding((ConstraintLayout) rootView, redeemInstructionsHeading,
          redeemInstructionsListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
