/*
 * Exposes the nine child views of the confirmation card layout, including a custom session timer
 * view, through final fields. inflate always inflates into a container the caller supplies and
 * binds that container itself, so the binding's root is the parent rather than a view created from
 * the layout. bind checks the children in a fixed order and throws naming the first one it cannot
 * find.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;
import com.mitavik.android.client.views.ActiveSessionTime;

import java.util.Objects;

public final class ConfirmationCardBinding implements ViewBinding {
  /**
   * Points at whatever view bind was given; through inflate this is the caller's container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout cardInfo;

  @NonNull
  public final TextView changeOnTile;

  @NonNull
  public final ImageView confirmationPaymentTypeImage;

  @NonNull
  public final TextView confirmationPaymentTypeText;

  @NonNull
  public final TextView interactiveText;

  @NonNull
  public final TextView tileBody;

  @NonNull
  public final TextView tileSubText;

  @NonNull
  public final ActiveSessionTime tileTime;

  @NonNull
  public final TextView tileTitle;

  private ConfirmationCardBinding(@NonNull View rootView, @NonNull RelativeLayout cardInfo,
      @NonNull TextView changeOnTile, @NonNull ImageView confirmationPaymentTypeImage,
      @NonNull TextView confirmationPaymentTypeText, @NonNull TextView interactiveText,
      @NonNull TextView tileBody, @NonNull TextView tileSubText,
      @NonNull ActiveSessionTime tileTime, @NonNull TextView tileTitle) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.changeOnTile = changeOnTile;
    this.confirmationPaymentTypeImage = confirmationPaymentTypeImage;
    this.confirmationPaymentTypeText = confirmationPaymentTypeText;
    this.interactiveText = interactiveText;
    this.tileBody = tileBody;
    this.tileSubText = tileSubText;
    this.tileTime = tileTime;
    this.tileTitle = tileTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the layout is inflated into parent, and parent is what
   * bind searches and keeps as the root.
   */
  @NonNull
  public static ConfirmationCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming parent, rather than somewhere inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so no separate addView step
    // is needed; the returned view is ignored.
    inflater.inflate(R.layout.confirmation_card, parent);
    // Binding parent means the lookups search all of its children, including any that were there
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static ConfirmationCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out with id holding that view's id; e.g. if only tile_time is
    // missing, seven views were found and the message names tile_time.
    missingId: {
      id = R.id.card_info;
      RelativeLayout cardInfo = rootView.findViewById(id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.change_on_tile;
      TextView changeOnTile = rootView.findViewById(id);
      if (changeOnTile == null) {
        break missingId;
      }

      id = R.id.confirmation_payment_type_image;
      ImageView confirmationPaymentTypeImage = rootView.findViewById(id);
      if (confirmationPaymentTypeImage == null) {
        break missingId;
      }

      id = R.id.confirmation_payment_type_text;
      TextView confirmationPaymentTypeText = rootView.findViewById(id);
      if (confirmationPaymentTypeText == null) {
        break missingId;
      }

      id = R.id.interactive_text;
      TextView interactiveText = rootView.findViewById(id);
      if (interactiveText == null) {
        break missingId;
      }

      id = R.id.tile_body;
      TextView tileBody = rootView.findViewById(id);
      if (tileBody == null) {
        break missingId;
      }

      id = R.id.tile_sub_text;
      TextView tileSubText = rootView.findViewById(id);
      if (tileSubText == null) {
        break missingId;
      }

      id = R.id.tile_time;
      ActiveSessionTime tileTime = rootView.findViewById(id);
      if (tileTime == null) {
        break missingId;
      }

      id = R.id.tile_title;
      TextView tileTitle = rootView.findViewById(id);
      if (tileTitle == null) {
        break missingId;
      }

      // rootView is passed without a cast, since the root here may be any view type.
      return new ConfirmationCardBinding(rootView, cardInfo, changeOnTile,
          confirmationPaymentTypeImage, confirmationPaymentTypeText, interactiveText, tileBody,
          tileSubText, tileTime, tileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
