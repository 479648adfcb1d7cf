/*
 * Holds typed references to the sixteen required views of the login layout: the account and
 * password input pairs, the login, sign-up and forgot-password controls, the toolbar, the progress
 * bar and the layout containers. The inflate overloads inflate the layout and pass its root to
 * bind, and bind can also be called on a view inflated elsewhere. bind resolves each ID in a fixed
 * order and stops at the first one missing, so an instance always carries a non-null reference for
 * every field. The fields are final and public, so a fragment reads its views directly instead of
 * repeating lookups.
 */
package io.mitavik.authflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.mitavik.authflow.R;
import io.mitavik.ui.view.loading.LoadingButton;

public final class OauthLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueWithGoogleButton;

  @NonNull
  public final TextView dontAlreadyHaveAccountTextview;

  @NonNull
  public final MaterialButton forgotPasswordButton;

  /**
   * Declared as a plain View, so the lookup accepts whatever widget type carries this ID.
   */
  @NonNull
  public final View googleSeparatorView;

  /**
   * The field uses a view type from the ui module, so the layout element with this ID must be that
   * class or a subclass, or the assignment in bind fails at run time.
   */
  @NonNull
  public final LoadingButton loginButton;

  /**
   * findViewById also tests rootView itself, so this names a different view from the root only
   * when the root does not carry the motion_base ID.
   */
  @NonNull
  public final ConstraintLayout motionBase;

  /**
   * The edit text and the TextInputLayout around it are held as separate fields: text is read from
   * the first, and the second is the Material container of the same field.
   */
  @NonNull
  public final TextInputEditText passwordTextinputedittext;

  @NonNull
  public final TextInputLayout passwordTextinputlayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Its resource ID is camel-case scrollView, unlike the snake-case IDs of the other views, and
   * bind must use that exact spelling.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button signUpButton;

  /**
   * A Flow helper that groups the sign-up views; it is not itself a clickable control.
   */
  @NonNull
  public final Flow signUpView;

  @NonNull
  public final TextView termsAndConditionsTextview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The account identifier input, paired with userTextinputlayout in the same way as the password
   * pair.
   */
  @NonNull
  public final TextInputEditText userTextinputedittext;

  @NonNull
  public final TextInputLayout userTextinputlayout;

  private OauthLoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueWithGoogleButton,
      @NonNull TextView dontAlreadyHaveAccountTextview,
      @NonNull MaterialButton forgotPasswordButton, @NonNull View googleSeparatorView,
      @NonNull LoadingButton loginButton, @NonNull ConstraintLayout motionBase,
      @NonNull TextInputEditText passwordTextinputedittext,
      @NonNull TextInputLayout passwordTextinputlayout, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull Button signUpButton, @NonNull Flow signUpView,
      @NonNull TextView termsAndConditionsTextview, @NonNull Toolbar toolbar,
      @NonNull TextInputEditText userTextinputedittext,
      @NonNull TextInputLayout userTextinputlayout) {
    this.rootView = rootView;
    this.continueWithGoogleButton = continueWithGoogleButton;
    this.dontAlreadyHaveAccountTextview = dontAlreadyHaveAccountTextview;
    this.forgotPasswordButton = forgotPasswordButton;
    this.googleSeparatorView = googleSeparatorView;
    this.loginButton = loginButton;
    this.motionBase = motionBase;
    this.passwordTextinputedittext = passwordTextinputedittext;
    this.passwordTextinputlayout = passwordTextinputlayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.signUpButton = signUpButton;
    this.signUpView = signUpView;
    this.termsAndConditionsTextview = termsAndConditionsTextview;
    this.toolbar = toolbar;
    this.userTextinputedittext = userTextinputedittext;
    this.userTextinputlayout = userTextinputlayout;
  }

  /**
   * Returns the ConstraintLayout passed to the constructor, which is the view bind was called
   * with.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no container, gets no parent layout params, and is left detached.
   */
  @NonNull
  public static OauthLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false so the inflater returns the layout root, not the
   * parent, which bind needs; attaching is done afterwards by addView. Passing attachToParent true
   * therefore requires a non-null parent.
   */
  @NonNull
  public static OauthLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oauth_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the alphabetical order of the field names, and failure reports only the first
   * absent ID even if later ones are also absent. The final cast means the view passed in must be
   * a ConstraintLayout.
   */
  @NonNull
  public static OauthLoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break out of this block leaves id holding exactly the
    // missing view's ID for the message below.
    missingId: {
      id = R.id.continue_with_google_button;
      MaterialButton continueWithGoogleButton = rootView.findViewById(id);
      if (continueWithGoogleButton == null) {
        break missingId;
      }

      id = R.id.dont_already_have_account_textview;
      TextView dontAlreadyHaveAccountTextview = rootView.findViewById(id);
      if (dontAlreadyHaveAccountTextview == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      MaterialButton forgotPasswordButton = rootView.findViewById(id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.google_separator_view;
      View googleSeparatorView = rootView.findViewById(id);
      if (googleSeparatorView == null) {
        break missingId;
      }

      id = R.id.login_button;
      LoadingButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.motion_base;
      ConstraintLayout motionBase = rootView.findViewById(id);
      if (motionBase == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This lookup uses the camel-case scrollView ID, so renaming that ID in the layout requires
      // the same change here.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.sign_up_view;
      Flow signUpView = rootView.findViewById(id);
      if (signUpView == null) {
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

      // This line runs only after all sixteen lookups found their views. The argument order must
      // match the constructor's parameter order, because several neighbouring parameters share a
      // type, such as the two TextInputEditText and two MaterialButton fields.
      return new OauthLoginFragmentBinding((ConstraintLayout) rootView, continueWithGoogleButton,
          dontAlreadyHaveAccountTextview, forgotPasswordButton, googleSeparatorView, loginButton,
          motionBase, passwordTextinputedittext, passwordTextinputlayout, progressBar, scrollView,
          signUpButton, signUpView, termsAndConditionsTextview, toolbar, userTextinputedittext,
          userTextinputlayout);
    }
    // The resource name resolves the failed ID to package:id/entry form. For instance, a layout
    // lacking user_textinputlayout passes fifteen checks and breaks at the last one, and the
    // exception message ends in ":id/user_textinputlayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
