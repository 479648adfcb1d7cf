/*
 * Binds the guest pass screen: a code input with its TextInputLayout, submit and no-pass buttons,
 * a back button, two location text views and a progress bar, all under a ConstraintLayout root.
 * inflate creates the tree from the layout resource and passes the root to bind. bind resolves
 * each id in turn and stops at the first missing one. relativeLayout is not looked up at all; it
 * is the root itself cast to ConstraintLayout, so it and getRoot return the same object.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitavik.android.client.R;

public final class FragmentGuestPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialButton here while clickNoGuestPass is a plain Button; each found view must be of its
   * declared type or the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton buttonGuestPassSubmit;

  @NonNull
  public final Button clickNoGuestPass;

  @NonNull
  public final ImageButton guestPassBackButton;

  @NonNull
  public final TextInputEditText guestPassCodeInput;

  @NonNull
  public final TextView guestPassCurrentLocationLabel;

  @NonNull
  public final TextView guestPassCurrentLocationText;

  @NonNull
  public final ProgressBar guestPassProgress;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextInputLayout textInputGuestPassCode;

  private FragmentGuestPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonGuestPassSubmit, @NonNull Button clickNoGuestPass,
      @NonNull ImageButton guestPassBackButton, @NonNull TextInputEditText guestPassCodeInput,
      @NonNull TextView guestPassCurrentLocationLabel,
      @NonNull TextView guestPassCurrentLocationText, @NonNull ProgressBar guestPassProgress,
      @NonNull ConstraintLayout relativeLayout,
      @NonNull TextInputLayout textInputGuestPassCode) {
    this.rootView = rootView;
    this.buttonGuestPassSubmit = buttonGuestPassSubmit;
    this.clickNoGuestPass = clickNoGuestPass;
    this.guestPassBackButton = guestPassBackButton;
    this.guestPassCodeInput = guestPassCodeInput;
    this.guestPassCurrentLocationLabel = guestPassCurrentLocationLabel;
    this.guestPassCurrentLocationText = guestPassCurrentLocationText;
    this.guestPassProgress = guestPassProgress;
    this.relativeLayout = relativeLayout;
    this.textInputGuestPassCode = textInputGuestPassCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the return value is the layout root, which bind and its root casts
   * require; the parent only shapes layout params.
   */
  @NonNull
  public static FragmentGuestPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guest_pass, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestPassBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Whichever id's lookup first returns null is what id holds at the break; for example, with
      // guest_pass_code_input and text_input_guest_pass_code both absent, the message names
      // guest_pass_code_input.
      id = R.id.button_guest_pass_submit;
      MaterialButton buttonGuestPassSubmit = rootView.findViewById(id);
      if (buttonGuestPassSubmit == null) {
        break missingId;
      }

      id = R.id.click_no_guest_pass;
      Button clickNoGuestPass = rootView.findViewById(id);
      if (clickNoGuestPass == null) {
        break missingId;
      }

      id = R.id.guest_pass_back_button;
      ImageButton guestPassBackButton = rootView.findViewById(id);
      if (guestPassBackButton == null) {
        break missingId;
      }

      id = R.id.guest_pass_code_input;
      TextInputEditText guestPassCodeInput = rootView.findViewById(id);
      if (guestPassCodeInput == null) {
        break missingId;
      }

      id = R.id.guest_pass_current_location_label;
      TextView guestPassCurrentLocationLabel = rootView.findViewById(id);
      if (guestPassCurrentLocationLabel == null) {
        break missingId;
      }

      id = R.id.guest_pass_current_location_text;
      TextView guestPassCurrentLocationText = rootView.findViewById(id);
      if (guestPassCurrentLocationText == null) {
        break missingId;
      }

      id = R.id.guest_pass_progress;
      ProgressBar guestPassProgress = rootView.findViewById(id);
      if (guestPassProgress == null) {
        break missingId;
      }

      // This cast comes after seven lookups, so a root of another type is reported only once those
      // ids are all present, and as ClassCastException rather than the missing-id exception.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      // The last id checked; text_input_guest_pass_code is only reached after the root cast above
      // has succeeded.
      id = R.id.text_input_guest_pass_code;
      TextInputLayout textInputGuestPassCode = rootView.findViewById(id);
      if (textInputGuestPassCode == null) {
        break missingId;
      }

      return new FragmentGuestPassBinding((ConstraintLayout) rootView, buttonGuestPassSubmit,
          clickNoGuestPass, guestPassBackButton, guestPassCodeInput, guestPassCurrentLocationLabel,
          guestPassCurrentLocationText, guestPassProgress, relativeLayout, textInputGuestPassCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
