/*
 * Holds typed references to the views of the legacy_forgot_password_fragment layout, whose root is
 * a CoordinatorLayout. inflate builds the view tree from that layout and passes its root to bind.
 * bind looks up six child views by id, uses the root itself as layoutMain, and throws with the
 * resource name of the first id it cannot find. Callers then read the public fields instead of
 * searching the tree again.
 */
package io.mitavik.entryflow.databinding;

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

import io.mitavik.entryflow.R;

public final class LegacyForgotPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailRegistration;

  /**
   * The same object as rootView; bind gets it by casting the root, not by an id lookup.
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

  private LegacyForgotPasswordFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailRegistration,
      @NonNull CoordinatorLayout layoutMain, @NonNull TextInputLayout passwordInInput,
      @NonNull TextInputEditText passwordRegistration, @NonNull ProgressBar registrationProgressBar,
      @NonNull FrameLayout sceneRoot) {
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
  public static LegacyForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved against it. Attaching
    // is always false here and is done below by addView when requested; with attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.legacy_forgot_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyForgotPasswordFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps past the return with that view's id.
    int id;
    missingId: {
      id = R.id.email_input_layout;
      // Each id is stored before its lookup, so after a break id names exactly the absent view.
      // For example, if only registration_progress_bar is missing, id holds
      // R.id.registration_progress_bar when the block is left.
      TextInputLayout emailInputLayout = rootView.findViewById(id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.email_registration;
      TextInputEditText emailRegistration = rootView.findViewById(id);
      if (emailRegistration == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CoordinatorLayout; no id is
      // checked for it.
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

      id = R.id.scene_root;
      FrameLayout sceneRoot = rootView.findViewById(id);
      if (sceneRoot == null) {
        break missingId;
      }

      return new LegacyForgotPasswordFragmentBinding((CoordinatorLayout) rootView,
          emailInputLayout, emailRegistration, layoutMain, passwordInInput, passwordRegistration,
          registrationProgressBar, sceneRoot);
    }
    // Reached only through a break. getResourceName gives the package-qualified name, so a missing
    // scene_root yields a message ending in "id/scene_root", which points to the layout entry to
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
