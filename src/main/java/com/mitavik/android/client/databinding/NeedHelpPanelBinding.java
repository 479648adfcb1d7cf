/*
 * Binds the need_help_panel layout, whose root must be a LinearLayout holding two required
 * MaterialButtons exposed as public fields. The inflate overloads build the tree and pass its root
 * to bind. bind finds both buttons by ID and returns the binding, or throws naming the first one
 * missing.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;

public final class NeedHelpPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton callMitavik;

  @NonNull
  public final MaterialButton emailMitavik;

  private NeedHelpPanelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton callMitavik, @NonNull MaterialButton emailMitavik) {
    this.rootView = rootView;
    this.callMitavik = callMitavik;
    this.emailMitavik = emailMitavik;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeedHelpPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeedHelpPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes LayoutInflater return the inflated root; attachToParent true with a null parent
    // fails at addView below.
    View root = inflater.inflate(R.layout.need_help_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeedHelpPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first button is checked before the second, so if both are absent the message names the
    // first.
    missingId: {
      id = R.id.call_mitavik;
      MaterialButton callMitavik = rootView.findViewById(id);
      if (callMitavik == null) {
        break missingId;
      }

      id = R.id.email_mitavik;
      MaterialButton emailMitavik = rootView.findViewById(id);
      if (emailMitavik == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though both
      // buttons were found.
      return new NeedHelpPanelBinding((LinearLayout) rootView, callMitavik, emailMitavik);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
