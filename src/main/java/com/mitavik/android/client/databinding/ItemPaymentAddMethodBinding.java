/*
 * Binds the item_payment_add_method layout, a LinearLayout root carrying a description TextView
 * and an icon ImageView. bind looks up the two children and reuses the root for rowContainer, so a
 * binding is created only when both children are present.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class ItemPaymentAddMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as getRoot: bind casts the root into this field rather than searching for an ID.
   */
  @NonNull
  public final LinearLayout rowContainer;

  private ItemPaymentAddMethodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView icon,
      @NonNull LinearLayout rowContainer) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.rowContainer = rowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentAddMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout_ attributes are applied and the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentAddMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the row root itself; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_payment_add_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentAddMethodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // description is checked before icon, so a row missing both reports description.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // No ID lookup here, so this step cannot reach the missing-view path; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout rowContainer = (LinearLayout) rootView;

      return new ItemPaymentAddMethodBinding((LinearLayout) rootView, description, icon,
          rowContainer);
    }
    // The message carries the resource name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
