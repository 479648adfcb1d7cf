/*
 * Binds the registration_view tree, a ConstraintLayout with two MaterialButtons for creating an
 * account and for logging in, to typed fields. inflate builds the tree and hands it to bind, which
 * resolves both buttons or throws with the resource name of the missing one.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;

public final class RegistrationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton createAccount;

  @NonNull
  public final MaterialButton login;

  private RegistrationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton createAccount, @NonNull MaterialButton login) {
    this.rootView = rootView;
    this.createAccount = createAccount;
    this.login = login;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflation, which means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.registration_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // create_account is looked up first, so when both buttons are missing the exception names it
    // rather than login.
    missingId: {
      id = R.id.create_account;
      MaterialButton createAccount = rootView.findViewById(id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      // Reached only when both buttons are found. The root cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new RegistrationViewBinding((ConstraintLayout) rootView, createAccount, login);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
