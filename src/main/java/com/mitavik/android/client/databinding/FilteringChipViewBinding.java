/*
 * Binds a layout whose root is a single Material Chip, with no child views to expose. Both inflate
 * overloads delegate to bind, which null-checks and casts the root, so getRoot is the only access
 * to the chip.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.mitavik.android.client.R;

import java.util.Objects;

public final class FilteringChipViewBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private FilteringChipViewBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static FilteringChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilteringChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached; attachToParent true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.filtering_chip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilteringChipViewBinding bind(@NonNull View rootView) {
    // Rejects a null root with a message naming rootView before the Chip cast.
    Objects.requireNonNull(rootView, "rootView");
    return new FilteringChipViewBinding((Chip) rootView);
  }
}
