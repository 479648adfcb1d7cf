/*
 * Gives typed access to the forgot-password form: the email EditText, its TextInputLayout wrapper,
 * an instructions label and the submit button. inflate builds the tree from the layout resource
 * and forwards the root to bind, which checks the four ids in declaration order and throws on the
 * first that is absent. The same bind is also called on an included view by
 * FragmentForgotPasswordContentBinding, so that included view must also be a ConstraintLayout.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.mitavik.android.client.R;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under its own id, separately from emailForgotPasswordInput, so both ids must exist
   * in the layout.
   */
  @NonNull
  public final EditText emailForgotPassword;

  @NonNull
  public final TextInputLayout emailForgotPasswordInput;

  @NonNull
  public final TextView forgotPasswordInstructionsLabel;

  @NonNull
  public final MaterialButton submitPasswordReset;

  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText emailForgotPassword,
      @NonNull TextInputLayout emailForgotPasswordInput,
      @NonNull TextView forgotPasswordInstructionsLabel,
      @NonNull MaterialButton submitPasswordReset) {
    this.rootView = rootView;
    this.emailForgotPassword = emailForgotPassword;
    this.emailForgotPasswordInput = emailForgotPasswordInput;
    this.forgotPasswordInstructionsLabel = forgotPasswordInstructionsLabel;
    this.submitPasswordReset = submitPasswordReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params while keeping the
    // returned view the form root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    // A null parent with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.email_forgot_password;
      EditText emailForgotPassword = rootView.findViewById(id);
      if (emailForgotPassword == null) {
        break missingId;
      }

      id = R.id.email_forgot_password_input;
      TextInputLayout emailForgotPasswordInput = rootView.findViewById(id);
      if (emailForgotPasswordInput == null) {
        break missingId;
      }

      id = R.id.forgot_password_instructions_label;
      TextView forgotPasswordInstructionsLabel = rootView.findViewById(id);
      if (forgotPasswordInstructionsLabel == null) {
        break missingId;
      }

      id = R.id.submit_password_reset;
      MaterialButton submitPasswordReset = rootView.findViewById(id);
      if (submitPasswordReset == null) {
        break missingId;
      }

      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, emailForgotPassword,
          emailForgotPasswordInput, forgotPasswordInstructionsLabel, submitPasswordReset);
    }
    // For example, if only submit_password_reset is missing, id still holds that value from the
    // last assignment, and getResourceName turns it into the package:id/entry name appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
