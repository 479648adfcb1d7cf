/*
 * Binds the availability_info_content layout, a RelativeLayout root holding a background image, a
 * banner LinearLayout, two text views and two MaterialButtons. inflate builds the tree and passes
 * it to bind, which resolves the six IDs in a fixed order. The first ID not found stops the
 * sequence and becomes the subject of a NullPointerException. Every field is final and is assigned
 * only after all six lookups have succeeded.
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

public final class AvailabilityInfoContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBackgroundAvailability;

  @NonNull
  public final MaterialButton infoAvailabilitySignUp;

  @NonNull
  public final LinearLayout infoBanner;

  @NonNull
  public final TextView labelHowItWorks;

  @NonNull
  public final MaterialButton labelNew;

  @NonNull
  public final TextView textAvailabilityBlurb;

  private AvailabilityInfoContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBackgroundAvailability,
      @NonNull MaterialButton infoAvailabilitySignUp, @NonNull LinearLayout infoBanner,
      @NonNull TextView labelHowItWorks, @NonNull MaterialButton labelNew,
      @NonNull TextView textAvailabilityBlurb) {
    this.rootView = rootView;
    this.imageBackgroundAvailability = imageBackgroundAvailability;
    this.infoAvailabilitySignUp = infoAvailabilitySignUp;
    this.infoBanner = infoBanner;
    this.labelHowItWorks = labelHowItWorks;
    this.labelNew = labelNew;
    this.textAvailabilityBlurb = textAvailabilityBlurb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching separate from inflation; the parent still supplies layout
    // params, and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.availability_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityInfoContentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it holds exactly the
    // ID that was not found.
    missingId: {
      id = R.id.image_background_availability;
      ImageView imageBackgroundAvailability = rootView.findViewById(id);
      if (imageBackgroundAvailability == null) {
        break missingId;
      }

      id = R.id.info_availability_sign_up;
      // findViewById takes its result type from the assignment target; if the view with this ID is
      // not a MaterialButton, the assignment throws ClassCastException rather than breaking.
      MaterialButton infoAvailabilitySignUp = rootView.findViewById(id);
      if (infoAvailabilitySignUp == null) {
        break missingId;
      }

      id = R.id.info_banner;
      LinearLayout infoBanner = rootView.findViewById(id);
      if (infoBanner == null) {
        break missingId;
      }

      id = R.id.label_how_it_works;
      TextView labelHowItWorks = rootView.findViewById(id);
      if (labelHowItWorks == null) {
        break missingId;
      }

      id = R.id.label_new;
      MaterialButton labelNew = rootView.findViewById(id);
      if (labelNew == null) {
        break missingId;
      }

      id = R.id.text_availability_blurb;
      TextView textAvailabilityBlurb = rootView.findViewById(id);
      if (textAvailabilityBlurb == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so a layout whose top element is of
      // another type fails here.
      return new AvailabilityInfoContentBinding((RelativeLayout) rootView,
          imageBackgroundAvailability, infoAvailabilitySignUp, infoBanner, labelHowItWorks,
          labelNew, textAvailabilityBlurb);
    }
    // getResourceName converts the numeric ID to its readable resource name so the message points
    // to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
