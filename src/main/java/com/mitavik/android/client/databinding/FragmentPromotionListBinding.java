/*
 * Binds the fragment_promotion_list layout, whose LinearLayout root is exposed both through
 * getRoot and as listItem, along with four TextViews found by ID. inflate creates the layout and
 * passes its root to bind. bind checks each TextView in turn and throws NullPointerException
 * naming the first one that is missing.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class FragmentPromotionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns, because bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView promotionCode;

  @NonNull
  public final TextView promotionCodeDetails;

  @NonNull
  public final TextView promotionExpires;

  @NonNull
  public final TextView promotionUses;

  private FragmentPromotionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listItem, @NonNull TextView promotionCode,
      @NonNull TextView promotionCodeDetails, @NonNull TextView promotionExpires,
      @NonNull TextView promotionUses) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.promotionCode = promotionCode;
    this.promotionCodeDetails = promotionCodeDetails;
    this.promotionExpires = promotionExpires;
    this.promotionUses = promotionUses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; attaching is done afterwards and
    // only when requested.
    View root = inflater.inflate(R.layout.fragment_promotion_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, so it needs no null check. A root that
      // is not a LinearLayout throws ClassCastException here, before any child is searched.
      LinearLayout listItem = (LinearLayout) rootView;

      // id is assigned just before each lookup, so every break below leaves id holding the ID that
      // was not found.
      id = R.id.promotion_code;
      TextView promotionCode = rootView.findViewById(id);
      if (promotionCode == null) {
        break missingId;
      }

      id = R.id.promotion_code_details;
      TextView promotionCodeDetails = rootView.findViewById(id);
      if (promotionCodeDetails == null) {
        break missingId;
      }

      id = R.id.promotion_expires;
      TextView promotionExpires = rootView.findViewById(id);
      if (promotionExpires == null) {
        break missingId;
      }

      id = R.id.promotion_uses;
      TextView promotionUses = rootView.findViewById(id);
      if (promotionUses == null) {
        break missingId;
      }

      return new FragmentPromotionListBinding((LinearLayout) rootView, listItem, promotionCode,
          promotionCodeDetails, promotionExpires, promotionUses);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
