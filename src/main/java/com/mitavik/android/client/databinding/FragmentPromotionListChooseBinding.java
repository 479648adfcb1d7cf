/*
 * Binds the fragment_promotion_list_choose layout: two TextViews and a SwitchCompat found by ID,
 * plus the ConstraintLayout root, which is exposed both as linearLayout2 and through getRoot.
 * inflate creates the layout and delegates to bind. bind searches the children in a fixed order
 * and throws NullPointerException naming the first one that is absent.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class FragmentPromotionListChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView code;

  /**
   * Holds the root view itself, the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView promotionCodeApplied;

  @NonNull
  public final SwitchCompat promotionSwitch;

  private FragmentPromotionListChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView code, @NonNull ConstraintLayout linearLayout2,
      @NonNull TextView promotionCodeApplied, @NonNull SwitchCompat promotionSwitch) {
    this.rootView = rootView;
    this.code = code;
    this.linearLayout2 = linearLayout2;
    this.promotionCodeApplied = promotionCodeApplied;
    this.promotionSwitch = promotionSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionListChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionListChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_promotion_list_choose, parent, false);
    // A null parent with attachToParent set to true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionListChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so id is left at R.id.code. Any later failure
      // reassigns id before breaking, so the reported name stays correct. A root that is not a
      // ConstraintLayout throws ClassCastException here, after code was already found.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.promotion_code_applied;
      TextView promotionCodeApplied = rootView.findViewById(id);
      if (promotionCodeApplied == null) {
        break missingId;
      }

      id = R.id.promotion_switch;
      SwitchCompat promotionSwitch = rootView.findViewById(id);
      if (promotionSwitch == null) {
        break missingId;
      }

      // Both this cast and the one above apply to the same object, so rootView and linearLayout2
      // end up identical.
      return new FragmentPromotionListChooseBinding((ConstraintLayout) rootView, code,
          linearLayout2, promotionCodeApplied, promotionSwitch);
    }
    // Names the missing view by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
