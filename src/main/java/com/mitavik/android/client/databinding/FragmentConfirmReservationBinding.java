/*
 * Holds typed references to every view of the fragment_confirm_reservation layout, so the owning
 * screen can fill them in and react to them without repeated lookups. Inflation goes through one
 * of the inflate overloads, which create the tree and hand its root to bind; bind can also be used
 * alone on a root that already exists. bind resolves twenty-two views in a fixed order and either
 * builds the object through the private constructor or throws a NullPointerException naming the
 * first missing id. One entry, the payment button, is an included layout, so it is held as its own
 * nested binding rather than as a single view.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;

import io.mitavik.gpayui.databinding.BuyWithGooglepayButtonBinding;

public final class FragmentConfirmReservationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's outermost container. The
   * cast in bind guarantees that the root really is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions against other views rather than drawing
   * anything. It is still required, so a layout without it fails in bind.
   */
  @NonNull
  public final Barrier actionButtonBarrier;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton buttonConfirmReservation;

  @NonNull
  public final TextView confirmationAmount;

  @NonNull
  public final CardView confirmationCardDuration;

  @NonNull
  public final CardView confirmationCardLocation;

  @NonNull
  public final CardView confirmationCardPayment;

  @NonNull
  public final CardView confirmationCardVehicle;

  @NonNull
  public final TextView confirmationDuration;

  @NonNull
  public final TextView confirmationDurationLabel;

  @NonNull
  public final TextView confirmationDurationStartStop;

  @NonNull
  public final TextView confirmationLocationName;

  @NonNull
  public final ImageView confirmationPaymentTypeImage;

  @NonNull
  public final TextView confirmationPaymentTypeText;

  @NonNull
  public final TextView confirmationStreetAddress;

  @NonNull
  public final TextView confirmationVehicleIdentifier;

  /**
   * Unlike the other fields this is a binding object, not a view. Its root and child references
   * come from BuyWithGooglepayButtonBinding.bind, and callers reach the included view through it.
   */
  @NonNull
  public final BuyWithGooglepayButtonBinding googlepayButton;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ProgressBar reserveConfirmationLoader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final ImageView vehicleIcon;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is assigned exactly once and
   * none can be null. The argument order must match the call in bind, and many parameters share
   * the TextView or CardView type, so a swap would still compile.
   */
  private FragmentConfirmReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier actionButtonBarrier, @NonNull ImageButton backButton,
      @NonNull MaterialButton buttonConfirmReservation, @NonNull TextView confirmationAmount,
      @NonNull CardView confirmationCardDuration, @NonNull CardView confirmationCardLocation,
      @NonNull CardView confirmationCardPayment, @NonNull CardView confirmationCardVehicle,
      @NonNull TextView confirmationDuration, @NonNull TextView confirmationDurationLabel,
      @NonNull TextView confirmationDurationStartStop, @NonNull TextView confirmationLocationName,
      @NonNull ImageView confirmationPaymentTypeImage, @NonNull TextView confirmationPaymentTypeText,
      @NonNull TextView confirmationStreetAddress, @NonNull TextView confirmationVehicleIdentifier,
      @NonNull BuyWithGooglepayButtonBinding googlepayButton, @NonNull RelativeLayout header,
      @NonNull ProgressBar reserveConfirmationLoader, @NonNull ScrollView scrollView,
      @NonNull TextView textView12, @NonNull ImageView vehicleIcon) {
    this.rootView = rootView;
    this.actionButtonBarrier = actionButtonBarrier;
    this.backButton = backButton;
    this.buttonConfirmReservation = buttonConfirmReservation;
    this.confirmationAmount = confirmationAmount;
    this.confirmationCardDuration = confirmationCardDuration;
    this.confirmationCardLocation = confirmationCardLocation;
    this.confirmationCardPayment = confirmationCardPayment;
    this.confirmationCardVehicle = confirmationCardVehicle;
    this.confirmationDuration = confirmationDuration;
    this.confirmationDurationLabel = confirmationDurationLabel;
    this.confirmationDurationStartStop = confirmationDurationStartStop;
    this.confirmationLocationName = confirmationLocationName;
    this.confirmationPaymentTypeImage = confirmationPaymentTypeImage;
    this.confirmationPaymentTypeText = confirmationPaymentTypeText;
    this.confirmationStreetAddress = confirmationStreetAddress;
    this.confirmationVehicleIdentifier = confirmationVehicleIdentifier;
    this.googlepayButton = googlepayButton;
    this.header = header;
    this.reserveConfirmationLoader = reserveConfirmationLoader;
    this.scrollView = scrollView;
    this.textView12 = textView12;
    this.vehicleIcon = vehicleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root view gets no layout params from any container and is left
    // detached, so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded. The inflater uses parent only to build layout params, and
    // attaching is done by the explicit addView, so bind always receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_confirm_reservation, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with a NullPointerException
      // before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmReservationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Leaving the block early skips the constructor and lands on the throw below, with id still
    // holding the lookup that failed. For example, if back_button is absent, the barrier is found,
    // id becomes R.id.back_button and the message names that id.
    missingId: {
      id = R.id.action_button_barrier;
      Barrier actionButtonBarrier = rootView.findViewById(id);
      if (actionButtonBarrier == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_confirm_reservation;
      MaterialButton buttonConfirmReservation = rootView.findViewById(id);
      if (buttonConfirmReservation == null) {
        break missingId;
      }

      id = R.id.confirmation_amount;
      TextView confirmationAmount = rootView.findViewById(id);
      if (confirmationAmount == null) {
        break missingId;
      }

      id = R.id.confirmation_card_duration;
      CardView confirmationCardDuration = rootView.findViewById(id);
      if (confirmationCardDuration == null) {
        break missingId;
      }

      id = R.id.confirmation_card_location;
      CardView confirmationCardLocation = rootView.findViewById(id);
      if (confirmationCardLocation == null) {
        break missingId;
      }

      id = R.id.confirmation_card_payment;
      CardView confirmationCardPayment = rootView.findViewById(id);
      if (confirmationCardPayment == null) {
        break missingId;
      }

      id = R.id.confirmation_card_vehicle;
      CardView confirmationCardVehicle = rootView.findViewById(id);
      if (confirmationCardVehicle == null) {
        break missingId;
      }

      id = R.id.confirmation_duration;
      TextView confirmationDuration = rootView.findViewById(id);
      if (confirmationDuration == null) {
        break missingId;
      }

      id = R.id.confirmation_duration_label;
      TextView confirmationDurationLabel = rootView.findViewById(id);
      if (confirmationDurationLabel == null) {
        break missingId;
      }

      id = R.id.confirmation_duration_start_stop;
      TextView confirmationDurationStartStop = rootView.findViewById(id);
      if (confirmationDurationStartStop == null) {
        break missingId;
      }

      id = R.id.confirmation_location_name;
      TextView confirmationLocationName = rootView.findViewById(id);
      if (confirmationLocationName == null) {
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

      id = R.id.confirmation_street_address;
      TextView confirmationStreetAddress = rootView.findViewById(id);
      if (confirmationStreetAddress == null) {
        break missingId;
      }

      id = R.id.confirmation_vehicle_identifier;
      TextView confirmationVehicleIdentifier = rootView.findViewById(id);
      if (confirmationVehicleIdentifier == null) {
        break missingId;
      }

      id = R.id.googlepay_button;
      // Looked up as a plain View, since only its presence is checked here and the typed children
      // are resolved by the nested binding.
      View googlepayButton = rootView.findViewById(id);
      if (googlepayButton == null) {
        break missingId;
      }
      // The nested bind runs right away, before header and the later views are looked up, so any
      // exception it raises surfaces ahead of a missing view further down this list.
      BuyWithGooglepayButtonBinding binding_googlepayButton = BuyWithGooglepayButtonBinding.bind(googlepayButton);

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.reserve_confirmation_loader;
      ProgressBar reserveConfirmationLoader = rootView.findViewById(id);
      if (reserveConfirmationLoader == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.vehicle_icon;
      ImageView vehicleIcon = rootView.findViewById(id);
      if (vehicleIcon == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; a root of another type
      // throws ClassCastException here even after every child was found.
      return new FragmentConfirmReservationBinding((ConstraintLayout) rootView, actionButtonBarrier,
          backButton, buttonConfirmReservation, confirmationAmount, confirmationCardDuration,
          confirmationCardLocation, confirmationCardPayment, confirmationCardVehicle,
          confirmationDuration, confirmationDurationLabel, confirmationDurationStartStop,
          confirmationLocationName, confirmationPaymentTypeImage, confirmationPaymentTypeText,
          confirmationStreetAddress, confirmationVehicleIdentifier, binding_googlepayButton, header,
          reserveConfirmationLoader, scrollView, textView12, vehicleIcon);
    }
    // getResourceName gives a package:type/entry string for the stored id, so a missing scroll
    // view would be reported as a name ending in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
