/*
 * Wraps a LinearLayout-rooted banner layout whose children are not exposed, so the binding holds
 * only its root. The inflate overloads and bind follow the same path as the other bindings, but
 * bind does no child lookups and cannot fail on a missing view.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

import java.util.Objects;

/**
 * Binds group_session_banner_layout, the content of the group session banner card. It holds no
 * views with IDs, so the binding only carries its root.
 */
public final class GroupSessionBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private GroupSessionBannerLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSessionBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSessionBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root rather than the parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.group_session_banner_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSessionBannerLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast below.
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the root is not a LinearLayout.
    return new GroupSessionBannerLayoutBinding((LinearLayout) rootView);
  }
}
