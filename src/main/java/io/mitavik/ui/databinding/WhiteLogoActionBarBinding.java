/*
 * Binds the white_logo_action_bar layout, whose root is an AppBarLayout holding a Material
 * toolbar, an inner ConstraintLayout, a logo image view, an app name text view and a spacer view.
 * Both inflate methods pass the new tree to bind. bind resolves each child by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package io.mitavik.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import io.mitavik.ui.R;

@SuppressWarnings("all")
public final class WhiteLogoActionBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ConstraintLayout appBarMotionoLayout;

  @NonNull
  public final ImageView appLogoTextview;

  @NonNull
  public final MaterialTextView appNameTextview;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View rightSpacer;

  @NonNull
  public final MaterialToolbar topAppBar;

  private WhiteLogoActionBarBinding(@NonNull AppBarLayout rootView,
      @NonNull ConstraintLayout appBarMotionoLayout, @NonNull ImageView appLogoTextview,
      @NonNull MaterialTextView appNameTextview, @NonNull View rightSpacer,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.appBarMotionoLayout = appBarMotionoLayout;
    this.appLogoTextview = appLogoTextview;
    this.appNameTextview = appNameTextview;
    this.rightSpacer = rightSpacer;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteLogoActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteLogoActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the inflater while attaching is done separately;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.white_logo_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves app_bar_motiono_layout, app_logo_textview, app_name_textview, right_spacer, then
   * topAppBar. For example, if right_spacer and topAppBar are both missing, the message names
   * right_spacer. The root must be an AppBarLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static WhiteLogoActionBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_motiono_layout;
      ConstraintLayout appBarMotionoLayout = rootView.findViewById(id);
      if (appBarMotionoLayout == null) {
        break missingId;
      }

      id = R.id.app_logo_textview;
      ImageView appLogoTextview = rootView.findViewById(id);
      if (appLogoTextview == null) {
        break missingId;
      }

      id = R.id.app_name_textview;
      MaterialTextView appNameTextview = rootView.findViewById(id);
      if (appNameTextview == null) {
        break missingId;
      }

      id = R.id.right_spacer;
      View rightSpacer = rootView.findViewById(id);
      if (rightSpacer == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = rootView.findViewById(id);
      if (topAppBar == null) {
        break missingId;
      }

      return new WhiteLogoActionBarBinding((AppBarLayout) rootView, appBarMotionoLayout,
          appLogoTextview, appNameTextview, rightSpacer, topAppBar);
    }
    // Converts the failing id back to its resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
