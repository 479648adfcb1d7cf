/*
 * Binds the update-password screen layout to typed views: the password criteria view, the current
 * and new password fields, the current-password input layout and the save button. inflate loads
 * the layout and passes its root to bind, which finds the five views by ID in a fixed order and
 * builds the holder only when all are present.
 */
package io.mitavik.settings.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.mitavik.settings.account.R;
import io.mitavik.ui.view.PasswordCriteriaCompoundView;

public final class LegacyUpdateAccountPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A custom view type imported from io.mitavik.ui.view. findViewById's generic return is cast to
   * it, so a different view class under that ID throws ClassCastException.
   */
  @NonNull
  public final PasswordCriteriaCompoundView passwordCriteriaView;

  @NonNull
  public final TextInputEditText passwordCurrent;

  @NonNull
  public final TextInputLayout passwordCurrentLayout;

  @NonNull
  public final TextInputEditText passwordNew;

  @NonNull
  public final MaterialButton save;

  private LegacyUpdateAccountPasswordFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PasswordCriteriaCompoundView passwordCriteriaView,
      @NonNull TextInputEditText passwordCurrent, @NonNull TextInputLayout passwordCurrentLayout,
      @NonNull TextInputEditText passwordNew, @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.passwordCriteriaView = passwordCriteriaView;
    this.passwordCurrent = passwordCurrent;
    this.passwordCurrentLayout = passwordCurrentLayout;
    this.passwordNew = passwordNew;
    this.save = save;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyUpdateAccountPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // Shorthand with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyUpdateAccountPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is a separate step that requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.legacy_update_account_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyUpdateAccountPasswordFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first null. Since id is assigned before
    // each lookup, it holds the missing view's ID when control leaves the block. With a layout
    // lacking only save, all four earlier views resolve and the exception names save.
    missingId: {
      id = R.id.password_criteria_view;
      PasswordCriteriaCompoundView passwordCriteriaView = rootView.findViewById(id);
      if (passwordCriteriaView == null) {
        break missingId;
      }

      id = R.id.password_current;
      TextInputEditText passwordCurrent = rootView.findViewById(id);
      if (passwordCurrent == null) {
        break missingId;
      }

      id = R.id.password_current_layout;
      TextInputLayout passwordCurrentLayout = rootView.findViewById(id);
      if (passwordCurrentLayout == null) {
        break missingId;
      }

      id = R.id.password_new;
      TextInputEditText passwordNew = rootView.findViewById(id);
      if (passwordNew == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      return new LegacyUpdateAccountPasswordFragmentBinding((CoordinatorLayout) rootView,
          passwordCriteriaView, passwordCurrent, passwordCurrentLayout, passwordNew, save);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
