/*
 * Maps the fragment_notifications layout, rooted at a CoordinatorLayout, to sixteen view fields:
 * eight SwitchMaterial toggles, a Spinner, three TextViews, three dividers and a LinearLayout.
 * Inflation always goes through bind. bind checks every ID in a fixed order, alphabetical by ID
 * name, and builds the holder only when all sixteen are found. This class sets no state or
 * listeners on the switches or the spinner; it only hands out the references.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mitavik.android.client.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final SwitchMaterial fifteenRemaining;

  @NonNull
  public final LinearLayout loginRegistrationView;

  @NonNull
  public final SwitchMaterial notificationsSms15minutes;

  @NonNull
  public final TextView notificationsSmsHeader;

  @NonNull
  public final SwitchMaterial notificationsSmsSessionEnd;

  @NonNull
  public final SwitchMaterial persistentNotificationsSwitch;

  @NonNull
  public final SwitchMaterial receipt;

  @NonNull
  public final SwitchMaterial sessionEnd;

  @NonNull
  public final SwitchMaterial sessionStart;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final SwitchMaterial timeRemaining;

  @NonNull
  public final Spinner timeRemainingAmount;

  /**
   * The parameters follow the same order as the lookups in bind. Several share the SwitchMaterial
   * type, so swapping two of them in a call would still compile but bind the wrong switches to the
   * wrong fields.
   */
  private FragmentNotificationsBinding(@NonNull CoordinatorLayout rootView, @NonNull View divider,
      @NonNull View divider2, @NonNull View divider3, @NonNull SwitchMaterial fifteenRemaining,
      @NonNull LinearLayout loginRegistrationView,
      @NonNull SwitchMaterial notificationsSms15minutes, @NonNull TextView notificationsSmsHeader,
      @NonNull SwitchMaterial notificationsSmsSessionEnd,
      @NonNull SwitchMaterial persistentNotificationsSwitch, @NonNull SwitchMaterial receipt,
      @NonNull SwitchMaterial sessionEnd, @NonNull SwitchMaterial sessionStart,
      @NonNull TextView textView11, @NonNull TextView textView13,
      @NonNull SwitchMaterial timeRemaining, @NonNull Spinner timeRemainingAmount) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.fifteenRemaining = fifteenRemaining;
    this.loginRegistrationView = loginRegistrationView;
    this.notificationsSms15minutes = notificationsSms15minutes;
    this.notificationsSmsHeader = notificationsSmsHeader;
    this.notificationsSmsSessionEnd = notificationsSmsSessionEnd;
    this.persistentNotificationsSwitch = persistentNotificationsSwitch;
    this.receipt = receipt;
    this.sessionEnd = sessionEnd;
    this.sessionStart = sessionStart;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.timeRemaining = timeRemaining;
    this.timeRemainingAmount = timeRemainingAmount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the inflated root are ignored, because the
    // inflater has no parent to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break reports only the first missing
    // view in this order. For example, if both receipt and session_start are absent, the message
    // names receipt.
    missingId: {
      // The three dividers are typed as plain View, so these checks test presence only and accept
      // any widget class under those IDs.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      // From here on, the generic findViewById casts to the declared type. A view of another class
      // under one of these IDs throws ClassCastException instead of reaching the null check.
      id = R.id.fifteen_remaining;
      SwitchMaterial fifteenRemaining = rootView.findViewById(id);
      if (fifteenRemaining == null) {
        break missingId;
      }

      id = R.id.login_registration_view;
      LinearLayout loginRegistrationView = rootView.findViewById(id);
      if (loginRegistrationView == null) {
        break missingId;
      }

      id = R.id.notifications_sms_15minutes;
      SwitchMaterial notificationsSms15minutes = rootView.findViewById(id);
      if (notificationsSms15minutes == null) {
        break missingId;
      }

      id = R.id.notifications_sms_header;
      TextView notificationsSmsHeader = rootView.findViewById(id);
      if (notificationsSmsHeader == null) {
        break missingId;
      }

      id = R.id.notifications_sms_session_end;
      SwitchMaterial notificationsSmsSessionEnd = rootView.findViewById(id);
      if (notificationsSmsSessionEnd == null) {
        break missingId;
      }

      id = R.id.persistent_notifications_switch;
      SwitchMaterial persistentNotificationsSwitch = rootView.findViewById(id);
      if (persistentNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.receipt;
      SwitchMaterial receipt = rootView.findViewById(id);
      if (receipt == null) {
        break missingId;
      }

      id = R.id.session_end;
      SwitchMaterial sessionEnd = rootView.findViewById(id);
      if (sessionEnd == null) {
        break missingId;
      }

      id = R.id.session_start;
      SwitchMaterial sessionStart = rootView.findViewById(id);
      if (sessionStart == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      SwitchMaterial timeRemaining = rootView.findViewById(id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.time_remaining_amount;
      Spinner timeRemainingAmount = rootView.findViewById(id);
      if (timeRemainingAmount == null) {
        break missingId;
      }

      // At this point all sixteen references are non-null, which matches the @NonNull annotations
      // on the fields.
      return new FragmentNotificationsBinding((CoordinatorLayout) rootView, divider, divider2,
          divider3, fifteenRemaining, loginRegistrationView, notificationsSms15minutes,
          notificationsSmsHeader, notificationsSmsSessionEnd, persistentNotificationsSwitch,
          receipt, sessionEnd, sessionStart, textView11, textView13, timeRemaining,
          timeRemainingAmount);
    }
    // getResourceName gives the package-qualified name; for example, a missing
    // time_remaining_amount yields a message ending in id/time_remaining_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
