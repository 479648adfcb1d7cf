/*
 * Holds typed references to one row of redemption instructions: a step-number text view, an
 * instruction text view and an image view inside a LinearLayout root. An instance comes either
 * from inflating redeem_instructions_list_row_item or from calling bind on an existing view. bind
 * requires all three children, including the image, and throws if any is absent. Callers fill the
 * three fields for each step and show getRoot().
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

/**
 * Binds redeem_instructions_list_row_item, one redemption step: its number, instruction and optional image.
 */
public final class RedeemInstructionsListRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView redeemInstructionStepcount;

  @NonNull
  public final TextView reservationTxtTitleRedeemInstruction;

  @NonNull
  public final ImageView redeemInstructionImageview;

  /**
   * Private, and called by bind only once each lookup has returned a view.
   */
  private RedeemInstructionsListRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView redeemInstructionStepcount,
      @NonNull TextView reservationTxtTitleRedeemInstruction,
      @NonNull ImageView redeemInstructionImageview) {
    this.rootView = rootView;
    this.redeemInstructionStepcount = redeemInstructionStepcount;
    this.reservationTxtTitleRedeemInstruction = reservationTxtTitleRedeemInstruction;
    this.redeemInstructionImageview = redeemInstructionImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemInstructionsListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemInstructionsListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root comes back unattached but carrying the parent's layout
    // params; the true path needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.redeem_instructions_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemInstructionsListRowItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.redeem_instruction_stepcount;
      TextView redeemInstructionStepcount = rootView.findViewById(id);
      if (redeemInstructionStepcount == null) {
        break missingId;
      }

      id = R.id.reservation_txt_title_redeem_instruction;
      TextView reservationTxtTitleRedeemInstruction = rootView.findViewById(id);
      if (reservationTxtTitleRedeemInstruction == null) {
        break missingId;
      }

      // The image view is looked up like the text views, so a row layout without
      // redeem_instruction_imageview throws instead of leaving the field null.
      id = R.id.redeem_instruction_imageview;
      ImageView redeemInstructionImageview = rootView.findViewById(id);
      if (redeemInstructionImageview == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; any other root throws ClassCastException.
      return new RedeemInstructionsListRowItemBinding((LinearLayout) rootView, redeemInstructionStepcount, reservationTxtTitleRedeemInstruction, redeemInstructionImageview);
    }
    // Reached only by a break, when id holds the resource ID of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
