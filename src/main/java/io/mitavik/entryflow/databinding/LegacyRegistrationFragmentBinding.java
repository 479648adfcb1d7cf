/*
 * Holds typed references to the views of the legacy_registration_fragment layout. Besides Material
 * buttons and text inputs, it includes the custom PasswordCriteriaCompoundView and
 * TermsAndConditionsCompoundView. inflate creates the tree and passes its root to bind, which
 * looks up eight child views by id in a fixed order and treats the ConstraintLayout root as
 * layoutMain. bind throws as soon as one lookup comes back null. The resulting object lets a
 * screen reach each view through a public field without searching the tree again.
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
import io.mitavik.entryflow.views.TermsAndConditionsCompoundView;
import io.mitavik.ui.view.PasswordCriteriaCompoundView;

public final class LegacyRegistrationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton createAccountButton;

  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * Typed as the compound view class itself, so the layout must declare this id on that class. A
   * plain view with the same id would throw ClassCastException in bind.
   */
  @NonNull
  public final PasswordCriteriaCompoundView passwordCriteriaView;

  @NonNull
  public final TextInputEditText passwordTextinputedittext;

  @NonNull
  public final TextInputLayout passwordTextinputlayout;

  @NonNull
  public final MaterialButton switchButton;

  @NonNull
  public final TermsAndConditionsCompoundView termsAndConditionsView;

  @NonNull
  public final TextInputEditText userTextinputedittext;

  @NonNull
  public final TextInputLayout userTextinputlayout;

  private LegacyRegistrationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton createAccountButton, @NonNull ConstraintLayout layoutMain,
      @NonNull PasswordCriteriaCompoundView passwordCriteriaView,
      @NonNull TextInputEditText passwordTextinputedittext,
      @NonNull TextInputLayout passwordTextinputlayout, @NonNull MaterialButton switchButton,
      @NonNull TermsAndConditionsCompoundView termsAndConditionsView,
      @NonNull TextInputEditText userTextinputedittext, @NonNull TextInputLayout userTextinputlayout) {
    this.rootView = rootView;
    this.createAccountButton = createAccountButton;
    this.layoutMain = layoutMain;
    this.passwordCriteriaView = passwordCriteriaView;
    this.passwordTextinputedittext = passwordTextinputedittext;
    this.passwordTextinputlayout = passwordTextinputlayout;
    this.switchButton = switchButton;
    this.termsAndConditionsView = termsAndConditionsView;
    this.userTextinputedittext = userTextinputedittext;
    this.userTextinputlayout = userTextinputlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even with a parent; the parent only resolves the root's layout
    // params. addView below does the attaching, which throws NullPointerException when
    // attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.legacy_registration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyRegistrationFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps past the return with that view's id.
    int id;
    missingId: {
      // Each id is written before its lookup, so after any break, id names the view that was
      // absent. For example, if create_account_button exists but password_criteria_view does not,
      // id holds R.id.password_criteria_view.
      id = R.id.create_account_button;
      MaterialButton createAccountButton = rootView.findViewById(id);
      if (createAccountButton == null) {
        break missingId;
      }

      // The root is cast instead of looked up by id; a layout with another root type fails here
      // with ClassCastException, not with the missing-view message.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.password_criteria_view;
      PasswordCriteriaCompoundView passwordCriteriaView = rootView.findViewById(id);
      if (passwordCriteriaView == null) {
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

      id = R.id.terms_and_conditions_view;
      // Like every lookup here, this searches the whole tree below the root, so the view may sit
      // at any depth. A null result skips the remaining lookups.
      TermsAndConditionsCompoundView termsAndConditionsView = rootView.findViewById(id);
      if (termsAndConditionsView == null) {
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

      // The constructor order must match the field list; the root is passed both as rootView and
      // as layoutMain.
      return new LegacyRegistrationFragmentBinding((ConstraintLayout) rootView,
          createAccountButton, layoutMain, passwordCriteriaView, passwordTextinputedittext,
          passwordTextinputlayout, switchButton, termsAndConditionsView, userTextinputedittext,
          userTextinputlayout);
    }
    // Reached only through a break, never after a successful return. The message carries the
    // package-qualified resource name, for instance ending in "id/terms_and_conditions_view" when
    // that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
