/*
 * Exposes the button, image and two text views of a card row as typed fields, all found inside one
 * inflated root. Callers either inflate the layout through one of the two inflate overloads or
 * pass an existing root to bind. The lookups run in a fixed order and stop at the first one that
 * fails. That missing id then becomes a NullPointerException message, so an instance only exists
 * when all four views were found.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * A view binding for 'list_item_card_section' layout file.
 */
@SuppressWarnings("ALL")
public final class ListItemCardSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changeOnTile;

  @NonNull
  public final ImageView confirmationPaymentTypeImage;

  @NonNull
  public final TextView confirmationPaymentTypeText;

  @NonNull
  public final TextView tileTitle;

  /**
   * Private constructor. The public way to get an instance is bind, which passes only lookups that
   * have already succeeded.
   */
  private ListItemCardSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button changeOnTile, @NonNull ImageView confirmationPaymentTypeImage,
      @NonNull TextView confirmationPaymentTypeText, @NonNull TextView tileTitle) {
    this.rootView = rootView;
    this.changeOnTile = changeOnTile;
    this.confirmationPaymentTypeImage = confirmationPaymentTypeImage;
    this.confirmationPaymentTypeText = confirmationPaymentTypeText;
    this.tileTitle = tileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is added afterwards instead, so a
    // null parent is fine only while attachToParent is false.
    View root = inflater.inflate(R.layout.list_item_card_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardSectionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null. For example, if both change_on_tile and tile_title are
    // missing, only change_on_tile is reported, because tile_title is never searched.
    missingId: {
      id = R.id.change_on_tile;
      Button changeOnTile = (Button) rootView.findViewById(id);
      if (changeOnTile == null) {
        break missingId;
      }

      id = R.id.confirmation_payment_type_image;
      ImageView confirmationPaymentTypeImage = (ImageView) rootView.findViewById(id);
      if (confirmationPaymentTypeImage == null) {
        break missingId;
      }

      id = R.id.confirmation_payment_type_text;
      TextView confirmationPaymentTypeText = (TextView) rootView.findViewById(id);
      if (confirmationPaymentTypeText == null) {
        break missingId;
      }

      id = R.id.tile_title;
      TextView tileTitle = (TextView) rootView.findViewById(id);
      if (tileTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException, not the missing-view error.
      return new ListItemCardSectionBinding((ConstraintLayout) rootView, changeOnTile,
          confirmationPaymentTypeImage, confirmationPaymentTypeText, tileTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message says which layout
    // id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
