/*
 * Binds the item_preferred_membership_card layout, a CardView root containing ten required
 * children: title and info text, a picture, an info container, a RelativeLayout main container, a
 * preferred-buttons LinearLayout and four MaterialButtons in plain and _preferred pairs. Both
 * inflate overloads end in bind, which resolves the ten children in field order and throws on the
 * first one missing, so a returned binding never holds a null view. Unlike bindings that reuse the
 * root for a field, every field here comes from an ID lookup, and the CardView is reachable only
 * through getRoot.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;

public final class ItemPreferredMembershipCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout buttonsPreferred;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ImageView pic;

  /**
   * Each button has a separate _preferred counterpart with its own ID; bind requires all four, so
   * a layout lacking either pair fails to bind.
   */
  @NonNull
  public final MaterialButton redeemButton;

  @NonNull
  public final MaterialButton redeemButtonPreferred;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton viewDetailsButton;

  @NonNull
  public final MaterialButton viewDetailsButtonPreferred;

  /**
   * Private so that instances come only from bind after all ten lookups succeed.
   */
  private ItemPreferredMembershipCardBinding(@NonNull CardView rootView,
      @NonNull LinearLayout buttonsPreferred, @NonNull TextView info,
      @NonNull LinearLayout infoContainer, @NonNull RelativeLayout mainContainer,
      @NonNull ImageView pic, @NonNull MaterialButton redeemButton,
      @NonNull MaterialButton redeemButtonPreferred, @NonNull TextView title,
      @NonNull MaterialButton viewDetailsButton,
      @NonNull MaterialButton viewDetailsButtonPreferred) {
    this.rootView = rootView;
    this.buttonsPreferred = buttonsPreferred;
    this.info = info;
    this.infoContainer = infoContainer;
    this.mainContainer = mainContainer;
    this.pic = pic;
    this.redeemButton = redeemButton;
    this.redeemButtonPreferred = redeemButtonPreferred;
    this.title = title;
    this.viewDetailsButton = viewDetailsButton;
    this.viewDetailsButtonPreferred = viewDetailsButtonPreferred;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferredMembershipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the CardView's layout_ attributes are not resolved and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferredMembershipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false supplies matching LayoutParams yet returns the card
    // itself for bind; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_preferred_membership_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferredMembershipCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // IDs are tried in the order buttons_preferred, info, infoContainer, main_container, pic,
    // redeem_button, redeem_button_preferred, title, view_details_button,
    // view_details_button_preferred; with both pic and title absent, the message names pic.
    missingId: {
      id = R.id.buttons_preferred;
      LinearLayout buttonsPreferred = rootView.findViewById(id);
      if (buttonsPreferred == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.redeem_button;
      MaterialButton redeemButton = rootView.findViewById(id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.redeem_button_preferred;
      MaterialButton redeemButtonPreferred = rootView.findViewById(id);
      if (redeemButtonPreferred == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_details_button;
      MaterialButton viewDetailsButton = rootView.findViewById(id);
      if (viewDetailsButton == null) {
        break missingId;
      }

      id = R.id.view_details_button_preferred;
      MaterialButton viewDetailsButtonPreferred = rootView.findViewById(id);
      if (viewDetailsButtonPreferred == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CardView.
      return new ItemPreferredMembershipCardBinding((CardView) rootView, buttonsPreferred, info,
          infoContainer, mainContainer, pic, redeemButton, redeemButtonPreferred, title,
          viewDetailsButton, viewDetailsButtonPreferred);
    }
    // Turns the last ID tried into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
