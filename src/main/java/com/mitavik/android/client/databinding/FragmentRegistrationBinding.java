/*
 * Binds the fragment_registration layout: two TextInputLayouts with their TextInputEditTexts, a
 * progress bar and a FrameLayout found by ID, plus the CoordinatorLayout root, exposed as
 * layoutMain. inflate creates the layout and hands its root to bind. bind searches the five
 * children in a fixed order and throws NullPointerException naming the first one that is absent.
 * The root is cast to CoordinatorLayout twice, once for layoutMain and once for the private root,
 * and both casts yield the same object.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitavik.android.client.R;

public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailRegistration;

  /**
   * The root view itself, identical to what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout layoutMain;

  @NonNull
  public final TextInputLayout passwordInInput;

  @NonNull
  public final TextInputEditText passwordRegistration;

  @NonNull
  public final ProgressBar registrationProgressBar;

  @NonNull
  public final FrameLayout sceneRoot;

  /**
   * Private and called only from bind, after every view argument has passed its null check.
   */
  private FragmentRegistrationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailRegistration,
      @NonNull CoordinatorLayout layoutMain, @NonNull TextInputLayout passwordInInput,
      @NonNull TextInputEditText passwordRegistration,
      @NonNull ProgressBar registrationProgressBar, @NonNull FrameLayout sceneRoot) {
    this.rootView = rootView;
    this.emailInputLayout = emailInputLayout;
    this.emailRegistration = emailRegistration;
    this.layoutMain = layoutMain;
    this.passwordInInput = passwordInInput;
    this.passwordRegistration = passwordRegistration;
    this.registrationProgressBar = registrationProgressBar;
    this.sceneRoot = sceneRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs in
    // order to cast and search it.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id set to the lookup that returned null, skipping
    // construction. For example, if email_registration is missing, the lookups stop there and the
    // password fields are never searched.
    missingId: {
      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = rootView.findViewById(id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.email_registration;
      TextInputEditText emailRegistration = rootView.findViewById(id);
      if (emailRegistration == null) {
        break missingId;
      }

      // Taken from the root instead of by ID. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after both email views were found.
      CoordinatorLayout layoutMain = (CoordinatorLayout) rootView;

      id = R.id.password_in_input;
      TextInputLayout passwordInInput = rootView.findViewById(id);
      if (passwordInInput == null) {
        break missingId;
      }

      id = R.id.password_registration;
      TextInputEditText passwordRegistration = rootView.findViewById(id);
      if (passwordRegistration == null) {
        break missingId;
      }

      id = R.id.registration_progress_bar;
      ProgressBar registrationProgressBar = rootView.findViewById(id);
      if (registrationProgressBar == null) {
        break missingId;
      }

      // scene_root is searched among the root's descendants like the other views and must be
      // present for the binding to be built.
      id = R.id.scene_root;
      FrameLayout sceneRoot = rootView.findViewById(id);
      if (sceneRoot == null) {
        break missingId;
      }

      return new FragmentRegistrationBinding((CoordinatorLayout) rootView, emailInputLayout,
          emailRegistration, layoutMain, passwordInInput, passwordRegistration,
          registrationProgressBar, sceneRoot);
    }
    // Converts the failing numeric ID into its resource name, so the exception identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
