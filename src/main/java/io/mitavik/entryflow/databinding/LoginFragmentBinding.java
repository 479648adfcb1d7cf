/*
 * Gives typed access to every view of the login_fragment layout that callers need, so they are
 * looked up once rather than on each use. inflate builds the tree from R.layout.login_fragment,
 * optionally adds it to a parent, and hands its top view to bind; callers that already have the
 * tree call bind directly. bind searches the tree by id in a fixed order, and only when every
 * required view is found does it pass them all to the private constructor. The first id that is
 * not found stops the search and is named in a NullPointerException, so no partly filled binding
 * ever exists.
 */
package io.mitavik.entryflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.mitavik.entryflow.R;
import io.mitavik.ui.databinding.WhiteLogoActionBarBinding;
import io.mitavik.ui.view.PasswordCriteriaCompoundView;

/**
 * Holds one final reference per bound view; since bind is the only caller of the private
 * constructor, every field refers to a view that was found and is non-null.
 */
public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; the public root field refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding of the included action bar layout rather than its top View, so the
   * bar's children are reached through this object.
   */
  @NonNull
  public final WhiteLogoActionBarBinding appbarlayout;

  @NonNull
  public final View createButtonSeparatorView;

  @NonNull
  public final MaterialButton forgotPasswordButton;

  @NonNull
  public final MaterialTextView getStartedParkingTextview;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final ConstraintLayout motionBase;

  @NonNull
  public final ImageView parkingMeterImageview;

  @NonNull
  public final Flow parkingTextFlow;

  @NonNull
  public final PasswordCriteriaCompoundView passwordCriteriaView;

  @NonNull
  public final TextInputEditText passwordTextinputedittext;

  @NonNull
  public final TextInputLayout passwordTextinputlayout;

  /**
   * Same ConstraintLayout as rootView, because bind casts the tree's top view once and passes that
   * value for both parameters.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialTextView startParkingTextview;

  @NonNull
  public final MaterialButton switchButton;

  @NonNull
  public final Barrier topAreaBarrier;

  @NonNull
  public final View topSeparatorView;

  @NonNull
  public final TextInputEditText userTextinputedittext;

  @NonNull
  public final TextInputLayout userTextinputlayout;

  /**
   * Only stores the references and checks nothing; bind has already proved each argument non-null
   * before calling it.
   */
  private LoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WhiteLogoActionBarBinding appbarlayout, @NonNull View createButtonSeparatorView,
      @NonNull MaterialButton forgotPasswordButton,
      @NonNull MaterialTextView getStartedParkingTextview, @NonNull MaterialButton loginButton,
      @NonNull ConstraintLayout motionBase, @NonNull ImageView parkingMeterImageview,
      @NonNull Flow parkingTextFlow, @NonNull PasswordCriteriaCompoundView passwordCriteriaView,
      @NonNull TextInputEditText passwordTextinputedittext,
      @NonNull TextInputLayout passwordTextinputlayout, @NonNull ConstraintLayout root,
      @NonNull ScrollView scrollView, @NonNull MaterialTextView startParkingTextview,
      @NonNull MaterialButton switchButton, @NonNull Barrier topAreaBarrier,
      @NonNull View topSeparatorView, @NonNull TextInputEditText userTextinputedittext,
      @NonNull TextInputLayout userTextinputlayout) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.createButtonSeparatorView = createButtonSeparatorView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.getStartedParkingTextview = getStartedParkingTextview;
    this.loginButton = loginButton;
    this.motionBase = motionBase;
    this.parkingMeterImageview = parkingMeterImageview;
    this.parkingTextFlow = parkingTextFlow;
    this.passwordCriteriaView = passwordCriteriaView;
    this.passwordTextinputedittext = passwordTextinputedittext;
    this.passwordTextinputlayout = passwordTextinputlayout;
    this.root = root;
    this.scrollView = scrollView;
    this.startParkingTextview = startParkingTextview;
    this.switchButton = switchButton;
    this.topAreaBarrier = topAreaBarrier;
    this.topSeparatorView = topSeparatorView;
    this.userTextinputedittext = userTextinputedittext;
    this.userTextinputlayout = userTextinputlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere;
    // the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params and the call
    // returns the layout's own top view, which bind needs; with true the inflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      // parent is used without a null check, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and falling to the throw
    // below with id still naming the view just sought. Because lookups run in this order, if both
    // forgot_password_button and login_button were missing, the error would name
    // forgot_password_button.
    missingId: {
      id = R.id.appbarlayout;
      View appbarlayout = rootView.findViewById(id);
      if (appbarlayout == null) {
        break missingId;
      }
      // The included layout's top view, found by id above, is handed to the nested binding's own
      // bind.
      WhiteLogoActionBarBinding binding_appbarlayout = WhiteLogoActionBarBinding.bind(appbarlayout);

      id = R.id.create_button_separator_view;
      View createButtonSeparatorView = rootView.findViewById(id);
      if (createButtonSeparatorView == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      // findViewById is generic, so this assignment casts; a view with this id but another type
      // throws ClassCastException instead of reaching the missing-id path.
      MaterialButton forgotPasswordButton = rootView.findViewById(id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.get_started_parking_textview;
      MaterialTextView getStartedParkingTextview = rootView.findViewById(id);
      if (getStartedParkingTextview == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.motion_base;
      ConstraintLayout motionBase = rootView.findViewById(id);
      if (motionBase == null) {
        break missingId;
      }

      id = R.id.parking_meter_imageview;
      ImageView parkingMeterImageview = rootView.findViewById(id);
      if (parkingMeterImageview == null) {
        break missingId;
      }

      id = R.id.parking_text_flow;
      Flow parkingTextFlow = rootView.findViewById(id);
      if (parkingTextFlow == null) {
        break missingId;
      }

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

      // Not a lookup: the top view itself must be a ConstraintLayout, and any other type throws
      // ClassCastException here, though only once the earlier lookups have all succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.start_parking_textview;
      MaterialTextView startParkingTextview = rootView.findViewById(id);
      if (startParkingTextview == null) {
        break missingId;
      }

      id = R.id.switch_button;
      MaterialButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.top_area_barrier;
      Barrier topAreaBarrier = rootView.findViewById(id);
      if (topAreaBarrier == null) {
        break missingId;
      }

      id = R.id.top_separator_view;
      View topSeparatorView = rootView.findViewById(id);
      if (topSeparatorView == null) {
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

      // Reached only when every lookup above has found its view.
      return new LoginFragmentBinding((ConstraintLayout) rootView, binding_appbarlayout,
          createButtonSeparatorView, forgotPasswordButton, getStartedParkingTextview, loginButton,
          motionBase, parkingMeterImageview, parkingTextFlow, passwordCriteriaView,
          passwordTextinputedittext, passwordTextinputlayout, root, scrollView,
          startParkingTextview, switchButton, topAreaBarrier, topSeparatorView,
          userTextinputedittext, userTextinputlayout);
    }
    // Turns the numeric id into its resource name so the message names the missing view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
