/*
 * Wraps the must_print_banner_layout root, a ConstraintLayout, so callers can show it or add it to
 * a parent. Both inflate overloads route through bind, which does no child lookups and so cannot
 * fail with a missing-view error.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

import java.util.Objects;

/**
 * Binds must_print_banner_layout. The banner is the root itself, so mustPrintBanner and the root
 * are the same view.
 */
public final class MustPrintBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mustPrintBanner;

  private MustPrintBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mustPrintBanner) {
    this.rootView = rootView;
    this.mustPrintBanner = mustPrintBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MustPrintBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MustPrintBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; addView below attaches the root when asked,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.must_print_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MustPrintBannerLayoutBinding bind(@NonNull View rootView) {
    // A null root stops here with a named NullPointerException; a root that is not a
    // ConstraintLayout fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    ConstraintLayout mustPrintBanner = (ConstraintLayout) rootView;
    return new MustPrintBannerLayoutBinding((ConstraintLayout) rootView, mustPrintBanner);
  }
}
