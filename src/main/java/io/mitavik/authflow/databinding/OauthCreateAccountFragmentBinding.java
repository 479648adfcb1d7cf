/*
 * Inflates oauth_create_account_fragment and binds its views by id. Both inflate overloads end in
 * bind, bind checks the ids one at a time, and the constructor only stores what bind found.
 * Callers reach each view through a public final field that cannot be reassigned after
 * construction, and getRoot gives the root ConstraintLayout.
 */
package io.mitavik.authflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.mitavik.authflow.R;
import io.mitavik.ui.view.PasswordCriteriaCompoundView;
import io.mitavik.ui.view.loading.LoadingButton;
import io.mitavik.ui.view.message.MessageCompoundView;

/**
 * Holds every view the create-account layout must contain. bind rejects a layout missing any of
 * the sixteen ids, so no field is ever null.
 */
public final class OauthCreateAccountFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueWithGoogleButton;

  /**
   * Typed as the app's LoadingButton, so the layout must use that class under
   * create_account_button; a plain button would fail the cast in bind.
   */
  @NonNull
  public final LoadingButton createAccountButton;

  /**
   * email and emailLayout are separate lookups, so the layout must give the TextInputEditText and
   * its TextInputLayout their own ids.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * MessageCompoundView and PasswordCriteriaCompoundView are the app's own views, so the layout
   * must declare those classes at these ids.
   */
  @NonNull
  public final MessageCompoundView errorMessageView;

  /**
   * Typed as plain View, so any view class under google_separator_view passes bind.
   */
  @NonNull
  public final View googleSeparatorView;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final PasswordCriteriaCompoundView passwordCriteriaView;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordTextinputedittext;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton switchButton;

  @NonNull
  public final TextView switchLabel;

  @NonNull
  public final TextView termsAndConditionsTextview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: bind is the only caller, and it passes views it has already checked as non-null.
   */
  private OauthCreateAccountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueWithGoogleButton, @NonNull LoadingButton createAccountButton,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailLayout,
      @NonNull MessageCompoundView errorMessageView, @NonNull View googleSeparatorView,
      @NonNull ConstraintLayout layoutMain,
      @NonNull PasswordCriteriaCompoundView passwordCriteriaView,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordTextinputedittext,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull MaterialButton switchButton, @NonNull TextView switchLabel,
      @NonNull TextView termsAndConditionsTextview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.continueWithGoogleButton = continueWithGoogleButton;
    this.createAccountButton = createAccountButton;
    this.email = email;
    this.emailLayout = emailLayout;
    this.errorMessageView = errorMessageView;
    this.googleSeparatorView = googleSeparatorView;
    this.layoutMain = layoutMain;
    this.passwordCriteriaView = passwordCriteriaView;
    this.passwordLayout = passwordLayout;
    this.passwordTextinputedittext = passwordTextinputedittext;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.switchButton = switchButton;
    this.switchLabel = switchLabel;
    this.termsAndConditionsTextview = termsAndConditionsTextview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OauthCreateAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are dropped, because LayoutInflater needs
    // a parent to build layout parameters from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OauthCreateAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so its layout_ attributes are kept, but never attaches here.
    // Attaching is done with addView, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.oauth_create_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the sixteen ids in a fixed order and stops at the first one findViewById cannot find,
   * so a layout lacking several ids reports only the earliest. A view found with the wrong class
   * fails with ClassCastException at its assignment instead.
   */
  @NonNull
  public static OauthCreateAccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call, leaving id on
    // the one that failed.
    missingId: {
      id = R.id.continue_with_google_button;
      MaterialButton continueWithGoogleButton = rootView.findViewById(id);
      if (continueWithGoogleButton == null) {
        break missingId;
      }

      id = R.id.create_account_button;
      LoadingButton createAccountButton = rootView.findViewById(id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.error_message_view;
      MessageCompoundView errorMessageView = rootView.findViewById(id);
      if (errorMessageView == null) {
        break missingId;
      }

      id = R.id.google_separator_view;
      View googleSeparatorView = rootView.findViewById(id);
      if (googleSeparatorView == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.password_criteria_view;
      PasswordCriteriaCompoundView passwordCriteriaView = rootView.findViewById(id);
      if (passwordCriteriaView == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_textinputedittext;
      TextInputEditText passwordTextinputedittext = rootView.findViewById(id);
      if (passwordTextinputedittext == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The lookup uses R.id.scrollView, unlike the snake_case ids around it. Renaming that layout
      // id would remove the field and stop this line from compiling.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_button;
      MaterialButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switch_label;
      TextView switchLabel = rootView.findViewById(id);
      if (switchLabel == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_textview;
      TextView termsAndConditionsTextview = rootView.findViewById(id);
      if (termsAndConditionsTextview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so the layout's top-level view must be one; all
      // sixteen views are non-null by this point.
      return new OauthCreateAccountFragmentBinding((ConstraintLayout) rootView,
          continueWithGoogleButton, createAccountButton, email, emailLayout, errorMessageView,
          googleSeparatorView, layoutMain, passwordCriteriaView, passwordLayout,
          passwordTextinputedittext, progressBar, scrollView, switchButton, switchLabel,
          termsAndConditionsTextview, toolbar);
    }
    // Reports the failed id by its resource name; for example, a layout without toolbar gives a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
