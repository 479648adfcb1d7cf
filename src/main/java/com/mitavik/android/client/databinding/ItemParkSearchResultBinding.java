/*
 * Binds the item_park_search_result layout, whose LinearLayout root holds two NumberPickers, a
 * label TextView for each and a divider TextView. inflate always ends in bind, which resolves all
 * five children in field order and throws on the first one missing, so a binding either has every
 * picker and label or is not created. Unlike the ConstraintLayout-rooted bindings, getRoot here
 * returns a LinearLayout.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class ItemParkSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickerDivider;

  @NonNull
  public final NumberPicker pickerPrimary;

  @NonNull
  public final TextView pickerPrimaryLabel;

  @NonNull
  public final NumberPicker pickerSecondary;

  @NonNull
  public final TextView pickerSecondaryLabel;

  /**
   * Private so instances come only from bind once all five views are found.
   */
  private ItemParkSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickerDivider, @NonNull NumberPicker pickerPrimary,
      @NonNull TextView pickerPrimaryLabel, @NonNull NumberPicker pickerSecondary,
      @NonNull TextView pickerSecondaryLabel) {
    this.rootView = rootView;
    this.pickerDivider = pickerDivider;
    this.pickerPrimary = pickerPrimary;
    this.pickerPrimaryLabel = pickerPrimaryLabel;
    this.pickerSecondary = pickerSecondary;
    this.pickerSecondaryLabel = pickerSecondaryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParkSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are ignored and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's LayoutParams while still returning
    // the item root for bind; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_park_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkSearchResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // Checked in the order divider, primary, primary label, secondary, secondary label; if the
    // secondary picker and its label are both absent, only picker_secondary appears in the
    // message.
    missingId: {
      id = R.id.picker_divider;
      TextView pickerDivider = rootView.findViewById(id);
      if (pickerDivider == null) {
        break missingId;
      }

      id = R.id.picker_primary;
      NumberPicker pickerPrimary = rootView.findViewById(id);
      if (pickerPrimary == null) {
        break missingId;
      }

      id = R.id.picker_primary_label;
      TextView pickerPrimaryLabel = rootView.findViewById(id);
      if (pickerPrimaryLabel == null) {
        break missingId;
      }

      id = R.id.picker_secondary;
      NumberPicker pickerSecondary = rootView.findViewById(id);
      if (pickerSecondary == null) {
        break missingId;
      }

      id = R.id.picker_secondary_label;
      TextView pickerSecondaryLabel = rootView.findViewById(id);
      if (pickerSecondaryLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemParkSearchResultBinding((LinearLayout) rootView, pickerDivider, pickerPrimary,
          pickerPrimaryLabel, pickerSecondary, pickerSecondaryLabel);
    }
    // Converts the failing ID into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
