/*
 * Gives typed access to the five required views of the fragment_promotion_add layout: a progress
 * bar, a constraint container, a text input layout with its edit text, and a button. inflate
 * creates the layout and hands its root to bind. bind looks each view up by ID in a fixed order
 * and throws NullPointerException naming the first one not found. Otherwise it constructs the
 * binding with the root cast to CoordinatorLayout.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitavik.android.client.R;

public final class FragmentPromotionAddBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar addPromotionProgress;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final TextInputLayout promoCameraLayout;

  @NonNull
  public final TextInputEditText promotionCode;

  @NonNull
  public final MaterialButton save;

  /**
   * Reachable only through bind, which has already null-checked every view argument.
   */
  private FragmentPromotionAddBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar addPromotionProgress, @NonNull ConstraintLayout constraintLayout4,
      @NonNull TextInputLayout promoCameraLayout, @NonNull TextInputEditText promotionCode,
      @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.addPromotionProgress = addPromotionProgress;
    this.constraintLayout4 = constraintLayout4;
    this.promoCameraLayout = promoCameraLayout;
    this.promotionCode = promotionCode;
    this.save = save;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind requires; a
    // given parent only contributes layout params here.
    View root = inflater.inflate(R.layout.fragment_promotion_add, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionAddBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the code after this block, where id still holds the ID
    // that failed. For example, if promotion_code is absent, the lookups stop there and save is
    // never searched.
    missingId: {
      id = R.id.add_promotion_progress;
      ProgressBar addPromotionProgress = rootView.findViewById(id);
      if (addPromotionProgress == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.promo_camera_layout;
      TextInputLayout promoCameraLayout = rootView.findViewById(id);
      if (promoCameraLayout == null) {
        break missingId;
      }

      id = R.id.promotion_code;
      TextInputEditText promotionCode = rootView.findViewById(id);
      if (promotionCode == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CoordinatorLayout.
      return new FragmentPromotionAddBinding((CoordinatorLayout) rootView, addPromotionProgress,
          constraintLayout4, promoCameraLayout, promotionCode, save);
    }
    // Builds the error message from the failing ID's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
