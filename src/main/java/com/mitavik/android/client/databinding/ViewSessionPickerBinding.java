/*
 * Wraps the view_session_picker layout: two NumberPickerView wheels, each with a label TextView, a
 * divider TextView, and the root ConstraintLayout, which is also exposed as pickerContainer.
 * inflate creates the views and calls bind. bind casts the root, then requires each child by id in
 * a fixed order, and throws an exception naming the first one it cannot find. It returns a binding
 * only when all six fields can be filled.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.mitavik.android.client.R;

public final class ViewSessionPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot returns, since bind assigns both from the root.
   */
  @NonNull
  public final ConstraintLayout pickerContainer;

  /**
   * Declared as TextView, so the layout's divider must be a TextView or a subclass, or the lookup
   * throws ClassCastException.
   */
  @NonNull
  public final TextView pickerDivider;

  @NonNull
  public final NumberPickerView pickerPrimary;

  @NonNull
  public final TextView pickerPrimaryLabel;

  @NonNull
  public final NumberPickerView pickerSecondary;

  @NonNull
  public final TextView pickerSecondaryLabel;

  /**
   * Private, so only bind constructs instances, and it does so after every lookup has succeeded.
   */
  private ViewSessionPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pickerContainer, @NonNull TextView pickerDivider,
      @NonNull NumberPickerView pickerPrimary, @NonNull TextView pickerPrimaryLabel,
      @NonNull NumberPickerView pickerSecondary, @NonNull TextView pickerSecondaryLabel) {
    this.rootView = rootView;
    this.pickerContainer = pickerContainer;
    this.pickerDivider = pickerDivider;
    this.pickerPrimary = pickerPrimary;
    this.pickerPrimaryLabel = pickerPrimaryLabel;
    this.pickerSecondary = pickerSecondary;
    this.pickerSecondaryLabel = pickerSecondaryLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSessionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the picker layout's root. The parent, when
    // given, supplies only layout params.
    View root = inflater.inflate(R.layout.view_session_picker, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSessionPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the children are checked.
      ConstraintLayout pickerContainer = (ConstraintLayout) rootView;

      id = R.id.picker_divider;
      TextView pickerDivider = rootView.findViewById(id);
      if (pickerDivider == null) {
        break missingId;
      }

      id = R.id.picker_primary;
      // The assignment casts to NumberPickerView, so a view with this id but a different class
      // throws ClassCastException instead of being reported as missing.
      NumberPickerView pickerPrimary = rootView.findViewById(id);
      if (pickerPrimary == null) {
        break missingId;
      }

      id = R.id.picker_primary_label;
      TextView pickerPrimaryLabel = rootView.findViewById(id);
      if (pickerPrimaryLabel == null) {
        break missingId;
      }

      id = R.id.picker_secondary;
      NumberPickerView pickerSecondary = rootView.findViewById(id);
      if (pickerSecondary == null) {
        break missingId;
      }

      id = R.id.picker_secondary_label;
      TextView pickerSecondaryLabel = rootView.findViewById(id);
      if (pickerSecondaryLabel == null) {
        break missingId;
      }

      // The primary wheel and its label come before the secondary pair in the constructor, in the
      // same order as the lookups above.
      return new ViewSessionPickerBinding((ConstraintLayout) rootView, pickerContainer,
          pickerDivider, pickerPrimary, pickerPrimaryLabel, pickerSecondary, pickerSecondaryLabel);
    }
    // For example, a layout without picker_secondary_label passes the first four checks, breaks
    // with id left at that resource, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
