/*
 * Gives typed access to the views of the new_registration_fragment layout, including the action
 * bar, user and password fields, password criteria, terms and conditions, and the create-account
 * and switch buttons. inflate creates the tree from R.layout.new_registration_fragment, adds it to
 * a parent if asked, and passes the top view to bind; an existing tree can go straight to bind.
 * bind looks each view up by id in a fixed order and calls the private constructor only after all
 * are found. The first id that is not found ends the search and is named in a
 * NullPointerException, so callers never get a binding with empty fields.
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
import io.mitavik.entryflow.views.TermsAndConditionsCompoundView;
import io.mitavik.ui.databinding.WhiteLogoActionBarBinding;
import io.mitavik.ui.view.PasswordCriteriaCompoundView;

/**
 * All fields are final and set once; bind is the sole caller of the private constructor, so each
 * holds a non-null view from the same tree.
 */
public final class NewRegistrationFragmentBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot and identical to the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding of the included action bar, not its top View, so the bar's own views
   * are reached through it.
   */
  @NonNull
  public final WhiteLogoActionBarBinding appbarlayout;

  @NonNull
  public final MaterialButton createAccountButton;

  @NonNull
  public final View createButtonSeparatorView;

  @NonNull
  public final MaterialTextView getStartedParkingTextview;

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
   * Same object as rootView, as bind casts the top view once and passes it twice.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View spacer;

  @NonNull
  public final MaterialTextView startParkingTextview;

  @NonNull
  public final MaterialButton switchButton;

  @NonNull
  public final TermsAndConditionsCompoundView termsAndConditionsView;

  @NonNull
  public final Barrier topAreaBarrier;

  @NonNull
  public final View topSeparatorView;

  @NonNull
  public final TextInputEditText userTextinputedittext;

  @NonNull
  public final TextInputLayout userTextinputlayout;

  /**
   * Just stores references; every argument was checked non-null by bind before the call.
   */
  private NewRegistrationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WhiteLogoActionBarBinding appbarlayout,
      @NonNull MaterialButton createAccountButton, @NonNull View createButtonSeparatorView,
      @NonNull MaterialTextView getStartedParkingTextview, @NonNull ConstraintLayout motionBase,
      @NonNull ImageView parkingMeterImageview, @NonNull Flow parkingTextFlow,
      @NonNull PasswordCriteriaCompoundView passwordCriteriaView,
      @NonNull TextInputEditText passwordTextinputedittext,
      @NonNull TextInputLayout passwordTextinputlayout, @NonNull ConstraintLayout root,
      @NonNull ScrollView scrollView, @NonNull View spacer,
      @NonNull MaterialTextView startParkingTextview, @NonNull MaterialButton switchButton,
      @NonNull TermsAndConditionsCompoundView termsAndConditionsView,
      @NonNull Barrier topAreaBarrier, @NonNull View topSeparatorView,
      @NonNull TextInputEditText userTextinputedittext,
      @NonNull TextInputLayout userTextinputlayout) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.createAccountButton = createAccountButton;
    this.createButtonSeparatorView = createButtonSeparatorView;
    this.getStartedParkingTextview = getStartedParkingTextview;
    this.motionBase = motionBase;
    this.parkingMeterImageview = parkingMeterImageview;
    this.parkingTextFlow = parkingTextFlow;
    this.passwordCriteriaView = passwordCriteriaView;
    this.passwordTextinputedittext = passwordTextinputedittext;
    this.passwordTextinputlayout = passwordTextinputlayout;
    this.root = root;
    this.scrollView = scrollView;
    this.spacer = spacer;
    this.startParkingTextview = startParkingTextview;
    this.switchButton = switchButton;
    this.termsAndConditionsView = termsAndConditionsView;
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
  public static NewRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller must add the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own top, which bind searches;
    // passing true would make the inflater return the parent. The parent, if any, only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.new_registration_fragment, parent, false);
    if (attachToParent) {
      // parent is dereferenced without a check, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRegistrationFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of this block, skipping the return and reaching the throw with id
    // still set to the view sought. Lookups follow this order, so if both spacer and switch_button
    // were absent the error would name spacer.
    missingId: {
      id = R.id.appbarlayout;
      View appbarlayout = rootView.findViewById(id);
      if (appbarlayout == null) {
        break missingId;
      }
      // The included layout's top view found above is passed to the nested binding's own bind,
      // which looks up the bar's views.
      WhiteLogoActionBarBinding binding_appbarlayout = WhiteLogoActionBarBinding.bind(appbarlayout);

      id = R.id.create_account_button;
      MaterialButton createAccountButton = rootView.findViewById(id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.create_button_separator_view;
      View createButtonSeparatorView = rootView.findViewById(id);
      if (createButtonSeparatorView == null) {
        break missingId;
      }

      id = R.id.get_started_parking_textview;
      MaterialTextView getStartedParkingTextview = rootView.findViewById(id);
      if (getStartedParkingTextview == null) {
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
      // findViewById is generic and the assignment casts, so a view with this id but of another
      // class throws ClassCastException rather than the missing-id error.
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

      // Not a lookup: the top view must be a ConstraintLayout, and any other type throws
      // ClassCastException here once the earlier lookups have passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // spacer is bound as a plain View, so any view class with this id is accepted.
      id = R.id.spacer;
      View spacer = rootView.findViewById(id);
      if (spacer == null) {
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

      id = R.id.terms_and_conditions_view;
      TermsAndConditionsCompoundView termsAndConditionsView = rootView.findViewById(id);
      if (termsAndConditionsView == null) {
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

      // Reached only when every lookup above has succeeded.
      return new NewRegistrationFragmentBinding((ConstraintLayout) rootView, binding_appbarlayout,
          createAccountButton, createButtonSeparatorView, getStartedParkingTextview, motionBase,
          parkingMeterImageview, parkingTextFlow, passwordCriteriaView, passwordTextinputedittext,
          passwordTextinputlayout, root, scrollView, spacer, startParkingTextview, switchButton,
          termsAndConditionsView, topAreaBarrier, topSeparatorView, userTextinputedittext,
          userTextinputlayout);
    }
    // Converts the numeric id to its resource name so the message identifies the missing view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
