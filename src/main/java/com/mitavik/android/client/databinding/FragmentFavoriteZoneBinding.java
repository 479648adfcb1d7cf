/*
 * Wraps an inflated favorite-zone screen so callers get typed references to its two buttons,
 * nickname field, progress bar, app bar and nested top bar without looking each one up. inflate
 * builds the view tree from the layout resource and hands the root to bind. bind resolves every
 * required child by id in a fixed order. It either returns a fully populated instance or throws
 * naming the first id it could not find. All fields are final and set once, so an instance
 * reflects the tree it was bound to.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;

public final class FragmentFavoriteZoneBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it was given, so that view must
   * itself be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton favoriteAction;

  @NonNull
  public final MaterialButton favoriteSave;

  @NonNull
  public final EditText favoriteZoneNickname;

  @NonNull
  public final ProgressBar favoriteZoneProgress;

  @NonNull
  public final AppBarLayout sessionHeader;

  /**
   * Holds a separate binding for the included top bar, built by that binding's own bind on the
   * view found under top_bar.
   */
  @NonNull
  public final ZoneSpaceTopBarBinding topBar;

  private FragmentFavoriteZoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton favoriteAction, @NonNull MaterialButton favoriteSave,
      @NonNull EditText favoriteZoneNickname, @NonNull ProgressBar favoriteZoneProgress,
      @NonNull AppBarLayout sessionHeader, @NonNull ZoneSpaceTopBarBinding topBar) {
    this.rootView = rootView;
    this.favoriteAction = favoriteAction;
    this.favoriteSave = favoriteSave;
    this.favoriteZoneNickname = favoriteZoneNickname;
    this.favoriteZoneProgress = favoriteZoneProgress;
    this.sessionHeader = sessionHeader;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so no parent layout params
   * are generated for the root.
   */
  @NonNull
  public static FragmentFavoriteZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching happens below so that the layout root, not the parent, is what
    // reaches bind.
    View root = inflater.inflate(R.layout.fragment_favorite_zone, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteZoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.favorite_action;
      MaterialButton favoriteAction = rootView.findViewById(id);
      if (favoriteAction == null) {
        break missingId;
      }

      id = R.id.favorite_save;
      MaterialButton favoriteSave = rootView.findViewById(id);
      if (favoriteSave == null) {
        break missingId;
      }

      id = R.id.favorite_zone_nickname;
      EditText favoriteZoneNickname = rootView.findViewById(id);
      if (favoriteZoneNickname == null) {
        break missingId;
      }

      id = R.id.favorite_zone_progress;
      ProgressBar favoriteZoneProgress = rootView.findViewById(id);
      if (favoriteZoneProgress == null) {
        break missingId;
      }

      id = R.id.session_header;
      AppBarLayout sessionHeader = rootView.findViewById(id);
      if (sessionHeader == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // If the top bar's own children are missing, the nested bind throws with its own id before
      // this constructor is reached.
      ZoneSpaceTopBarBinding binding_topBar = ZoneSpaceTopBarBinding.bind(topBar);

      return new FragmentFavoriteZoneBinding((CoordinatorLayout) rootView, favoriteAction,
          favoriteSave, favoriteZoneNickname, favoriteZoneProgress, sessionHeader, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
