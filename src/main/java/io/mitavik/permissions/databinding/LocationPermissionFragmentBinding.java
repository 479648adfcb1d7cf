/*
 * Binds the location permission screen: a logo action bar, enable and ignore buttons, a key image,
 * a title and a subtitle under a ConstraintLayout root. inflate builds the tree unattached and
 * hands the root to bind. bind finds six views by id, wraps the action bar view in its own binding
 * and returns the result only when all are present. The first missing id stops the search and is
 * reported by name in a NullPointerException.
 */
package io.mitavik.permissions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.mitavik.permissions.R;
import io.mitavik.ui.databinding.LogoPlaceholderActionBarBinding;

public final class LocationPermissionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding made from the view with id appbarlayout, not the view itself.
   */
  @NonNull
  public final LogoPlaceholderActionBarBinding appbarlayout;

  @NonNull
  public final MaterialButton enableButton;

  @NonNull
  public final MaterialButton ignoreButton;

  @NonNull
  public final ShapeableImageView keyImageview;

  @NonNull
  public final MaterialTextView subtitleTextview;

  @NonNull
  public final MaterialTextView titleTextview;

  private LocationPermissionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LogoPlaceholderActionBarBinding appbarlayout,
      @NonNull MaterialButton enableButton, @NonNull MaterialButton ignoreButton,
      @NonNull ShapeableImageView keyImageview, @NonNull MaterialTextView subtitleTextview,
      @NonNull MaterialTextView titleTextview) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.enableButton = enableButton;
    this.ignoreButton = ignoreButton;
    this.keyImageview = keyImageview;
    this.subtitleTextview = subtitleTextview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater. With attachToParent true, a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.location_permission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the absent view. The checks run in the
    // order action bar, enable, ignore, image, subtitle, title, and only the first absence is
    // reported.
    missingId: {
      id = R.id.appbarlayout;
      View appbarlayout = rootView.findViewById(id);
      if (appbarlayout == null) {
        break missingId;
      }
      // Built after the null check, so the nested bind always gets a found view. An exception from
      // it propagates unchanged.
      LogoPlaceholderActionBarBinding appbarlayoutBinding = LogoPlaceholderActionBarBinding.bind(appbarlayout);

      id = R.id.enable_button;
      MaterialButton enableButton = (MaterialButton) rootView.findViewById(id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.ignore_button;
      MaterialButton ignoreButton = (MaterialButton) rootView.findViewById(id);
      if (ignoreButton == null) {
        break missingId;
      }

      id = R.id.key_imageview;
      // A view with this id but another class throws ClassCastException here, not the missing-id
      // error.
      ShapeableImageView keyImageview = (ShapeableImageView) rootView.findViewById(id);
      if (keyImageview == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      MaterialTextView subtitleTextview = (MaterialTextView) rootView.findViewById(id);
      if (subtitleTextview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      MaterialTextView titleTextview = (MaterialTextView) rootView.findViewById(id);
      if (titleTextview == null) {
        break missingId;
      }

      return new LocationPermissionFragmentBinding((ConstraintLayout) rootView, appbarlayoutBinding,
          enableButton, ignoreButton, keyImageview, subtitleTextview, titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
