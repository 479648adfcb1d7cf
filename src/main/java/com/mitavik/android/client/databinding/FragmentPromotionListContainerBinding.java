/*
 * Binds the fragment_promotion_list_container layout: a floating action button, a progress bar and
 * a RecyclerView found by ID, plus the ConstraintLayout root, which is exposed as constraintList.
 * inflate creates the layout and passes its root to bind. bind checks the children in a fixed
 * order and throws NullPointerException with the resource name of the first one missing.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mitavik.android.client.R;

public final class FragmentPromotionListContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final ProgressBar addPromotionListProgress;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintList;

  @NonNull
  public final RecyclerView discountRecycler;

  private FragmentPromotionListContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton add, @NonNull ProgressBar addPromotionListProgress,
      @NonNull ConstraintLayout constraintList, @NonNull RecyclerView discountRecycler) {
    this.rootView = rootView;
    this.add = add;
    this.addPromotionListProgress = addPromotionListProgress;
    this.constraintList = constraintList;
    this.discountRecycler = discountRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call yields the layout root that bind expects; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_promotion_list_container, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionListContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: add, then add_promotion_list_progress, then discount_recycler. If add
    // is missing, the other two are never searched and add is the one reported.
    missingId: {
      id = R.id.add;
      FloatingActionButton add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_promotion_list_progress;
      ProgressBar addPromotionListProgress = rootView.findViewById(id);
      if (addPromotionListProgress == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id is not changed here. A non-ConstraintLayout
      // root throws ClassCastException at this point.
      ConstraintLayout constraintList = (ConstraintLayout) rootView;

      id = R.id.discount_recycler;
      RecyclerView discountRecycler = rootView.findViewById(id);
      if (discountRecycler == null) {
        break missingId;
      }

      return new FragmentPromotionListContainerBinding((ConstraintLayout) rootView, add,
          addPromotionListProgress, constraintList, discountRecycler);
    }
    // After a break, id holds the failing ID, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
