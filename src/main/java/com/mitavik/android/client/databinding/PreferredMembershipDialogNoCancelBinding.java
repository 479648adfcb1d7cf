/*
 * Binds the preferred_membership_dialog_no_cancel tree, rooted at a RelativeLayout, to ten public
 * view fields: a divider, an inner container, an image, an OK button, an offer container and
 * several text views for the offer, title and redeem details. inflate builds the tree and calls
 * bind. bind finds each child by id in a fixed order and either returns the filled holder or
 * throws, naming the first id it could not find. The only button looked up is
 * okBtnCustomAlertDialog.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;

/**
 * The fields are public and final, so callers can change the views' contents but cannot replace
 * the views themselves.
 */
public final class PreferredMembershipDialogNoCancelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  /**
   * This is a child RelativeLayout found by id, separate from the root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView offer;

  /**
   * Looked up under the camel-case id R.id.offerContainer, while some other children use
   * snake-case ids.
   */
  @NonNull
  public final LinearLayout offerContainer;

  @NonNull
  public final MaterialButton okBtnCustomAlertDialog;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView redeemCode;

  @NonNull
  public final TextView redeemDescription;

  @NonNull
  public final TextView redeemUrl;

  @NonNull
  public final TextView title;

  private PreferredMembershipDialogNoCancelBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull RelativeLayout mainContainer, @NonNull TextView offer,
      @NonNull LinearLayout offerContainer, @NonNull MaterialButton okBtnCustomAlertDialog,
      @NonNull ImageView pic, @NonNull TextView redeemCode, @NonNull TextView redeemDescription,
      @NonNull TextView redeemUrl, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.mainContainer = mainContainer;
    this.offer = offer;
    this.offerContainer = offerContainer;
    this.okBtnCustomAlertDialog = okBtnCustomAlertDialog;
    this.pic = pic;
    this.redeemCode = redeemCode;
    this.redeemDescription = redeemDescription;
    this.redeemUrl = redeemUrl;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferredMembershipDialogNoCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferredMembershipDialogNoCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.preferred_membership_dialog_no_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferredMembershipDialogNoCancelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The lookups run in this order, so when several views are absent the exception names the
    // earliest one. For example, a missing divider is reported before a missing title.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.offer;
      TextView offer = rootView.findViewById(id);
      if (offer == null) {
        break missingId;
      }

      id = R.id.offerContainer;
      LinearLayout offerContainer = rootView.findViewById(id);
      if (offerContainer == null) {
        break missingId;
      }

      id = R.id.okBtn_customAlertDialog;
      MaterialButton okBtnCustomAlertDialog = rootView.findViewById(id);
      if (okBtnCustomAlertDialog == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.redeemCode;
      TextView redeemCode = rootView.findViewById(id);
      if (redeemCode == null) {
        break missingId;
      }

      id = R.id.redeemDescription;
      TextView redeemDescription = rootView.findViewById(id);
      if (redeemDescription == null) {
        break missingId;
      }

      id = R.id.redeemUrl;
      TextView redeemUrl = rootView.findViewById(id);
      if (redeemUrl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException when the root has another type, and
      // it runs only once all ten children have been found.
      return new PreferredMembershipDialogNoCancelBinding((RelativeLayout) rootView, divider,
          mainContainer, offer, offerContainer, okBtnCustomAlertDialog, pic, redeemCode,
          redeemDescription, redeemUrl, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
