/*
 * Inflates the account_already_exist_dialog_fragment layout and binds its two buttons by id. Both
 * inflate overloads end in bind, which looks up each id under the given root and builds the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first id
 * it could not find. getRoot returns the LinearLayout that bind was handed.
 */
package io.mitavik.authflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.mitavik.authflow.R;

/**
 * Holds the two buttons of the account-already-exists sheet; its title and message carry no id
 * and are not bound.
 */
public final class AccountAlreadyExistDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final MaterialButton tryAlternativeLoginButton;

  private AccountAlreadyExistDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dismissButton, @NonNull MaterialButton tryAlternativeLoginButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.tryAlternativeLoginButton = tryAlternativeLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountAlreadyExistDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountAlreadyExistDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout parameters.
    // The root is then added by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.account_already_exist_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountAlreadyExistDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id still holding the lookup that failed, which skips the
    // return.
    missingId: {
      id = R.id.dismiss_button;
      MaterialButton dismissButton = rootView.findViewById(id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.try_alternative_login_button;
      MaterialButton tryAlternativeLoginButton = rootView.findViewById(id);
      if (tryAlternativeLoginButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AccountAlreadyExistDialogFragmentBinding((LinearLayout) rootView, dismissButton,
          tryAlternativeLoginButton);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
