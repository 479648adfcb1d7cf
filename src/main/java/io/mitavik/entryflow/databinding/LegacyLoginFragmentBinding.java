/*
 * Holds typed references to the views of the legacy_login_fragment layout under its
 * ConstraintLayout root: three buttons, two text fields and the two input layouts around them.
 * inflate creates the view tree and hands the root to bind. bind fetches each child by id in a
 * fixed order, uses the root itself as layoutMain, and throws on the first id it cannot find. A
 * screen keeps the returned object and reads the public fields rather than searching the tree
 * again.
 */
package io.mitavik.entryflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.mitavik.entryflow.R;

public final class LegacyLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton forgotPasswordButton;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextInputEditText passwordTextinputedittext;

  @NonNull
  public final TextInputLayout passwordTextinputlayout;

  @NonNull
  public final MaterialButton switchButton;

  @NonNull
  public final TextInputEditText userTextinputedittext;

  @NonNull
  public final TextInputLayout userTextinputlayout;

  private LegacyLoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton forgotPasswordButton, @NonNull ConstraintLayout layoutMain,
      @NonNull MaterialButton loginButton, @NonNull TextInputEditText passwordTextinputedittext,
      @NonNull TextInputLayout passwordTextinputlayout, @NonNull MaterialButton switchButton,
      @NonNull TextInputEditText userTextinputedittext, @NonNull TextInputLayout userTextinputlayout) {
    this.rootView = rootView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.layoutMain = layoutMain;
    this.loginButton = loginButton;
    this.passwordTextinputedittext = passwordTextinputedittext;
    this.passwordTextinputlayout = passwordTextinputlayout;
    this.switchButton = switchButton;
    this.userTextinputedittext = userTextinputedittext;
    this.userTextinputlayout = userTextinputlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; inflation never attaches. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.legacy_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyLoginFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps past the return with that view's id.
    int id;
    missingId: {
      id = R.id.forgot_password_button;
      // findViewById searches the root and all its descendants, so these views need not be direct
      // children. A null result means no view in the tree has this id and ends the block. A view
      // with this id but another type would instead throw ClassCastException at this assignment.
      MaterialButton forgotPasswordButton = rootView.findViewById(id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.login_button;
      MaterialButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password_textinputedittext;
      TextInputEditText passwordTextinputedittext = rootView.findViewById(id);
      if (passwordTextinputedittext == null) {
        break missingId;
      }

      id = R.id.password_textinputlayout;
      TextInputLayout passwordTextinputlayout = rootView.findViewById(id);
      if (passwordTextinputlayout == null) {
        break missingId;
      }

      id = R.id.switch_button;
      MaterialButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.user_textinputedittext;
      TextInputEditText userTextinputedittext = rootView.findViewById(id);
      if (userTextinputedittext == null) {
        break missingId;
      }

      id = R.id.user_textinputlayout;
      TextInputLayout userTextinputlayout = rootView.findViewById(id);
      if (userTextinputlayout == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, so both fields hold the
      // same instance.
      return new LegacyLoginFragmentBinding((ConstraintLayout) rootView, forgotPasswordButton,
          layoutMain, loginButton, passwordTextinputedittext, passwordTextinputlayout,
          switchButton, userTextinputedittext, userTextinputlayout);
    }
    // Reached only through a break. For example, if user_textinputlayout is the only view absent,
    // every earlier lookup succeeds, id holds R.id.user_textinputlayout, and the message ends in
    // "id/user_textinputlayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
