/*
 * Binds the views of the fragment_preferred_membership layout to typed fields, so callers can
 * reach them without their own findViewById calls. A caller either passes an already inflated root
 * to bind, or calls inflate, which inflates the layout and then hands its root to bind. bind looks
 * up thirteen child IDs in a fixed order, stops at the first lookup that returns null and throws
 * with that ID's resource name. Only when every view is found does it build the object, with the
 * root cast to CoordinatorLayout.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;

public final class FragmentPreferredMembershipBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout so getRoot can return this narrower type instead
   * of the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is final and set once by the constructor. bind passes only lookups it
   * has checked for null, so no field is null on a built object.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final MaterialButton buttonPreferredMembership;

  @NonNull
  public final TextView confirmSubscriptionMsg;

  @NonNull
  public final TextView confirmSubscriptionTitle;

  @NonNull
  public final TextView newUserBanner;

  @NonNull
  public final ProgressBar preferredLoader;

  @NonNull
  public final RelativeLayout preferredMembership;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout recyclerViewContainer;

  @NonNull
  public final TextView success;

  @NonNull
  public final LinearLayout successContainer;

  @NonNull
  public final RelativeLayout topContainer;

  /**
   * Private, so bind is the only way to create an instance; it stores the arguments as given
   * without checking them again.
   */
  private FragmentPreferredMembershipBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull RelativeLayout bottomContainer,
      @NonNull MaterialButton buttonPreferredMembership, @NonNull TextView confirmSubscriptionMsg,
      @NonNull TextView confirmSubscriptionTitle, @NonNull TextView newUserBanner,
      @NonNull ProgressBar preferredLoader, @NonNull RelativeLayout preferredMembership,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout recyclerViewContainer,
      @NonNull TextView success, @NonNull LinearLayout successContainer,
      @NonNull RelativeLayout topContainer) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bottomContainer = bottomContainer;
    this.buttonPreferredMembership = buttonPreferredMembership;
    this.confirmSubscriptionMsg = confirmSubscriptionMsg;
    this.confirmSubscriptionTitle = confirmSubscriptionTitle;
    this.newUserBanner = newUserBanner;
    this.preferredLoader = preferredLoader;
    this.preferredMembership = preferredMembership;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.success = success;
    this.successContainer = successContainer;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferredMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferredMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root instead of
    // the parent, which is what bind needs; a non-null parent still supplies layout params.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_preferred_membership, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferredMembershipBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw. Only the first missing ID in this order is reported: if both
    // success and top_container are absent, success is named and top_container is never searched.
    missingId: {
      id = R.id.background_image;
      // findViewById searches the root and all its descendants, so a matching ID on the root
      // itself would also be returned.
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.button_preferred_membership;
      MaterialButton buttonPreferredMembership = rootView.findViewById(id);
      if (buttonPreferredMembership == null) {
        break missingId;
      }

      id = R.id.confirm_subscription_msg;
      TextView confirmSubscriptionMsg = rootView.findViewById(id);
      if (confirmSubscriptionMsg == null) {
        break missingId;
      }

      id = R.id.confirm_subscription_title;
      TextView confirmSubscriptionTitle = rootView.findViewById(id);
      if (confirmSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.newUserBanner;
      TextView newUserBanner = rootView.findViewById(id);
      if (newUserBanner == null) {
        break missingId;
      }

      id = R.id.preferred_loader;
      ProgressBar preferredLoader = rootView.findViewById(id);
      if (preferredLoader == null) {
        break missingId;
      }

      id = R.id.preferred_membership;
      RelativeLayout preferredMembership = rootView.findViewById(id);
      if (preferredMembership == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_container;
      LinearLayout recyclerViewContainer = rootView.findViewById(id);
      if (recyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.success;
      TextView success = rootView.findViewById(id);
      if (success == null) {
        break missingId;
      }

      id = R.id.success_container;
      LinearLayout successContainer = rootView.findViewById(id);
      if (successContainer == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout, even
      // when every child was found.
      return new FragmentPreferredMembershipBinding((CoordinatorLayout) rootView, backgroundImage,
          bottomContainer, buttonPreferredMembership, confirmSubscriptionMsg,
          confirmSubscriptionTitle, newUserBanner, preferredLoader, preferredMembership,
          recyclerView, recyclerViewContainer, success, successContainer, topContainer);
    }
    // Turns the numeric ID into its full resource name, so the exception message names the missing
    // view rather than giving an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
