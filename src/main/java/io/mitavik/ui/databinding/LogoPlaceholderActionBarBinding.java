/*
 * Wraps the logo_placeholder_action_bar layout, keeping only its root AppBarLayout; bind looks up
 * no child views, so inflate just passes its inflated root to bind.
 */
package io.mitavik.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import io.mitavik.ui.R;

@SuppressWarnings("all")
public final class LogoPlaceholderActionBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  private LogoPlaceholderActionBarBinding(@NonNull AppBarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoPlaceholderActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoPlaceholderActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.logo_placeholder_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoPlaceholderActionBarBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root that is not an AppBarLayout fails
    // at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LogoPlaceholderActionBarBinding((AppBarLayout) rootView);
  }
}
